/*
 * Connects the payment SDK's login, purchase and product-catalogue calls to the Honor app-market
 * SDK through the HonorIap helper. init has to run first. It stores appId and cpId on HonorIap,
 * keeps the caller's callback there, and starts AMJointSdk with an InitCallback. pay,
 * configureSkus and querySkuIds all convert the SDK's sku type into Honor's product type the same
 * way: 1 becomes 1, 3 becomes 0, and anything else becomes 2. Purchase results come back as a
 * Result, and failures are turned into localized messages and tracking events before reaching the
 * PayCallback.
 */
package com.tools.pay.platform

import com.hihonor.appmarketjointsdk.bean.init.AppParams
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk
import com.tools.pay.PaySdk
import com.tools.pay.honor.R
import events.AuthListener
import events.EventTracker
import product.ProductSku

/**
 * 荣耀支付
 */
object Honor : PayChannel {
    override val platformId = 7

    fun init(appId: String, cpId: String, callback: (errorCode: Int, errMsg: String) -> Unit) {
        HonorIap.appId = appId
        HonorIap.cpId = cpId

        val appParams = AppParams.Builder()
            .appId(appId)
            .setCpId(cpId)
            .setUserPrivacyState(true)
            .enableLog(PaySdk.settings.logEnabled)
            .build()
        HonorIap.initCallback = callback
        AMJointSdk.init(appParams, InitCallback())
    }

    override fun login(request: AuthRequest, listener: AuthListener?) {
        val activity = request.activity
        // A null, finishing or destroyed activity reports -99 with the auth-fail string and
        // returns without calling HonorIap.
        val act = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: run {
            listener?.onError(
                -99,
                "",
                PaySdk.context.getString(R.string.pay_sdk_honor_auth_fail)
            )
            return
        }
        HonorIap.login(act, listener)
    }

    override fun pay(request: PayRequest, callback: PayCallback) {
        val activity = request.activity
        // A null productId becomes "", so the single isEmpty check below rejects both null and
        // empty ids with code -99.
        val productId = request.sku.productId ?: ""

        if (activity == null || productId.isEmpty()) {
            callback.onFail(-99, PaySdk.context.getString(R.string.pay_sdk_honor_param_fail))
            return
        }

        // Sku type 1 -> Honor type 1, type 3 -> Honor type 0, others -> Honor type 2
        val productType = when (request.sku.skuType) {
            1 -> 1
            3 -> 0
            else -> 2
        }

        HonorIap.purchase(activity, productId, productType) { result ->
            result.onSuccess {
                EventTracker.track("pay_hn_suc")
                callback.onSuccess()
            }.onFailure { throwable ->
                if (throwable is HonorApiException) {
                    // An HonorApiException with no apiException falls back to code -1. Codes not
                    // listed below get a null message and a tracking event with the code appended,
                    // for example pay_hn_fail_10001.
                    val errCode = throwable.apiException?.errorCode ?: -1
                    val errMsg = when (errCode) {
                        80001 ->
                            PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel).also {
                                EventTracker.track("pay_hn_cancel")
                            }
                        80005 ->
                            PaySdk.context.getString(R.string.pay_sdk_honor_not_login).also {
                                EventTracker.track("pay_hn_fail_not_login")
                            }
                        10406, 10501 ->
                            PaySdk.context.getString(R.string.pay_sdk_honor_owned).also {
                                EventTracker.track("pay_hn_fail_owned_perm")
                            }
                        10418 ->
                            PaySdk.context.getString(R.string.pay_sdk_honor_owned_sub).also {
                                EventTracker.track("pay_hn_fail_owned_sub")
                            }
                        else -> null.also { EventTracker.track("pay_hn_fail_$errCode") }
                    }
                    callback.onFail(errCode, errMsg)
                } else {
                    // Any failure that is not an HonorApiException reports -1 with no message and
                    // no tracking event.
                    callback.onFail(-1)
                }
            }
        }
    }

    override suspend fun configureSkus(autoQueryThirdSku: Boolean, skus: List<ProductSku>) {
        // super.configureSkus always runs, but Honor is queried only when auto-query is on and at
        // least one sku has platformId 7.
        super.configureSkus(autoQueryThirdSku, skus)

        if (!autoQueryThirdSku) return

        val myPlatformSkus = skus.filter { it.platformId == platformId }
        if (myPlatformSkus.isEmpty()) return

        // Types are queried in the order 2, 3, 1. Each batch's results are matched against all of
        // this platform's skus, not just that type's.
        listOf(2, 3, 1).forEach { type ->
            val typeSkus = myPlatformSkus.filter { it.skuType == type }
            // Null productIds become "" here, so a type whose skus all lack ids still produces a
            // non-empty list and a query.
            val skuIds = typeSkus.map { it.productId ?: "" }
            val honorType = when (type) {
                1 -> 1
                3 -> 0
                else -> 2
            }
            mergeHonorProducts(myPlatformSkus, honorType, skuIds)
        }
    }

    suspend fun querySkuIds(skuType: Int): List<String> {
        return HonorIap.querySkuIds(
            when (skuType) {
                1 -> 1
                3 -> 0
                else -> 2
            }
        )
    }

    suspend fun mergeHonorProducts(skus: List<ProductSku>, honorType: Int, skuIds: List<String>) {
        // An empty id list skips the Honor query entirely.
        if (skuIds.isEmpty()) return
        val honorProducts = HonorIap.queryProducts(honorType, skuIds)
        // Each returned product is bound to the first sku with the same productId. Products with
        // no matching sku are ignored.
        honorProducts.forEach { honorProduct ->
            skus.find { it.productId == honorProduct.productId }?.bindInfo(honorProduct)
        }
    }
}
