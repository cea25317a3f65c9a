/*
 * Declares the Retrofit service contract the client uses to reach its backend. Each abstract
 * method maps one HTTP endpoint, and a Retrofit instance built elsewhere generates the
 * implementation. That implementation serialises the @Body object, fills @Path and @Query values
 * into the URL, and returns an RxJava Observable or Single that sends the request when subscribed.
 * Methods share no state and need no call order, though callers may chain them. Most replies
 * arrive wrapped in BaseResp, BasePageResp or an endpoint-specific envelope. Every method except
 * uploadFile adds a Domain-Name request header, whose value is api on all of them except
 * pingGateway.
 */
package api;

import com.hk.draberex.bean.ActivityBean;
import com.hk.draberex.bean.ActivityRes;
import com.hk.draberex.bean.AnswerMessageRes;
import com.hk.draberex.bean.AuthorDetailRes;
import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.BookGroupRes;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.bean.ConfigInfo;
import com.hk.draberex.bean.ConsumeOrderRes;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.CouponInfo;
import com.hk.draberex.bean.CsjTokenRes;
import com.hk.draberex.bean.ExtraInfo;
import com.hk.draberex.bean.FindMobile;
import com.hk.draberex.bean.FontList;
import com.hk.draberex.bean.FreeAdInfo;
import com.hk.draberex.bean.GiveAwayOrderRes;
import com.hk.draberex.bean.HotLabel;
import com.hk.draberex.bean.LibraryUnionRes;
import com.hk.draberex.bean.MoreCommentRes;
import com.hk.draberex.bean.NoticeMessageRes;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.bean.PurchaseReq;
import com.hk.draberex.bean.PurchaseRes;
import com.hk.draberex.bean.PushInfoCommitReq;
import com.hk.draberex.bean.QueryUrgeMore;
import com.hk.draberex.bean.RankBook;
import com.hk.draberex.bean.RecBookRes;
import com.hk.draberex.bean.RecNovelInfo;
import com.hk.draberex.bean.RechargeListRes;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.bean.RecommendBookReq;
import com.hk.draberex.bean.RecommendModuleRes;
import com.hk.draberex.bean.RecommendMoreReq;
import com.hk.draberex.bean.RecommendReq;
import com.hk.draberex.bean.SearchModel;
import com.hk.draberex.bean.SignStatusRes;
import com.hk.draberex.bean.TagInfo;
import com.hk.draberex.bean.UrgeMoreReq;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.rxbus.UserInfoEntity;
import com.hk.draberex.net.req.BaseQueryReq;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.req.FromReq;
import com.hk.draberex.net.resp.BasePageResp;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.req.ActivityReq;
import com.hk.zalratec.service.req.AdReq;
import com.hk.zalratec.service.req.AnswerReaderReq;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.BookShelfRecommendReq;
import com.hk.zalratec.service.req.CouponReq;
import com.hk.zalratec.service.req.FindMobileReq;
import com.hk.zalratec.service.req.IntegralTokenReq;
import com.hk.zalratec.service.req.LibraryReq;
import com.hk.zalratec.service.req.LoginReq;
import com.hk.zalratec.service.req.OrderReq;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
import com.hk.zalratec.service.req.QueryDeeplinkNovelsReq;
import com.hk.zalratec.service.req.QueryIndexContentListReq;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.req.QueryNovelListByFilterReq;
import com.hk.zalratec.service.req.QueryNovelListReq;
import com.hk.zalratec.service.req.QueryTagNovelReq;
import com.hk.zalratec.service.req.RankReq;
import com.hk.zalratec.service.req.RechargeReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.req.SearchReq;
import com.hk.zalratec.service.req.UserInfoReq;
import com.hk.zalratec.service.req.VipDaysReq;
import com.hk.zalratec.service.resp.CategoryBean;
import com.hk.zalratec.service.resp.CategoryWithPic;
import com.hk.zalratec.service.resp.QueryConfigInfoResp;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.service.resp.QueryFontListResp;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;
import com.hk.zalratec.service.resp.QueryRecommendListResp;
import com.hk.zalratec.service.resp.RankLabel;
import com.hk.zalratec.service.resp.SearchPageResp;
import com.hk.zalratec.service.resp.UploadResp;
import com.hk.zalratec.sqlite.entry.Chapter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit creates a proxy only for an interface, so no class here implements these methods. Each
 * method needs exactly one HTTP method annotation, and only the annotations and parameter types
 * decide the request Retrofit builds.
 */
