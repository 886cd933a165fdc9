package app.main.injection.module

import org.koin.core.qualifier.named

// Qualifiers of the definitions in mainModule, and the Koin property names it reads.
val RETROFIT_JSON_INTERFACE = named("retrofit_json_interface")
val PLANT_INTERFACE = named("plant_interface")
val JSON_CONVERTER_FACTORY = named("json_converter_factory")
val PLANT_RETROFIT = named("plant_retrofit")
val PLANT_CLIENT = named("plant_client")
val AUTH_INTERCEPTOR = named("auth_interceptor")
val LOGGER_INTERCEPTOR = named("logger_interceptor")
val USER_TOKEN = named("user_token")
val PREFS_NAME = named("prefs_name")

const val API_URL = "API_URL"
