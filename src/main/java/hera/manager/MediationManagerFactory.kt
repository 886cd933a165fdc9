/*
 * Maps a provider name, ignoring case, to one of the mediation manager objects; unmatched names
 * get DefaultMediation.
 */
package hera.manager

import hera.manager.provider.admost.AdmostMediation
import hera.manager.provider.base.MediationManager
import hera.manager.provider.dummy.DefaultMediation
import hera.manager.provider.mopub.MopubMediation
import hera.utils.HeraProvider
import java.util.Locale

internal object MediationManagerFactory {

    fun provideMediationManager(providerType: String): MediationManager {
        // An English locale keeps lowercasing independent of device settings, such as the Turkish
        // dotless-i rules.
        return when (providerType.lowercase(Locale.ENGLISH)) {
            HeraProvider.ADMOST.providerType -> AdmostMediation
            HeraProvider.MOPUB.providerType -> MopubMediation
            HeraProvider.NONE.providerType -> DefaultMediation
            else -> DefaultMediation
        }
    }
}