public interface ReaderApi {


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, while relative paths such as the one on queryListenRecommend are
     * appended to the base URL's path. For example, with a base URL ending in /base/, this call
     * goes to /v1/android/client/resource/search/do_search on the host, but queryListenRecommend
     * goes to /base/v1/android/client/resource/query_listen_recommend_list.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/android/client/resource/search/do_search")
    Observable<SearchPageResp<SearchModel>> search(@Body SearchReq req);


    /**
     * 查询听书推荐
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_listen_recommend_list")
    Observable<BaseResp<List<RecNovelInfo>>> queryListenRecommend(@Body BookShelfRecommendReq req);


    /**
     * 检查未读回复
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/reply/unReadTag")
    Observable<BaseResp<Boolean>> checkUnreadReply(@Body BaseReq req);


    /**
     * 获取已购买的ID集合
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/charge/book/purchased")
    Observable<BaseResp<List<String>>> queryPurchasedBooks(@Body FromReq req);


    /**
     * 获取书籍分享信息
     *
     * @param novelId
     * @param sign
     * @return
     */
    @Headers("Domain-Name: api")
    @GET("v1/book/share/{novel_id}")
    Observable<BaseResp<String>> getBookShareUrl(@Path("novel_id") String novelId, @Query("sign") String sign);


    /**
     * 编辑推荐
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/library/editor_rec")
    Observable<BasePageResp<List<NovelInfo>>> queryEditorRecommend(@Body RecommendMoreReq req);

    /**
     * 查询充值列表
     *
     * @param rechargeReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/vip/recharge/list_v1")
    Observable<BaseResp<RechargeListRes>> queryRechargeList(@Body RechargeReq rechargeReq);


    /**
     * 完成广告任务
     *
     * @param taskReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/completeAdTask")
    Observable<BaseResp<Object>> completeAdTask(@Body ActivityReq taskReq);


    /**
     * 广告奖励，领取权益
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/ad_reward")
    Observable<BaseResp<UserEntity>> claimAdReward(@Body VipDaysReq req);

    /**
     * Returns a Single, so it emits one chapter list or one error and then ends. Retrofit rejects
     * a null novelId with IllegalArgumentException while building the request, and a null body
     * fails the same way. A null sign simply drops the sign query parameter.
     */
    @Headers("Domain-Name: api")
    @POST("v1/book_v2/chapter_list/{novel_id}")
    Single<BaseResp<List<Chapter>>> getChapterList(@Path("novel_id") String novelId, @Query("sign") String sign, @Body BaseReq req);


    /**
     * Uses the same request type and the same QueryNovelInfoResp<NovelInfo> envelope as
     * querySingleRelatedNovelInfo. A caller can therefore aim one QueryNovelInfoReq at either
     * endpoint and parse both replies the same way.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_novel_info_with_rec")
    Observable<QueryNovelInfoResp<NovelInfo>> queryNovelInfoWithRec(@Body QueryNovelInfoReq req);

    /**
     * 查询资源页聚合信息
     *
     * @param req
     * @return
     */
    @POST("/v1/library/aggregation_v1")
    @Headers("Domain-Name: api")
    Observable<BaseResp<LibraryUnionRes>> queryLibraryAggregation(@Body FromReq req);

