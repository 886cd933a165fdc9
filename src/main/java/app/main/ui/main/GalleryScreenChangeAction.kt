/*
 * Callback that records a "from_gallery" screen change on the ad helper, but only when no picture
 * was taken.
 */
package app.main.ui.main

class GalleryScreenChangeAction(private val pictureTaken: Boolean, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        if (!pictureTaken)
            homeFragment.adHelper.setScreenChange("from_gallery")
    }
}
