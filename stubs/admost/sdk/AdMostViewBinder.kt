// Stand-in for the AdMost SDK's native ad layout binder (see admost/sdk/base/AdMost.kt). The
// stand-in draws the layout as it is, so of the ids it keeps only the layout's.
package admost.sdk

class AdMostViewBinder private constructor(val layoutId: Int) {

    class Builder(private val layoutId: Int) {
        fun isFixed(value: Boolean) = this
        fun isRoundedMode(value: Boolean) = this
        fun iconImageId(id: Int) = this
        fun titleId(id: Int) = this
        fun callToActionId(id: Int) = this
        fun textId(id: Int) = this
        fun attributionId(id: Int) = this
        fun mainImageId(id: Int) = this
        fun backImageId(id: Int) = this
        fun privacyIconId(id: Int) = this

        fun build() = AdMostViewBinder(layoutId)
    }
}
