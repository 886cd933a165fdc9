/*
 * Wraps the Play Billing client for subscriptions in one singleton that connects, loads product
 * details, runs purchases and restores owned subscriptions. initBillingWith must run first: it
 * creates billingClient, opens the preferences, and on a good connection loads details into the
 * sku LiveData and replays owned purchases whose hash differs from the stored one. Purchase
 * results arrive through the listener built there, which maps failure codes to KairosEventBus
 * events and acknowledges new purchases. Success paths funnel into sendPurchaseToken, which
 * Base64-encodes the purchases' JSON and publishes it on KairosBillingBus. The flags
 * isPurchaseInProgress and isRestore are shared state set here and reset by the callbacks.
 */
package com.teldetro.billingmanager

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.teldetro.kairoseventbus.BillingEventModel
import com.teldetro.kairoseventbus.BillingEventType
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object BillingLibFactory {
    var sharedPref: SharedPreferences? = null

    /**
     * Assigned only in initBillingWith, so calling fetchSku, startPurchaseFlow or restore before
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Comma-joined product ids, replaced in initBillingWith and prepended to in fetchSku.
     */
    var requestedProducts = ""
        private set
    var purchaseToken = ""
    var isPurchaseInProgress = false
    var isRestore = false
    private val _sku = MutableLiveData<List<SkuDetails>>()
    val sku: LiveData<List<SkuDetails>> = _sku
    /**
     * Null until the first postValue lands, so callers must treat null as not yet loaded.
     */
    val skuList get() = _sku.value

    /**
     * Set only when the setup query returns a null list, and never cleared afterwards.
     */
    var skuError: String? = null
        private set

    /**
     * Default does nothing; restore calls it when the store reports no subscriptions.
     */
    var onRestoreEmpty: () -> Unit = {}

    // Publishes all purchases as one Base64-encoded JSON array once any of them is purchased
    private fun sendPurchaseToken(purchases: List<Purchase>?) {

        val jArray = JSONArray()
        val payload = try {
            purchases?.forEach { purchase ->
                jArray.put(JSONObject(purchase.originalJson))
            }
            // On any exception while parsing a purchase's JSON, the payload falls back to an empty
            // byte array, so an empty string may be encoded.
            jArray.toString().toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Billing", e.message, e)
            ByteArray(0)
        }

        // A list holding only pending purchases publishes nothing and leaves the previous
        // purchaseToken in place.
        if (purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true) {
            // Flag 0 is Base64.DEFAULT, which wraps lines, so the token can contain newline
            // characters.
            purchaseToken = Base64.encodeToString(payload, 0)
            KairosBillingBus.publish(BillingEventModel(BillingEventType.SUBS_SUCCESS, purchaseToken))
        }
    }

    private fun tryToReconnect() {
    }

    fun initBillingWith(context: Context, skuList: List<String>) {
        sharedPref = context.getSharedPreferences("billingLib", Context.MODE_PRIVATE)

        requestedProducts = skuList.joinToString(",")

        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            isPurchaseInProgress = false
            // Every error code listed here except ITEM_ALREADY_OWNED and USER_CANCELED publishes
            // type 13 with the debug message; those two publish types 14 and 11 with empty data,
            // and unlisted codes publish nothing.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.ERROR -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 14
                            data = ""
                        }
                    )
                }
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 13
                            data = billingResult.debugMessage
                        }
                    )
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    KairosEventBus.publish(
                        KairosEventModel().apply {
                            type = 11
                            data = ""
                        }
                    )
                }
                BillingClient.BillingResponseCode.OK -> {
                    // sendPurchaseToken always gets the whole list, so with two purchases the list
                    // is published twice, once per purchase.
                    purchases?.forEach { purchase ->
                        if (purchase.isAcknowledged) {
                            sendPurchaseToken(purchases)
                        } else {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // The callback's result is not checked, so the list is sent even if
                            // acknowledgement fails.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                                isRestore = false
                                sendPurchaseToken(purchases)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult?) {
                if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    val skuDetailsParams = SkuDetailsParams
                        .newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.SUBS)
                        .build()

                    // Runs on a background dispatcher, which is why postValue is used instead of
                    // setValue.
                    GlobalScope.launch {
                        val querySkuDetails = getSkuDetails(skuDetailsParams)
                        _sku.postValue(querySkuDetails)

                        if (querySkuDetails != null) {
                            val queryPurchaseSubs = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                            // joinToString uses its default ", " separator; any change in owned
                            // purchases or their JSON yields a different hash.
                            val hashKey = queryPurchaseSubs.purchasesList.joinToString { it.originalJson }.hashCode()

                            // Owned purchases already restored earlier are not sent again
                            val sharedPrefsEqual = sharedPref?.getInt("restore_hash", -1) == hashKey

                            Log.d(
                                "Billing", """
                                    previous = ${sharedPref?.getInt("restore_hash", -1)}
                                    current  = $hashKey
                                """.trimIndent()
                            )

                            // The hash is stored before publishing, so a later connection with the
                            // same purchases skips the replay.
                            if (!queryPurchaseSubs.purchasesList.isNullOrEmpty() && !sharedPrefsEqual) {
                                sharedPref?.edit { putInt("restore_hash", hashKey) }
                                isRestore = true
                                sendPurchaseToken(queryPurchaseSubs.purchasesList)
                            }
                        } else {
                            // A null list means the details query failed, since getSkuDetails
                            // passes the result list through unchanged.
                            skuError = "PRODUCTS_NOT_FOUND"
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun fetchSku(newSkuList: List<String>) {
        val mySkuList = skuList?.map { it.sku } ?: emptyList()
        // Returns when every id is already loaded, including when newSkuList is empty; with A and
        // B loaded, asking for B and C continues.
        if (newSkuList.all { it in mySkuList }) return
        // A List plus a String appends the whole string as one element, so with "A,B" stored and
        // B, C requested it becomes "B,C,A,B".
        requestedProducts = (newSkuList + requestedProducts).joinToString(",")

        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(newSkuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        GlobalScope.launch {
            // Queries only the new ids; a failed query becomes an empty list, so the previous
            // entries are reposted unchanged.
            val newSkus = getSkuDetails(params).orEmpty()
            // New entries come first; an id already loaded and also requested, such as B above,
            // ends up in the list twice.
            val allSkus = newSkus.plus(skuList.orEmpty()).toList()
            _sku.postValue(allSkus)
        }
    }

    private suspend fun getSkuDetails(params: SkuDetailsParams): List<SkuDetails>? {
        // Suspends until the asynchronous query calls back, then resumes with the list as given,
        // ignoring billingResult.
        return suspendCoroutine { cont ->
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                cont.resume(skuDetailsList)
            }
        }
    }

    fun startPurchaseFlow(activity: Activity, itemCode: String) {
        // Prevents a second billing flow while one is open; the flag is reset only by the
        // purchases listener.
        if (isPurchaseInProgress)
            return

        // With no details loaded the call does nothing and the flag stays false.
        skuList?.let {
            isPurchaseInProgress = true
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(it.firstOrNull { it.sku == itemCode }).build()
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    fun restore() {
        if (isPurchaseInProgress) return

        // Synchronous cached query; unlike the setup path there is no hash check, so every call
        // republishes owned subscriptions.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val purchases = purchasesResult.purchasesList
        // Set before knowing the result and cleared only after a new purchase is acknowledged.
        isRestore = true
        if (purchases.isEmpty()) {
            onRestoreEmpty.invoke()
        } else {
            sendPurchaseToken(purchases)
        }
    }
}