    /**
     * 查询首页需要展示数据
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_index_content_list")
    Observable<QueryContentListResp<NovelList>> queryIndexContentList(@Body QueryIndexContentListReq req);

    /**
     * Takes the same FromReq body and returns the same List<String> shape as queryPurchasedBooks.
     * What the strings hold is decided by the server; nothing in this interface defines it.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/book/check/status")
    Observable<BaseResp<List<String>>> checkBookStatus(@Body FromReq req);

    /**
     * 签到
     *
     * @param signReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/sign")
    Observable<BaseResp<Object>> signIn(@Body ActivityReq signReq);


    /**
     * 获取优惠券
     *
     * @param couponReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/coupon/get")
    Observable<BaseResp<List<CouponInfo>>> getCoupons(@Body CouponReq couponReq);


    /**
     * 查询单本关联书籍信息及推荐
     *
     * @param infoReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_single_related_novel_info_with_rec")
    Observable<QueryNovelInfoResp<NovelInfo>> querySingleRelatedNovelInfo(@Body QueryNovelInfoReq infoReq);

    /**
     * Query give away orders
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/give/list")
    Observable<BasePageResp<List<GiveAwayOrderRes>>> queryGiveAwayOrders(@Body BaseQueryReq req);

    /**
     * Shares QueryContentListByFilterReq and the QueryContentListResp<NovelList> result with
     * queryCategoryContentByFilter. Besides the endpoint name, the paths differ in their leading
     * slash, so the two resolve against the base URL differently.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/android/client/resource/query_cate_content_list_by_rank")
    Observable<QueryContentListResp<NovelList>> queryCategoryContentByRank(@Body QueryContentListByFilterReq req);


    /**
     * 查询更多评论
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/comments/list_v1")
    Observable<BaseResp<MoreCommentRes>> queryMoreComments(@Body FromReq req);

    /**
     * 催更
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/book_v2/urge_more_novel")
    Observable<BaseResp<Object>> urgeMoreNovel(@Body UrgeMoreReq req);

    /**
     * 查询是否签到
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/signStatus")
    Observable<BaseResp<SignStatusRes>> getSignStatus(@Body ActivityReq req);

    /**
     * 查询我的消息
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/notice/list")
    Observable<BaseResp<List<NoticeMessageRes>>> queryNotices(@Body BaseReq req);


    /**
     * 签约信息
     *
     * @param infoReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/contract_info")
    Observable<BaseResp<Boolean>> checkContractInfo(@Body OrderReq infoReq);


    /**
     * search--热搜标签列表
     *
     * @param libraryReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_label")
    Observable<BaseResp<List<HotLabel>>> queryHotLabels(@Body FromReq libraryReq);


    /**
     * 查询用户偏好分类
     *
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/category/user_preference_category")
    Observable<BaseResp<List<CategoryBean>>> queryUserPreferenceCategories(@Body FromReq req);

    /**
     * Relative path with a LibraryReq body. The returned CategoryInfo list is a separate type from
     * the CategoryBean, CategoryWithPic and CategoryModel results of the other category calls.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_category_label")
    Observable<BaseResp<List<CategoryInfo>>> queryCategoryLabels(@Body LibraryReq libraryReq);

    /**
     * Returns QueryContentListResp<NovelList>, the same envelope as queryIndexContentList,
     * queryNovelListByTag, queryNovelListV2, queryDeeplinkNovels and both category content
     * queries, so one reply handler can serve all of them.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_novel_list_by_filter")
    Observable<QueryContentListResp<NovelList>> queryNovelListByFilter(@Body QueryNovelListByFilterReq req);

    /**
     * 获取免广状态
     *
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/client/common/query_advertis_config_info")
    Observable<BaseResp<FreeAdInfo>> queryFreeAdInfo(@Body AdReq adReq);


    /**
     * 查询vip相关信息接口
     *
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/info")
    Observable<BaseResp<UserEntity>> getVipInfo(@Body BaseReq baseReq);

    /**
     * 更新信息
     *
     * @param userInfoReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/client/user/update")
    Observable<BaseResp<Object>> updateUserInfo(@Body UserInfoReq userInfoReq);

    /**
     * The leading slash resolves this path from the host root. The FromReq body carries whatever
     * identifies the book, because no novel id appears in the URL.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/book/extra_v1")
    Observable<BaseResp<ExtraInfo>> getBookExtraInfo(@Body FromReq req);


    /**
     * 预 创建订单--续费
     *
     * @param orderReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/active_renewal_prepare_order")
    Observable<BaseResp<OrderEntity>> prepareActiveRenewalOrder(@Body OrderReq orderReq);

    /**
     * The four query values are added in parameter order, and any null one is left out. For
     * example, ("n1", "s", 2, 50, req) posts to
     * v1/book_v2/chapter_list_pages/n1?sign=s&page=2&size=50, while a null page gives
     * ...?sign=s&size=50. How the server treats a missing page is not defined here.
     */
    @Headers("Domain-Name: api")
    @POST("v1/book_v2/chapter_list_pages/{novel_id}")
    Single<BaseResp<List<Chapter>>> getChapterListPages(@Path("novel_id") String novelId, @Query("sign") String sign,
                                                        @Query("page") Integer pages, @Query("size") Integer size, @Body BaseReq req);


