package hera.manager.provider.base

import androidx.annotation.LayoutRes
import com.mopub.nativeads.MoPubAdRenderer

/**
 * A native ad layout and the ids of its parts; a null id leaves that part out.
 */
class HeraNativeBannerBinder(
    @LayoutRes val layoutId: Int,
    val isFixed: Boolean = false,
    val isRoundedMode: Boolean = false,
    val iconImageId: Int? = null,
    val titleId: Int? = null,
    val callToActionId: Int? = null,
    val textId: Int? = null,
    val attributionId: Int? = null,
    val mainImageId: Int? = null,
    val backImageId: Int? = null,
    val privacyIconId: Int? = null
) {
    fun toMopubAdRenderer(): MoPubAdRenderer = MoPubAdRenderer(layoutId)
}
