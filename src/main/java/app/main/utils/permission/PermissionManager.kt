package app.main.utils.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.eazypermissions.common.model.PermissionResult

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the system for runtime permissions and suspends until it answers. When every permission is
 * already granted, the answer comes without the system asking the user.
 */
class PermissionManager {

    companion object {
        private val requestCount = AtomicInteger()

        suspend fun requestPermissions(
            activity: ComponentActivity,
            requestId: Int,
            vararg permissions: String
        ): PermissionResult = request(activity, requestId, permissions) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

        suspend fun requestPermissions(
            fragment: Fragment,
            requestId: Int,
            vararg permissions: String
        ): PermissionResult = request(fragment.requireActivity(), requestId, permissions) {
            fragment.shouldShowRequestPermissionRationale(it)
        }

        private suspend fun request(
            activity: ComponentActivity,
            requestId: Int,
            permissions: Array<out String>,
            showRationale: (String) -> Boolean
        ): PermissionResult = suspendCancellableCoroutine { continuation ->
            // Each request has a key of its own, so a second request never takes the answer meant
            // for the first one.
            val key = "PermissionManager#$requestId#${requestCount.incrementAndGet()}"
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register(
                key,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { answer ->
                launcher.unregister()
                continuation.resume(result(requestId, permissions, answer, showRationale))
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(arrayOf(*permissions))
        }

        private fun result(
            requestId: Int,
            permissions: Array<out String>,
            answer: Map<String, Boolean>,
            showRationale: (String) -> Boolean
        ): PermissionResult {
            val denied = permissions.filter { answer[it] != true }
            return when {
                denied.isEmpty() -> PermissionResult.PermissionGranted(requestId)
                // An empty answer means the request was interrupted before the user chose.
                answer.isEmpty() -> PermissionResult.PermissionDenied(requestId, denied)
                denied.any(showRationale) -> PermissionResult.ShowRational(requestId)
                else -> PermissionResult.PermissionDeniedPermanently(requestId, denied)
            }
        }
    }
}
