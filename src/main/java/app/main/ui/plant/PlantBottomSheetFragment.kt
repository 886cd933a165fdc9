/*
 * Shows a plant suggestion's details in a bottom sheet whose close and browser actions are left to
 * callbacks from the host. onCreateView fills the binding, onViewCreated reads it to bind the
 * suggestion, localization, taxonomy class and similar-image pager, and onStart resizes the
 * dialog's sheet once it exists.
 */
package app.main.ui.plant

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.R
import app.main.databinding.FragmentPlantBinding
import app.main.model.response.Suggestion
import app.main.ui.plant.presentation.adapter.PlantAdapter
import app.main.utils.cache.Cache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.jetbrains.anko.windowManager
import org.koin.android.ext.android.inject

class PlantBottomSheetFragment(private val suggestion: Suggestion? = null,
    private val close: () -> Unit = {},
    private val startBrowser: () -> Unit = {}): BottomSheetDialogFragment() {

  private val cache: Cache by inject()
  private lateinit var binding: FragmentPlantBinding
  private lateinit var behavior: BottomSheetBehavior<View>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside taps do not dismiss the sheet, so it closes only through the close
    // callback or the null-suggestion dismiss.
    isCancelable = false
    // A sheet the system rebuilds has lost its suggestion and callbacks; the activity shows a new one.
    if (suggestion == null) dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // onViewCreated reads this binding, so it must be assigned here first.
    binding = FragmentPlantBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // The dialog may be null, and then the sheet keeps its default size.
    dialog?.let {
      val displayMetrics = DisplayMetrics()
      it.context.windowManager.defaultDisplay.getMetrics(displayMetrics)
      val screenHeight = displayMetrics.heightPixels
      val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
      val lp = bottomSheet.layoutParams
      // With full height the sheet can expand past its peek, for example to 2000 px on a 2000 px
      // screen while it rests at 1000 px.
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT
      behavior = BottomSheetBehavior.from(bottomSheet)
      // Collapsed state shows half of the screen
      behavior.peekHeight = screenHeight / 2
      // Asks for a new layout so the new height and peek height take effect.
      view?.requestLayout()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.suggestion = suggestion
    binding.localization = cache.localization.value
    binding.ivClose.setOnClickListener {
      close()
    }
    binding.btnInfo.setOnClickListener {
      startBrowser()
    }
    // Shows "-" if the details, taxonomy or class is null.
    binding.tvClass.text = suggestion?.plant_details?.taxonomy?.plantClass ?: "-"
    val vpPlant = binding.vpPlant
    suggestion?.similar_images?.let {
      // An empty list hides the pager, while a null list leaves the pager untouched.
      if(it.isEmpty()) {
        vpPlant.visibility = View.GONE
      } else {
        // The host must be a PlantDetailActivity, or this cast throws.
        vpPlant.adapter = PlantAdapter(activity as PlantDetailActivity, it)
      }
    }
  }
}
