/*
 * Builds a HeraRepository on a new HeraService, passing the key and debug flag through.
 */
package hera.di

import hera.repository.HeraRepository

internal object RepositoryModule {

    fun provideHeraRepository(apiKey: String, debuggable: Boolean): HeraRepository {
        return HeraRepository(NetworkModule.provideService(apiKey, debuggable))
    }
}
