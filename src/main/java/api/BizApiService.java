/*
 * Retrofit interface: each method POSTs its request object as the body and returns an RxJava
 * Observable of one BaseResp wrapping the typed payload. Every method carries the same Domain-Name
 * header.
 */
package api;

import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.HotLabel;
import com.hk.draberex.bean.RankBook;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.req.FromReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.draberex.bean.OrderEntity;
import com.hk.zalratec.service.req.OrderReq;
import com.hk.zalratec.service.req.SearchReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The search page's calls: hot searches, hot labels and the suggestions typed words bring; the pay
 * method page's order calls.
 */
public interface BizApiService {

    /**
     * Both order calls take the same OrderReq and return OrderEntity; only the endpoint differs.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/prepare_order")
    Observable<BaseResp<OrderEntity>> doQueryPayOrder(@Body OrderReq orderReq);

    @Headers("Domain-Name: api")
    @POST("/v1/vip/active_renewal_prepare_order")
    Observable<BaseResp<OrderEntity>> doQueryRenewalPayOrder(@Body OrderReq orderReq);

    /**
     * This path and the next have no leading slash, so Retrofit resolves them against the base
     * URL's path, while the slashed paths start at the host root.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_hot_search")
    Observable<BaseResp<List<RankBook>>> queryHotSearch(@Body BaseReq req);

    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_label")
    Observable<BaseResp<List<HotLabel>>> queryHotLabels(@Body FromReq req);

    @Headers("Domain-Name: api")
    @POST("/v1/android/client/resource/search/suggest")
    Observable<BaseResp<List<AutoFill>>> doQueryAutoFill(@Body SearchReq req);
}
