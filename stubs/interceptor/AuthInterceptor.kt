// Stand-in name for the account SDK's auth interceptor: the same class as network.AuthInterceptor.
package interceptor

typealias AuthInterceptor = network.AuthInterceptor
