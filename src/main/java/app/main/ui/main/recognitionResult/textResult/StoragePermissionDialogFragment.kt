/*
 * Shows a dialog that cannot be cancelled, with its layout bound to the shared MainViewModel and
 * the cached localization strings, and closes it when the view model posts hideStoragePermission.
 * The view model is shared through sharedViewModel, so an event posted from elsewhere can reach
 * this dialog. onCreateView must set the binding before onViewCreated attaches the observers.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.main.databinding.FragmentStoragePermissionBinding
import app.main.ui.main.MainViewModel
import app.main.utils.cache.Cache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StoragePermissionDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "CameraPermissionDialogFragment"
    }

    private val cache: Cache by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()
    lateinit var binding: FragmentStoragePermissionBinding

    init {
        // Back presses and outside taps do not dismiss it, so closing is left to the
        // hideStoragePermission event.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoragePermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = mainViewModel

        cache.localization.observe(viewLifecycleOwner) {
            binding.localization = it
        }

        mainViewModel.hideStoragePermission.observe(viewLifecycleOwner) {
            // It dismisses only when the wrapper returns non-null content.
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state.
            it.contentIfNotHandledOrReturnNull?.let { dismissAllowingStateLoss() }
        }
    }
}
