// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.ui.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.model.response.LimitResponse
import app.main.model.response.Localization

class SubscriptionInfoViewModel {
    val localization: LiveData<Localization> = MutableLiveData()
    fun getLimitInfo(): LiveData<LimitResponse.LimitInfo> = MutableLiveData()
}
