// Stand-in for the pay SDK's platform layer (com.tools.pay.platform) that Honor.kt plugs into: no store is reachable, nothing is bought.
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.PaySdk
import events.AuthListener
import payment.Sku
import product.ProductSku

class AuthRequest(val activity: Activity?)

class PayRequest(val activity: Activity?, val sku: ProductSku)

interface PayCallback {
    fun onSuccess()
    fun onFail(code: Int, message: String? = null)
}

interface PayChannel {
    val platformId: Int
    fun login(request: AuthRequest, listener: AuthListener?)
    fun pay(request: PayRequest, callback: PayCallback)
    suspend fun configureSkus(autoQueryThirdSku: Boolean, skus: List<ProductSku>) {}
}

class HonorProduct(val productId: String)

class HonorApiException(val apiException: ApiError?) : Exception("HONOR IAP error ${apiException?.errorCode}") {
    class ApiError(val errorCode: Int?)
}

// The HONOR store: no HONOR ID is signed in on this device.
object HonorIap {
    var appId = ""
    var cpId = ""
    var initCallback: ((Int, String) -> Unit)? = null

    fun login(activity: Activity, listener: AuthListener?) {
        listener?.onError(80005, "", "no HONOR ID signed in")
    }

    fun purchase(activity: Activity, productId: String, type: Int, callback: (Result<Any>) -> Unit) =
        callback(Result.failure(HonorApiException(HonorApiException.ApiError(80005))))

    suspend fun querySkuIds(type: Int): List<String> = emptyList()

    suspend fun queryProducts(type: Int, productIds: List<String>): List<HonorProduct> = emptyList()
}

class InitCallback : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        HonorIap.initCallback?.invoke(code, message)
    }
}

object HonorPriceHelper {
    var enabled = true
        private set

    fun setEnabled(sdk: PaySdk, enabled: Boolean) {
        this.enabled = enabled
    }
}

// Store prices in fen; without a store they are the listed prices.
fun huaweiShowPrice(sku: Sku) = sku.showPrice

fun huaweiSubPrice(sku: Sku) = sku.subscribePrice

fun huaweiTrialPrice(sku: Sku) = sku.showPrice

fun honorShowPrice(sku: Sku) = sku.showPrice

fun honorSubPrice(sku: Sku) = sku.subscribePrice

fun honorTrialPrice(sku: Sku) = sku.showPrice
