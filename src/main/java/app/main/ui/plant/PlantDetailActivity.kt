/*
 * Shows a plant's cached photo and opens the non-cancelable details sheet over it. onCreate reads
 * the suggestion from the "plant" intent extra and the bitmap from the cache under the same key.
 */
package app.main.ui.plant

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.ActivityPlantDetailBinding
import app.main.model.response.Suggestion

class PlantDetailActivity : BaseActivity<ActivityPlantDetailBinding>() {

  /**
   * Each read returns a new LiveData holding false.
   */
  override val isPro: LiveData<Boolean>
    get() = MutableLiveData(false)
  override fun getLayoutResId() =  R.layout.activity_plant_detail
  override lateinit var view: View

  private lateinit var plantBottomSheetFragment: PlantBottomSheetFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    view = binding.root
    // Throws if the "plant" extra is missing.
    val suggestion = intent.extras?.getParcelable<Suggestion>("plant")!!
    val bitmap = cache.aresCache.readObject("plant", Bitmap::class.java)
    binding.ivPlant.setImageBitmap(bitmap)
    // The close lambda reads plantBottomSheetFragment only when it runs, after this assignment.
    // Close dismisses the sheet and then finishes the activity.
    plantBottomSheetFragment = PlantBottomSheetFragment(suggestion, close = {
      plantBottomSheetFragment.dismiss()
      finish()
    }, startBrowser = {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(suggestion.plant_details?.url))
      startActivity(intent)
    })
    plantBottomSheetFragment.show(supportFragmentManager, "plantFragment")
  }
}
