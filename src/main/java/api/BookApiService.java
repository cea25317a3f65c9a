package api;

import com.hk.draberex.bean.TagInfo;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.req.FromReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.resp.CategoryWithPic;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The library's tag page: the categories of one gender (suit_gender) and the hot tag groups.
 */
public interface BookApiService {

    @Headers("Domain-Name: api")
    @POST("/v1/category/list")
    Observable<BaseResp<List<CategoryWithPic>>> getUserTag(@Body FromReq req);

    @Headers("Domain-Name: api")
    @POST("/v1/library/tag_list")
    Observable<BaseResp<ArrayList<TagInfo>>> getHotTag(@Body BaseReq req);
}
