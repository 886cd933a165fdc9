/*
 * A non-cancelable dialog that fills its data-bound layout from cached localization and a suspend
 * limits lookup, then reports button taps through the activity-shared MainViewModel. View setup
 * launches the lookup on the view lifecycle, binds mapped titles and installs listeners; each
 * button dismisses before posting its flag.
 */
package app.main.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import app.main.databinding.DialogWarningBinding
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.extension.dismissSafely

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Dialog showing the remaining daily translation limit. */
class LandingDialog : DialogFragment() {

    private lateinit var binding: DialogWarningBinding

    /**
     * Scoped to the host activity, so flags posted here reach observers there.
     */
    private val mainViewModel: MainViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner })
    private val cache: Cache by inject()
    private val landingHelper: LandingHelper by inject()

    var onCloseClicked: () -> Unit = { }
    var onStartListener: (Dialog) -> Unit = {}

    init {
        // Set in init so back presses and outside taps never dismiss it; only the buttons close
        // it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWarningBinding.inflate(inflater, container, false).apply {
            // Lets the bound LiveData titles refresh the layout while the view lives.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localization = cache.getLocalization()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = mainViewModel.getLimits()
            // Read once after getLimits returns, not observed, so later localization changes don't
            // update it.
            binding.tvDialogRemainingTranslationText.text =
                localization.value?.txtRemaningDailyTranslationRight
            // A null response or leftLimit shows the text "null".
            binding.tvDialogLimitInfo.text = response?.limit_info?.leftLimit.toString()
        }
        val title =  localization.map {
            // A null localization also maps to "null".
            it?.txtContinueUsingAsPro.toString() }
        binding.title = title
        val buttonTitle =  localization.map {
            it?.txtContinueUsingAsProButton.toString() }
        binding.buttonTitle = buttonTitle
        binding.dialogButtonListener = View.OnClickListener {
            dialog?.dismissSafely()
            // showLanding is posted only for an AppCompatActivity host.
            if (activity is AppCompatActivity) {
                mainViewModel.showLanding.postValue(true)
            }
        }

        binding.closeButtonListener = View.OnClickListener {
            dialog?.dismissSafely()
            onCloseClicked()
            mainViewModel.showAd.postValue(true)
        }
    }

    /**
     * Runs on every start, so the hook can fire more than once.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            onStartListener(this)
        }
    }
}