    /**
     * 查询订单状态
     *
     * @param orderReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/query_order")
    Observable<BaseResp<OrderStatus>> queryOrderStatus(@Body OrderReq orderReq);


    /**
     * 批量获取章节内容
     *
     * @param contentReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/book_v2/chapter_contents/{novel_id}")
    Single<BaseResp<List<ContentInfo>>> getChapterContents(@Path("novel_id") String novelId, @Body BatchReq contentReq,
                                                           @Query("sign") String sign);


    /**
     * Same request type and same List<RecNovelInfo> result as queryListenRecommend; only the
     * endpoint path differs. One BookShelfRecommendReq can therefore feed either call.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/bookshelf_recommend")
    Observable<BaseResp<List<RecNovelInfo>>> getBookshelfRecommend(@Body BookShelfRecommendReq req);

    /**
     * 按筛选条件查询分类内容
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_cate_content_list_by_filter")
    Observable<QueryContentListResp<NovelList>> queryCategoryContentByFilter(@Body QueryContentListByFilterReq req);


    /**
     * 查询章节信息
     * URL 带签名
     *
     * @param novelId
     * @param chapterId
     * @param sign
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/book_v2/chapter_content/{novel_id}/{chapter_id}")
    Observable<BaseResp<List<ContentInfo>>> getChapterContent(@Path("novel_id") String novelId,
                                                              @Path("chapter_id") String chapterId, @Query("sign") String sign, @Body QueryUrgeMore req);


    /**
     * 登出
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/auth/logout")
    Observable<BaseResp> logout(@Body BaseReq req);

    /**
     * upload
     *
     * @param url
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<UploadResp> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * The payload is typed as Object, so callers rely on the BaseResp envelope fields rather than
     * a typed result. The comment content travels in the generic FromReq body.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/comments/submit")
    Observable<BaseResp<Object>> submitComment(@Body FromReq req);


    /**
     * 作者相关书籍
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/library/author_book")
    Observable<BaseResp<AuthorDetailRes>> getAuthorBooks(@Body FromReq req);

    /**
     * query user info
     *
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/client/user/info")
    Observable<BaseResp<UserInfoEntity>> getUserInfo(@Body BaseReq req);

    /**
     * 查询 deeplink 书籍
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_novels")
    Observable<QueryContentListResp<NovelList>> queryDeeplinkNovels(@Body QueryDeeplinkNovelsReq req);

    /**
     * Returns a list of RecommendModuleRes modules. queryLibraryItemContent posts the same FromReq
     * type to v1/library/item_content and gets back NovelInfo entries instead.
     */
    @Headers("Domain-Name: api")
    @POST("v1/library/item_list")
    Observable<BaseResp<List<RecommendModuleRes>>> queryLibraryItemList(@Body FromReq req);

    /**
     * 签到提醒
     *
     * @param signReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/signNotice")
    Observable<BaseResp<Object>> getSignNotice(@Body ActivityReq signReq);

    /**
     * 安全网关请求
     *
     * @return
     */
    @Headers("Domain-Name: security")
    @POST("v1/api/gateway/fh/m21")
    Observable<BaseResp> pingGateway();


    /**
     * Unlike most calls here, this returns a Single, so a subscriber receives exactly one
     * QueryRecommendListResp or an error, never a stream of values.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_recommend_list")
    Single<QueryRecommendListResp<NovelList>> queryRecommendList(@Body BaseReq baseReq);


    /**
     * The reply is parsed into its own QueryConfigInfoResp envelope rather than BaseResp. Any code
     * that reads BaseResp fields does not apply to this result unless the two types share them.
     */
    @Headers("Domain-Name: api")
    @POST("v1/client/common/query_config_info")
    Observable<QueryConfigInfoResp<ConfigInfo>> queryConfigInfo(@Body BaseReq baseReq);


    /**
     * 推荐位
     *
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/recommend/position")
    Observable<BaseResp<List<NovelInfo>>> queryRecommendPosition(@Body RecommendReq baseReq);

    /**
     * 统一登录
     *
     * @param fromReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/auth/login_uni")
    Observable<BaseResp<UserEntity>> loginUniversal(@Body FromReq fromReq);

    /**
     * Paged like queryEditorRecommend and queryNewestUpdated. All three take a RecommendMoreReq
     * and return BasePageResp<List<NovelInfo>>, so one paging flow can drive any of the three
     * lists.
     */
    @Headers("Domain-Name: api")
    @POST("v1/library/newest_finish")
    Observable<BasePageResp<List<NovelInfo>>> queryNewestFinished(@Body RecommendMoreReq req);

