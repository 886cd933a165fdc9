/*
 * Shows one recognized text in detail, with the header label and flag set to either the source or
 * the target language. Setup happens in two steps: onCreateView inflates the layout, stores it in
 * binding and gives it the view models and localization, and onViewCreated then observes
 * translation. Each non-null text is wrapped in a DetailData and posted to viewModel.detail, with
 * the language picked by screenType. The base class's auto-talk setup is overridden with an empty
 * body, and pdfShareButton hands the base class this layout's share button.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.main.databinding.FragmentTextDetailBinding
import app.main.model.response.Language
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.utils.setFlag

class DetailFragment : TextResultFragment() {

    /**
     * Assigned in onCreateView; pdfShareButton and the translation observer both read it, so using
     * either before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTextDetailBinding

    /**
     * Parsed lazily from the fragment's arguments through DetailFragmentArgs.fromBundle;
     * textResponse supplies the language codes matched against cache.languages below.
     */
    private val args: DetailFragmentArgs by navArgs()

    /**
     * Empty body, so this screen skips whatever auto-talk setup the base class performs.
     */
    override fun setupAutoTalk() {
        return
    }

    /**
     * Both stay null until the first non-null text arrives, and stay null if cache.languages is
     * null or has no entry with the matching code.
     */
    var sourceName: Language? = null
    var targetName: Language? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTextDetailBinding.inflate(
            inflater, container, false
        )
        // Using the view lifecycle stops LiveData updates to the binding once the view is
        // destroyed, even while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel
        binding.localization = cache.localization
        return binding.root
    }

    override val pdfShareButton: View
        get() = binding.btnPdfShare


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null texts are ignored, so detail keeps its previous value.
        translation.observe(
            viewLifecycleOwner,
            Observer { text ->
                if (text != null) {
                    // If viewModel or its detail is null, nothing is posted, and the header is
                    // also left unchanged because it is updated inside the same expression.
                    viewModel?.let {
                        it.detail?.let {
                            it.postValue(
                                // The source screen shows the source language, any other the target language
                                if(screenType == RecognitionResultViewModel.SOURCE){
                                    val source = mainViewModel.translationSource.value
                                    // firstOrNull yields null when no cached language matches, so
                                    // the label gets null text and setFlag receives a null code.
                                    sourceName = cache.languages?.firstOrNull() { it.language == args.textResponse.source }
                                    binding.tvTargetLanguage.text = sourceName?.name
                                    setFlag(binding.ivTargetLanguageFlag, sourceName?.language)

                                    // The posted language comes from
                                    // mainViewModel.translationSource, while the header uses
                                    // args.textResponse.source.
                                    RecognitionResultViewModel.DetailData(
                                        source,
                                        text
                                    )
                                }  else {
                                    // Writes to the same tvTargetLanguage view as the source
                                    // branch; only the code looked up differs.
                                    targetName = cache.languages?.firstOrNull() { it.language == args.textResponse.target }
                                    binding.tvTargetLanguage.text = targetName?.name

                                    setFlag(binding.ivTargetLanguageFlag, targetName?.language)

                                    RecognitionResultViewModel.DetailData(
                                        mainViewModel.translationTarget.value,
                                        text
                                    )
                                }
                            )
                        }
                    }

                }
            }
        )
    }
}
