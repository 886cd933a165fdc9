/*
 * A dialog shown while the camera permission is missing. It binds the activity-shared
 * MainViewModel to its layout and keeps its texts in step with the cached localization. Back
 * presses and outside taps cannot close it.
 */
package app.main.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.main.databinding.FragmentCameraPermissionBinding
import app.main.utils.cache.Cache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Tells why the camera is needed; its button asks for the permission again. MainActivity closes
 * it once the permission is granted.
 */
class CameraPermissionDialogFragment : DialogFragment() {

    private val cache: Cache by inject()
    /**
     * Scoped to the host activity, so this is the same MainViewModel instance the activity's other
     * fragments get through sharedViewModel.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    lateinit var binding: FragmentCameraPermissionBinding

    init {
        // With isCancelable false, neither the back key nor a tap outside dismisses the dialog, so
        // it stays up until the code closes it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = mainViewModel

        // Observed with the view's lifecycle, so the observer goes away with the view; each new
        // localization value is pushed into the binding.
        cache.localization.observe(viewLifecycleOwner) {
            binding.localization = it
        }
    }
}
