// Stand-in for the closed report SDK com.fun.report.sdk: records every event (memory + log) and confirms init to its listener.
package com.`fun`.report.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.Collections
import reportsdk.ReportConfig

object FunReportSdk {
    val events: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())
    var config: ReportConfig? = null
        private set

    @JvmStatic
    fun b() = this

    fun e(context: Context, config: ReportConfig) {
        this.config = config
        record("init", mapOf("token" to config.token, "customChannel" to config.customChannel))
        Handler(Looper.getMainLooper()).post { config.listener?.onSuccess() }
    }

    // No paid attribution here.
    fun f() = false

    fun g(name: String, params: Map<String, String>) = record(name, params)

    fun h(name: String) = record(name, emptyMap())

    fun i(name: String, params: Map<String, Any?>) = record(name, params)

    fun k(name: String, amount: Double, currency: PaymentCurrency, params: Map<String, Any?>) =
        record(name, params + mapOf("amount" to amount, "currency" to currency.name))

    private fun record(name: String, params: Map<String, Any?>) {
        events.add(name to params)
        Log.i("FunReportSdk", "$name $params")
    }

    enum class PaymentCurrency { CNY }
}
