/*
 * Shows a translation result: language names and flags for both sides, scrollable source and
 * target text, a play icon that follows text-to-speech state, and a rate-us request followed by an
 * optional landing popup. Setup in onViewCreated fills a campaign map and starts the rate-us flow,
 * unless auto-talk is on, in which case the flow waits for the first speech stop. The continuation
 * stored in onRateUsComplete runs once, either from a Momus callback or from onResume after the
 * user comes back from desk360 or the store. The flags App.momusShowed, BaseFragment.isAdShowed
 * and BaseFragment.isLandingReady are shared with other screens.
 */
package app.main.ui.main.recognitionResult.textResult

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.main.App
import app.main.R
import app.main.base.BaseFragment
import app.main.databinding.FragmentRecognitionTextResultBinding
import app.main.model.response.Language
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.ui.main.IMainActivity
import app.main.ui.rateUs.RateUsActivity
import app.main.utils.DeviceUtils
import app.main.utils.GlideApp
import app.main.utils.setFlag
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.isAppEnabled
import app.main.utils.extension.isAppInstalled
import app.main.utils.extension.navigateSafely
import app.main.utils.extension.openStorePage

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.momus.Momus
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.event.MomusListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class RecognitionResultFragment : TextResultFragment(), MomusListener {

    lateinit var binding: FragmentRecognitionTextResultBinding
    /**
     * On a Momus 404 error this map goes to the previous back stack entry under "key", with
     * "showLanding" copied from the response and "isCampaign" set to true.
     */
    private lateinit var isCampaign: HashMap<String, Boolean>
    /**
     * Set as soon as a rate-us request starts, so the speech-stop path cannot request it a second
     * time.
     */
    private var isReviewShowUp: Boolean = false
    var sourceName: Language? = null
    var targetName: Language? = null
    /**
     * Set, along with the store flag below, when the rate result sends the user away; onResume
     * then runs the pending continuation once they return.
     */
    private var userSentToDesk360AfterRateUs = false
    private var userSentToStoreAfterRateUs = false
    private val deviceUtils by inject<DeviceUtils>()
    private val args: RecognitionResultFragmentArgs by navArgs()
    /**
     * Starts true, so only the first speech stop can trigger the rate-us flow.
     */
    private var isTalkingTriggeredOnce: Boolean = true
    /**
     * Pending continuation for the rate-us flow; it is reset to a no-op after each run, so a
     * stored block runs at most once.
     */
    private var onRateUsComplete: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Seeds the base class's language and translation from the selected translation; if
        // viewModel is null, null is posted.
        language.postValue(viewModel?.selectedTranslation?.value?.target)
        translation.postValue(viewModel?.selectedTranslation?.value?.text)

    }

    override fun onResume() {
        super.onResume()
        // For example, after a result with "store", leaving for the store and coming back resumes
        // the fragment with the flag true, so the landing step runs then.
        if (userSentToDesk360AfterRateUs || userSentToStoreAfterRateUs) {
            userSentToDesk360AfterRateUs = false
            userSentToStoreAfterRateUs = false
            onRateUsComplete()
            onRateUsComplete = {}
        }
    }
    override val pdfShareButton: View
        get() = binding.btnPdfShare

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecognitionTextResultBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel
        binding.localization = cache.localization
        return binding.root
    }

    override fun onStop() {
        lifecycle.removeObserver(this)
        super.onStop()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "showLanding" entry mirrors the response's request, and "isCampaign" stays false
        // unless Momus reports 404.
        isCampaign = HashMap()
        isCampaign["showLanding"] = args.textResponse.showLandingPopup
        isCampaign["isCampaign"] = false
        initializeObservers()
        viewLifecycleOwner.lifecycle.addObserver(this)
        // With auto-talk active, the rate-us flow is deferred to onStopPlaying so it does not
        // interrupt speech.
        if (!cache.isAutoTalkActive) {
            if(!isReviewShowUp && !App.momusShowed) {
                showRateUsAndLanding()
            }
        }


        setTTSListener(object : IMainActivity.TTSListener{
            // The play icon view is captured once, when the listener is created.
            private val imageView = binding.ivPlay
            private fun setImage(image:Int) {
                // Icon changes are posted to the UI thread; if the activity is gone nothing
                // happens, and Glide failures are recorded to Crashlytics instead of thrown.
                activity?.runOnUiThread{
                    try {
                        GlideApp.with(view).load(image).into(imageView)
                    }catch (e:Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            override fun onStartPlaying() {
                setImage(R.drawable.result_speark_active_icon)
            }
            override fun onStopPlaying() {
                // Only the first stop is checked, and the icon is reset on every stop.
                if(isTalkingTriggeredOnce){
                    if(!isReviewShowUp && !App.momusShowed){
                        showRateUsAndLanding()
                    }
                    isTalkingTriggeredOnce = false
                }
                setImage(R.drawable.result_speak_icon)
            }
        })
        checkTTS()

        // Matches the response's language code against the cached list; no list or no match leaves
        // the name null, so the label is empty and setFlag gets null.
        sourceName = cache.languages?.find { it.language == args.textResponse.source }
        binding.tvSourceLanguage.text = sourceName?.name
        binding.ivSourceLanguageFlag.setFlag(sourceName?.language)
        targetName = cache.languages?.find { it.language == args.textResponse.target }
        binding.tvTargetLanguage.text = targetName?.name
        binding.ivTargetLanguageFlag.setFlag(targetName?.language)

        // Lets long source and target texts scroll inside their own views.
        binding.tvTranslationSource.movementMethod = ScrollingMovementMethod()
        binding.tvTranslationTarget.movementMethod = ScrollingMovementMethod()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(this)
        // Speech started automatically is stopped when the view goes away.
        if(cache.isAutoTalkActive) {
            mainViewModel.stopSpeaking.postValue(true)
        }
        removeTTSListener()
    }

    private fun showRateUsAndLanding(){
        // Bound to the view lifecycle, so the request is dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            showInApReview {
                // The landing shows only if the response asks for it, settings enable it and no ad
                // has been shown. Otherwise the request is kept in isLandingReady.
                if(args.textResponse.showLandingPopup
                    && cache.settings?.show_translate_popup_alert_android == true
                    && !BaseFragment.isAdShowed){
                    showLandingWithDelay()
                }else{
                    BaseFragment.isLandingReady = args.textResponse.showLandingPopup
                }
            }
        }
    }

    private fun runFunctionWithDelay(mills: Long, function: () -> Unit) {
        lifecycleScope.launch {
            delay(mills)
            function()
        }
    }

    private fun showInApReview(onComplete: () -> Unit) {
        isReviewShowUp = true
        // The callback is stored before the request, so any Momus callback, error or resume that
        // follows can run it.
        onRateUsComplete = onComplete
        viewLifecycleOwner.lifecycleScope.launch {
            Momus.requestRateUs("RATEAFTERTRANSLATION",
                requireActivity(),
                RateUsActivity::class.java)
        }

    }

    override fun onMomusFetchStatus(momusType: MomusRateType?, isMomusShowing: Boolean) {
        super.onMomusFetchStatus(momusType, isMomusShowing)
        // Records globally whether Momus is showing, so later results skip the rate-us flow.
        App.momusShowed = isMomusShowing
    }


    override fun onMomusRateSelected(rate: Int) {
        super.onMomusRateSelected(rate)
    }


    override fun onMomusError(message: String) {
        super.onMomusError(message)

        // A 404 marks the result as a campaign and hands the map back instead of running the
        // continuation, so no landing follows from here.
        if(message.contains("404")){
            isCampaign["isCampaign"] = true
            App.ACTION_KEY = "intResultClose"
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "key",
                isCampaign
            )
        }else{
            onRateUsComplete()
            onRateUsComplete = {}
        }
    }

    private fun initializeObservers() {
        viewModel?.detailAction?.observe(viewLifecycleOwner) {
            // Each detail event is taken once; a re-delivered event yields null and navigates
            // nowhere.
            val data = it?.contentIfNotHandledOrReturnNull
            data?.let { detail ->
                detail.second?.let { text ->
                    // A language missing from the cached list goes on as its bare code.
                    val action = if (detail.first == RecognitionResultViewModel.SOURCE)
                        RecognitionResultFragmentDirections.actionRecognitionResultFragmentToDetailFragment(
                            sourceName ?: Language(null, args.textResponse.source, null), RecognitionResultViewModel.SOURCE, text
                        )
                    else
                        RecognitionResultFragmentDirections.actionRecognitionResultFragmentToDetailFragment(
                            targetName ?: Language(null, args.textResponse.target, null), RecognitionResultViewModel.TARGET, text
                        )
                    findNavController().navigateSafely(action)
                }
            }
        }
    }

    private fun checkTTS(){
        // If the TTS package is missing the message asks to install it, and if it is present but
        // disabled the message asks to enable it. Otherwise no dialog is shown, and a null context
        // also returns, since the comparisons give null rather than false.
        val dialogMessage = if(context?.isAppInstalled(deviceUtils.ttsPackageName) == false){
            Transformations.map(cache.localization){ it?.txtInstallTtsEngine.toString() }
        }
        else if(context?.isAppEnabled(deviceUtils.ttsPackageName) == false){
            Transformations.map(cache.localization){ it?.txtEnableTtsEngine.toString() }
        }
        else return
        this
            .context
            ?.dialogBuilder()
            ?.setMessage(dialogMessage.value.toString())
            ?.setPositiveButton(R.string.Alert_Action_OK){ _, _->
                context?.openStorePage(deviceUtils.ttsPackageName)
            }?.addObserverAndShow(viewLifecycleOwner, dialogMessage)



    }

    private fun showLandingWithDelay(){
        lifecycleScope.launch {
            // Waits 2500 ms before the landing, on the fragment's lifecycle scope rather than the
            // view's.
            delay(2500)
            showLanding("TRANSLATION") {

            }
        }
    }

    override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
        super.onMomusRateResult(isCompleted, actions)
        // A null action list counts as empty, so the continuation runs at once.
        val actionsRc = actions ?: emptyList()

        // desk360 is checked before store; when both are present only the desk360 flag is set.
        if (actionsRc.contains("desk360")) {
            userSentToDesk360AfterRateUs = true
        }else if (actionsRc.contains("store")) {
            userSentToStoreAfterRateUs = true
        }else {
            onRateUsComplete()
            onRateUsComplete = {}
        }
    }

    /**
     * Called by the lifecycle this fragment observes when that lifecycle reaches started, and the
     * method below when it reaches stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun registerAttributionListener() {
        super.registerAttributionListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun unRegisterAttributionListener() {
        super.unRegisterAttributionListener()
    }

}
