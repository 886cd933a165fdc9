/*
 * Sends device registration and purchase receipts to a remote service over Retrofit, and reports
 * each outcome through callbacks supplied by the caller. Each method first fills a request model,
 * then stores the API key on the shared PloutusRetrofitFactory before asking its sslService for a
 * call. The call is enqueued asynchronously, so the method returns before any callback runs. Each
 * call overwrites the key left by the previous one.
 */
package com.teldetro.ploutus

import android.util.Log

import com.teldetro.ploutus.connection.PloutusRetrofitFactory
import com.teldetro.ploutus.model.PurchaseItem
import com.teldetro.ploutus.model.PurchaseResponse
import com.teldetro.ploutus.model.RegisterItem
import com.teldetro.ploutus.model.RegisterResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PloutosHelper {

    /**
     * Reports only success or transport failure: a response with any status other than 200 or 204
     * fires neither callback.
     */
    fun registerPloutosWith(countryCode: String, advertiseId: String? = null, adjustId: String? = null, advertiseAttribution: String? = null,
                            appVersion: String, apiKey: String, languageCode: String, deviceId: String, platform: String? = null, successFunc: () -> Unit, errorFunc: (String) -> Unit) {
        val registerItem = RegisterItem()
        registerItem.uuid = deviceId
        registerItem.platform =   platform ?: "android"
        // A null, empty or whitespace-only ID is sent as null, so "  " becomes null rather than an
        // empty value.
        registerItem.advertiseId = if(advertiseId != null && advertiseId.isNullOrBlank().not()) advertiseId else null
        registerItem.adjustId = if(adjustId != null && adjustId.isNullOrBlank().not()) adjustId else null
        registerItem.advertiseAttribution =  advertiseAttribution
        registerItem.appVersion = appVersion
        registerItem.apiKey =  apiKey
        registerItem.countryCode =  countryCode
        registerItem.languageCode = languageCode

        Log.e("javaClass", "Ploutos Helper Register : $registerItem")
        // This must be set before sslService builds the call below.
        PloutusRetrofitFactory.apiKey = apiKey
        val call = PloutusRetrofitFactory.sslService.sendSubscriptionRegister(registerItem)
        call.enqueue(object: Callback<RegisterResponse> {
            override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                // If the throwable has no message, toString on the null yields the text "null".
                errorFunc(t.message.toString())
            }
            override fun onResponse(
                call: Call<RegisterResponse>,
                response: Response<RegisterResponse>,
            ) {
                // A response such as 400 or 500 ends here silently, and no body is read.
                if (response.code() == 204 || response.code() == 200){
                    successFunc()
                }
            }
        })
    }


    /**
     * A kairosApplicationId of 0 means "none". On failure the nullable error text may be null.
     */
    fun verifyReceipt(receipt: String,
                      appVersion: String,
                      kairosTestPageId: Int? = null,
                      kairosApplicationId: Int = 0,
                      deviceId: String, apiKey: String, extra: String? = null,
                      successFunc: (PurchaseResponse) -> Unit,
                      errorFunc: (String?) -> Unit){
        val purchaseItem = PurchaseItem()
        purchaseItem.uuid = deviceId
        purchaseItem.appVersion = appVersion
        purchaseItem.purchaseData = receipt
        purchaseItem.kairosTestPageId = kairosTestPageId

        // Only a non-zero ID is copied, e.g. 42 is sent and 0 leaves the model's default.
        if (kairosApplicationId != 0) {
            purchaseItem.kairosApplicationId = kairosApplicationId
        }

        Log.e(PloutosHelper::class.java.name, "Ploutos Helper Verify $purchaseItem")
        PloutusRetrofitFactory.apiKey = apiKey
        val call = PloutusRetrofitFactory.sslService.sendSubscriptionPurchase(purchaseItem)
        call.enqueue(object: Callback<PurchaseResponse> {
            override fun onFailure(call: Call<PurchaseResponse>, t: Throwable) {
                // localizedMessage may be null, which the nullable errorFunc parameter allows.
                errorFunc(t.localizedMessage)
            }

            override fun onResponse(
                call: Call<PurchaseResponse>,
                response: Response<PurchaseResponse>,
            ) {

                // Only exactly 200 counts, so a 201 goes to the error branch. A 200 with no body
                // fires no callback.
                if (response.code() == 200){
                    val purchaseResponse = response.body()
                    if (purchaseResponse != null) {
                        successFunc(purchaseResponse)
                    }
                }else{
                    // A non-200 body passes its errorMessage, which may itself be null. Without a
                    // body, neither callback fires.
                    val purchaseResponse = response.body()
                    if (purchaseResponse != null) {
                        errorFunc(purchaseResponse.errorMessage)
                    }

                }
            }
        })


    }

}
