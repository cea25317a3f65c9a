/*
 * Retrofit interface that posts the app id, secret and authorization code as query parameters,
 * with grant_type fixed in the path, returning WxAuthRes.
 */
package api

import com.hk.draberex.bean.WxAuthRes
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface WxAuthApi {
    @POST("/sns/oauth2/access_token?grant_type=authorization_code")
    fun getAccessToken(@Query("appid") appId: String,
           @Query("secret") appSecret: String,
                       @Query("code") code: String): Observable<WxAuthRes>
}
