/*
 * Declares the single Retrofit endpoint that posts a raw request body as an operation log.
 */
package app.log

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {

    @POST("/v1/log/log/save_operate_log_v2")
    fun saveOperateLog(@Body body: RequestBody): Observable<Any>

}
