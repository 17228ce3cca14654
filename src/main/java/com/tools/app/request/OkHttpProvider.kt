/*
 * Builds an OkHttp client with fixed timeouts, retry on connection failure, a request interceptor
 * and an auth interceptor, and TLS plus cleartext connection specs.
 */
package com.tools.app.request

import java.util.concurrent.TimeUnit
import network.AuthInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

internal object OkHttpProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        // 兼容配置：允许 TLS 1.0 - 1.2 及所有已启用的加密套件
        val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()
        // The cleartext spec lets plain http URLs connect; without it in the list, OkHttp rejects
        // them.
        val cleartextSpec = with(ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)) {
            build()
        }
        // Interceptors run in the order added, so RequestInterceptor sees each request before
        // AuthInterceptor.
        return OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(ApiTranslator.RequestInterceptor())
            .addInterceptor(AuthInterceptor())
            .connectionSpecs(listOf(spec, cleartextSpec))
            .build()
    }
}