    /**
     * Takes the same RankReq type as queryRankingLabels. Its RankBook result type also comes back
     * from queryHotSearch.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/ranking/query_ranking")
    Observable<BaseResp<List<RankBook>>> queryRanking(@Body RankReq baseReq);

    /**
     * Returns the RankLabel entries on their own. Books for a ranking come from queryRanking,
     * which accepts the same RankReq type.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/ranking/query_ranking_label")
    Observable<BaseResp<List<RankLabel>>> queryRankingLabels(@Body RankReq rankReq);

    /**
     * 偏好设置
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/like_set")
    Observable<BaseResp<Object>> setUserLike(@Body FromReq req);

    /**
     * The QueryTagNovelReq body selects the tag, and the reply uses the shared
     * QueryContentListResp<NovelList> envelope of the other novel list queries.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_novel_list_by_tag")
    Observable<QueryContentListResp<NovelList>> queryNovelListByTag(@Body QueryTagNovelReq req);

    /**
     * Query category list
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/category/list")
    Observable<BaseResp<List<CategoryWithPic>>> queryCategoryList(@Body FromReq req);

    /**
     * Returns one CategoryModel rather than a list, unlike queryCategoryList, which returns
     * List<CategoryWithPic> from a different path.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_category_list_v1")
    Observable<BaseResp<CategoryModel>> queryCategoryModel(@Body BaseReq baseReq);

    /**
     * Prepare order
     *
     * @param orderReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/prepare_order")
    Observable<BaseResp<OrderEntity>> prepareOrder(@Body OrderReq orderReq);

    /**
     * Posts a bare BaseReq and returns TagInfo entries. No paging parameters are sent, so the
     * whole list comes back in one reply.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/library/tag_list")
    Observable<BaseResp<List<TagInfo>>> queryTagList(@Body BaseReq baseReq);

    /**
     * Query purchased book list
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/purchased/list")
    Observable<BasePageResp<List<ConsumeOrderRes>>> queryPurchasedList(@Body BaseQueryReq req);


    /**
     * 查询回复列表
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/reply/list")
    Observable<BaseResp<List<AnswerMessageRes>>> queryAnswerList(@Body BaseReq req);


    /**
     * The whole response body is deserialised straight into CsjTokenRes with no BaseResp wrapper.
     * The IntegralTokenReq body supplies what the server needs to issue the token.
     */
    @Headers("Domain-Name: api")
    @POST("v1/csj/getToken")
    Observable<CsjTokenRes> getCsjToken(@Body IntegralTokenReq integralTokenReq);

    /**
     * Targets the same URL template as getChapterContent, but posts a plain BaseReq instead of
     * QueryUrgeMore. For example, ("n1", "c9", "s", req) posts to
     * v1/book_v2/chapter_content/n1/c9?sign=s. Path values are URL-encoded, so a "/" inside an id
     * becomes %2F rather than a new path segment.
     */
    @Headers("Domain-Name: api")
    @POST("v1/book_v2/chapter_content/{novel_id}/{chapter_id}")
    Observable<BaseResp<List<ContentInfo>>> getChapterContentBasic(@Path("novel_id") String novelId, @Path("chapter_id") String chapterId,
                                                                   @Query("sign") String sign, @Body BaseReq req);

    /**
     * 发送登录验证码
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/auth/login_sms/send")
    Observable<BaseResp> sendLoginSms(@Body LoginReq req);


    /**
     * Takes an ActivityReq, the same request type as signIn, getSignStatus, getSignNotice and
     * completeAdTask, so one built request type covers all the activity endpoints.
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/info")
    Observable<BaseResp<ActivityRes>> getActivityInfo(@Body ActivityReq activityReq);


    /**
     * Accepts QueryNovelListReq and returns the shared QueryContentListResp<NovelList> envelope,
     * so results can go through the same handling as the filter and tag queries.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_novel_list_v2")
    Observable<QueryContentListResp<NovelList>> queryNovelListV2(@Body QueryNovelListReq req);

    /**
     * Counterpart of queryLibraryItemList: both post a FromReq under v1/library, but this one
     * returns NovelInfo entries rather than module descriptions.
     */
    @Headers("Domain-Name: api")
    @POST("v1/library/item_content")
    Observable<BaseResp<List<NovelInfo>>> queryLibraryItemContent(@Body FromReq req);


