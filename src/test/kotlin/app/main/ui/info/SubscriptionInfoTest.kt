package app.main.ui.info

import androidx.recyclerview.widget.RecyclerView
import app.main.AppRun
import app.main.R
import app.main.ui.settings.openSettings
import app.main.utils.cache.Cache
import backend.BackendServer
import com.teldetro.ares.helper.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** J29: Settings' subscription-info row opens the quota screen: numbers from limitInfo, buy, pro closes it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoTest : AppRun() {

    private val cache get() = GlobalContext.get().koin.get<Cache>()
    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    @Test
    fun showsTheQuotaFromLimitInfoBuyAsksForTheLandingAndProClosesIt() {
        // Four photos a day, one used: limitInfo answers 3 left of 4.
        BackendServer.settings["translate.take_photo_limit_android"] = 4
        val settings = openSettings()
        // The day's one photo so far (the server counts what reaches ocr/process).
        (URL(BackendServer.start() + "ocr/process").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            responseCode
        }
        val list = settings.findViewById<RecyclerView>(R.id.rvSettings)
        runUntil("the subscription-info row") { list.findViewHolderForAdapterPosition(4) != null }
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val info = followFrom(settings) as SubscriptionInfoActivity

        val screen = info.binding
        runUntil("the limit numbers") { screen.tvLimit.text.isNotEmpty() }
        assertEquals("4", screen.tvLimit.text)
        assertEquals("3", screen.tvLeft.text)
        assertEquals(75, screen.pgMeter.progress)
        assertEquals(cache.localization.value!!.txtNonproMode, screen.tvTitle.text)
        // The request has no body: the api token of the init answer tells whose limit it is.
        assertEquals("Bearer ${cache.getToken()}", BackendServer.received.last { it.path == "limitInfo" }.header("Authorization"))

        val before = landingCount
        screen.materialButton.performClick()
        runUntil("the SubscriptionInfo landing") { landingCount == before + 1 }

        cache.setPro(true)
        runUntil("the screen to close") { info.isFinishing }
    }
}
