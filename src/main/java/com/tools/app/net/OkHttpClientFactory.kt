package com.tools.app.net

import interceptor.AuthInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Each call builds a new client with 30-second timeouts and an AuthInterceptor on every request.
 */
internal object OkHttpClientFactory : () -> OkHttpClient {
  override fun invoke(): OkHttpClient {
    val spec =
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
          .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
          .build()
    val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
    return OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .writeTimeout(30, TimeUnit.SECONDS)
      .retryOnConnectionFailure(true)
      .connectionSpecs(listOf(spec, cleartextSpec))
      .addInterceptor(AuthInterceptor())
      .build()
  }
}
