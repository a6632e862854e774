package unnamed

import com.evvitia.lib_util.util.logs.RfLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp interceptor of the JS engine's network client: logs each request that fails (an I/O error
 * or an HTTP error status) with its method, host and path, and passes the request on unchanged.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = "${request.method} ${request.url.host}${request.url.encodedPath}"
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            RfLogger.log("RequestInterceptor", "$target failed: ${e.javaClass.simpleName}")
            throw e
        }
        if (!response.isSuccessful) {
            RfLogger.log("RequestInterceptor", "$target -> ${response.code}")
        }
        return response
    }
}
