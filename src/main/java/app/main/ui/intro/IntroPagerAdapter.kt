/*
 * Supplies the intro pages to a ViewPager from a fixed array of four entries, each pairing a
 * drawable with a localized title and description. instantiateItem inflates one item layout per
 * position, binds that page's texts and adds the view to the container. That same view is returned
 * as the page key, which isViewFromObject matches by identity and destroyItem removes.
 */
package app.main.ui.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.main.R
import app.main.databinding.FragmentPagerItemIntroBinding
import app.main.model.response.Localization

class IntroPagerAdapter(localization: Localization?) : PagerAdapter() {

    /**
     * Array order is display order, so the fourth entry is the fragment's last page. With a null
     * localization, every title and description is null.
     */
    val pages: Array<IntroPage> =
        arrayOf(
            IntroPage(
                R.drawable.intro_image_one,
                localization?.info1Title,
                localization?.info1Description
            ),
            IntroPage(
                R.drawable.intro_image_two,
                localization?.info2Title,
                localization?.info2Description
            ),
            IntroPage(
                R.drawable.intro_image_four,
                localization?.info4Title,
                localization?.info4Description
            ),
            IntroPage(
                R.drawable.intro_image_three,
                localization?.info3Title,
                localization?.info3Description
            )
        )

    override fun getCount() = pages.size

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = LayoutInflater.from(collection.context)
        // Inflated without attaching so it can be added explicitly below. The binding's root is
        // this same view, which is returned as the key.
        val layout = inflater.inflate(R.layout.fragment_pager_item_intro, collection, false)
        val page = pages[position]
        layout.run {
            val viewHolder = ViewHolder(this)
            viewHolder.binding.apply {
                setTitle(page.title)
                setDescription(page.description)
            }
            collection.addView(viewHolder.binding.root)
        }
        return layout
    }

    /**
     * Every page reports an empty title.
     */
    override fun getPageTitle(position: Int) = ""

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    class ViewHolder(view: View) {
        var binding: FragmentPagerItemIntroBinding =
            FragmentPagerItemIntroBinding.bind(view)
    }

    data class IntroPage(
        val drawable: Int,
        val title: String?,
        val description: String?
    )
}
