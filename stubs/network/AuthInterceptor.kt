// Stand-in for the account SDK's OkHttp auth interceptor (also interceptor.*): no session token exists, requests pass unchanged.
package network

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