    /**
     * Query recharge orders
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/vip/order/list")
    Observable<BasePageResp<List<RechargeOrderEntity>>> queryRechargeOrders(@Body BaseQueryReq req);

    /**
     * 也是退出接口
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/auth/real_logout")
    Observable<BaseResp> realLogout(@Body BaseReq req);

    /**
     * Returns the same RechargeListRes as queryRechargeList, but takes a plain BaseReq instead of
     * a RechargeReq, so no recharge-specific fields are sent.
     */
    @Headers("Domain-Name: api")
    @POST("v1/vip/recharge/concise_list")
    Observable<BaseResp<RechargeListRes>> queryConciseRechargeList(@Body BaseReq req);

    /**
     * The FindMobileReq body goes to the uni path on the host root, and the result is parsed into
     * FindMobile.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/uni/get_mobile")
    Observable<BaseResp<FindMobile>> getMobileByUni(@Body FindMobileReq findMobileReq);


    /**
     * 更新推送
     *
     * @param pushInfoCommitReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/client/user/push_info")
    Observable<BaseResp<Object>> commitPushInfo(@Body PushInfoCommitReq pushInfoCommitReq);

    /**
     * 搜索 模糊匹配
     *
     * @param libraryReq
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/android/client/resource/search/suggest")
    Observable<BaseResp<List<AutoFill>>> querySearchSuggest(@Body SearchReq libraryReq);


    /**
     * 上报已浏览
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/recommend/viewed")
    Observable<BaseResp<Object>> reportViewed(@Body FromReq req);


    @POST("/v1/client/user/auth/login")
    @Headers("Domain-Name: api")
    Observable<BaseResp<UserEntity>> login(@Body LoginReq loginReq);


    /**
     * The leading slash resolves from the host root. The BookGroupRes result is a single object,
     * not a list.
     */
    @POST("/v1/library/book_list_book")
    @Headers("Domain-Name: api")
    Observable<BaseResp<BookGroupRes>> queryBookGroup(@Body FromReq req);

    /**
     * Counterpart of checkUnreadReply: both return BaseResp<Boolean>. This one posts an
     * AnswerReaderReq that names which replies to mark.
     */
    @POST("v1/reply/read")
    @Headers("Domain-Name: api")
    Observable<BaseResp<Boolean>> markReplyRead(@Body AnswerReaderReq req);

    /**
     * Returns RankBook entries, the same element type as queryRanking, so the same list rendering
     * can show hot searches and rankings.
     */
    @Headers("Domain-Name: api")
    @POST("v1/android/client/resource/query_hot_search")
    Observable<BaseResp<List<RankBook>>> queryHotSearch(@Body BaseReq req);

    /**
     * The reply is parsed into QueryFontListResp<FontList>, an envelope of its own rather than
     * BaseResp.
     */
    @Headers("Domain-Name: api")
    @POST("v1/client/common/query_font_config_list")
    Observable<QueryFontListResp<FontList>> queryFontList(@Body BaseReq req);


    /**
     * Same request type and paged result as queryNewestFinished and queryEditorRecommend. Only the
     * path decides which list the server returns.
     */
    @Headers("Domain-Name: api")
    @POST("v1/library/newest_up")
    Observable<BasePageResp<List<NovelInfo>>> queryNewestUpdated(@Body RecommendMoreReq recommendMoreReq);


    /**
     * 活动详情
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("v1/activity/detail")
    Observable<BaseResp<ActivityBean>> getActivityDetail(@Body FromReq req);


    /**
     * Declared with a raw BaseResp, so the payload has no type argument and callers can check only
     * the envelope.
     */
    @POST("v1/client/user/save_advice")
    @Headers("Domain-Name: api")
    Observable<BaseResp> saveAdvice(@Body SaveAdviceReq req);


    /**
     * Posts a RecommendBookReq to the v2 path on the host root and returns one RecBookRes object
     * rather than a list.
     */
    @Headers("Domain-Name: api")
    @POST("/v1/recommend/get_v2")
    Observable<BaseResp<RecBookRes>> getRecommendBook(@Body RecommendBookReq req);


    /**
     * 批量购买
     *
     * @param req
     * @return
     */
    @Headers("Domain-Name: api")
    @POST("/v1/charge/book/batch_buy")
    Observable<BaseResp<PurchaseRes>> batchBuy(@Body PurchaseReq req);


}
