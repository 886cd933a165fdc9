/*
 * Builds one page per similar image, so the page count follows the list size. The root view of
 * each page is also its key: instantiateItem adds and returns it, destroyItem removes it, and
 * isViewFromObject matches by identity.
 */
package app.main.ui.plant.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.main.databinding.AdapterPlantItemBinding
import app.main.model.response.SimilarImage
import app.main.ui.plant.PlantDetailActivity
import app.main.ui.plant.presentation.view.PlantViewHolder

/**
 * The similar-images pager of the plant sheet: one page a similar image, each shown by a
 * PlantViewHolder.
 */
class PlantAdapter(private val activity: PlantDetailActivity, private val images: List<SimilarImage>) :
    PagerAdapter() {

    override fun getCount() = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, since the root is added to the container by hand two lines
        // below.
        val binding = AdapterPlantItemBinding.inflate(activity.layoutInflater, container, false)
        PlantViewHolder(binding).setItem(images[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
