// The app's push-token endpoint (NewApi.sendPushToken): `PUT devices/savepushtoken` with the token
// in a JSON body. The answer echoes the token saved and how many times it has been saved
// since the server started; a body without a token is refused with 400.
package backend

import java.util.concurrent.ConcurrentHashMap

object PushRoutes : Routes {

    /** How often each token was saved since the server started. */
    private val saved = ConcurrentHashMap<String, Int>()

    override val routes: Map<String, (Request) -> Response> = mapOf(
        "PUT devices/savepushtoken" to ::savePushToken
    )

    private fun savePushToken(request: Request): Response {
        val token = request.json.get("token")?.takeIf { it.isJsonPrimitive }?.asString
        if (token.isNullOrEmpty()) {
            return BackendServer.json(400, mapOf("success" to false, "error" to "token missing"))
        }
        val count = saved.merge(token, 1, Int::plus)
        return BackendServer.json(200, mapOf("success" to true, "data" to mapOf("token" to token, "saved" to count)))
    }
}
