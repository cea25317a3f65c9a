/*
 * Declares the Retrofit endpoints the client calls for configuration, home and category listings,
 * search, chapter lists and contents, activities and sign-in, login and account, VIP orders and
 * recharge, notices and replies, and logging. Each method only describes a request. Retrofit
 * builds the implementation, and the request goes out when the returned Observable or Single is
 * subscribed. Every method except uploadFile sends a Domain-Name header whose value is security,
 * api or log. uploadFile instead takes its full address through @Url. getShareUrl is the only GET;
 * all other calls are POST, and most carry a request object as @Body.
 */
package com.hk.zalratec.api;

import com.hk.draberex.bean.ActivityBean;
import com.hk.draberex.bean.ActivityRes;
import com.hk.draberex.bean.AdConfigInfo;
import com.hk.draberex.bean.AnswerMessageRes;
import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.BookReviewList;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.bean.ConfigInfo;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.FontList;
import com.hk.draberex.bean.NoticeMessageRes;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RankBook;
import com.hk.draberex.bean.RecNovelInfo;
import com.hk.draberex.bean.RechargeListRes;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.bean.RecommendModel;
import com.hk.draberex.bean.SearchIndexInfo;
import com.hk.draberex.bean.SearchModel;
import com.hk.draberex.bean.SignStatusRes;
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
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.BookShelfRecommendReq;
import com.hk.zalratec.service.req.DiscoveryItemReq;
import com.hk.zalratec.service.req.EntryRankReq;
import com.hk.zalratec.service.req.LibraryReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.LoginReq;
import com.hk.zalratec.service.req.OrderReq;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
import com.hk.zalratec.service.req.QueryContentListReq;
import com.hk.zalratec.service.req.QueryDeeplinkNovelsReq;
import com.hk.zalratec.service.req.QueryIndexContentListReq;
import com.hk.zalratec.service.req.QueryIndexRandomNovelListReq;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.req.QueryNovelListByFilterReq;
import com.hk.zalratec.service.req.QueryNovelListReq;
import com.hk.zalratec.service.req.QueryTagNovelReq;
import com.hk.zalratec.service.req.RankReq;
import com.hk.zalratec.service.req.ReaderRecommendNovelReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.req.SearchReq;
import com.hk.zalratec.service.req.TrackReq;
import com.hk.zalratec.service.req.UserInfoReq;
import com.hk.zalratec.service.resp.QueryConfigInfoResp;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.service.resp.QueryFontListResp;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;
import com.hk.zalratec.service.resp.QueryRecommendListResp;
import com.hk.zalratec.service.resp.QuerySearchDataResp;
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
 * Some paths start with a slash and some do not. Under Retrofit's URL resolution, a leading slash
 * resolves from the host root and drops any path on the base URL, while a path without one is
 * appended to the base path. A base URL with its own path would therefore send the two kinds to
 * different places. Only getChapterList, queryRecommendList and getChapterContents return Single,
 * which yields one response or one error. A few methods share a path but post different bodies,
 * for example queryIndexContentList and queryContentList.
 */
public interface ReaderApi {

    /**
     * 网关
     */
    @Headers({"Domain-Name: security"})
    @POST("v1/api/gateway/fh/m21")
    Observable<BaseResp> callGateway();

    /**
     * 查询系统配置信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/common/query_config_info")
    Observable<QueryConfigInfoResp<ConfigInfo>> queryConfigInfo(@Body BaseReq req);

    /**
     * 查询推荐栏目列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_recommend_columns_list")
    Observable<QueryContentListResp<BookReviewList>> queryRecommendColumns(@Body BaseQueryReq req);

    /**
     * 查询搜索内容页面
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_search_data")
    Observable<QuerySearchDataResp<SearchIndexInfo>> querySearchData(@Body SearchReq req);

    /**
     * 章节内容
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/book_v2/chapter_content/{novel_id}/{chapter_id}")
    Observable<BaseResp<List<ContentInfo>>> getChapterContent(@Path("novel_id") String novelId, @Path("chapter_id") String  chapterId
            , @Query("sign") String sign, @Body BaseReq req);

    /**
     * 获取彩活展示的基础数据
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/info")
    Observable<BaseResp<ActivityRes>> getActivityInfo(@Body ActivityReq req);

    /**
     * Posts a FromReq, where the other activity calls post an ActivityReq, and expects an
     * ActivityBean as the data inside BaseResp. Like the rest of the activity group, it goes to
     * the api domain.
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/detail")
    Observable<BaseResp<ActivityBean>> getActivityDetail(@Body FromReq req);

    /**
     * 签到
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/sign")
    Observable<BaseResp<Object>> signActivity(@Body ActivityReq req);

    /**
     * 签到状态
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/signStatus")
    Observable<BaseResp<SignStatusRes>> getSignStatus(@Body ActivityReq req);

    /**
     * 获取签到弹框信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/signNotice")
    Observable<BaseResp<Object>> getSignNotice(@Body ActivityReq req);

    /**
     * 章节目录
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/book_v2/chapter_list/{novel_id}")
    Single<BaseResp<List<Chapter>>> getChapterList(@Path("novel_id") String novelId, @Query("sign") String angle,  @Body BaseReq req);

    /**
     * 推荐列表数据
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_recommend_list")
    Single<QueryRecommendListResp<NovelList>> queryRecommendList(@Body BaseReq req);

    /**
     * 阅读器推荐列表
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/android/client/resource/query_text_recommend_list")
    Observable<BaseResp<List<NovelInfo>>> queryTextRecommend(@Body ReaderRecommendNovelReq req);

    /**
     * 听书推荐列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_listen_recommend_list")
    Observable<BaseResp<List<RecNovelInfo>>> queryListenRecommend(@Body BookShelfRecommendReq req);

    /**
     * 书架推荐
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/bookshelf_recommend")
    Observable<BaseResp<List<RecNovelInfo>>> queryBookshelfRecommend(@Body BookShelfRecommendReq req);

    /**
     * 查询单个小说信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_novel_info_with_rec")
    Observable<QueryNovelInfoResp<NovelInfo>> queryNovelInfoWithRec(@Body QueryNovelInfoReq req);

    /**
     * 查询单个小说信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_single_related_novel_info_with_rec")
    Observable<QueryNovelInfoResp<NovelInfo>> querySingleRelatedNovel(@Body QueryNovelInfoReq req);

    /**
     * 批量查询章节内容
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/book_v2/chapter_contents/{novel_id}")
    Single<BaseResp<List<ContentInfo>>> getChapterContents(@Path("novel_id") String novelId, @Body BatchReq req,
                                                      @Query("sign") String sign);

    /**
     * 查询广告配置信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/common/query_advertis_config_info")
    Observable<BaseResp<AdConfigInfo>> queryAdConfig(@Body AdReq req);

    /**
     * 点击、展示日志
     */
    @Headers({"Domain-Name: log"})
    @POST("v1/log/log/save_operate_log_v2")
    Observable<BaseResp> saveBaseLog(@Body BaseLogReq req);

    /**
     * 批量获取小说
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_novels")
    Observable<QueryContentListResp<NovelList>> queryDeeplinkNovels(@Body QueryDeeplinkNovelsReq req);

    /**
     * 获取字体配置文件列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/common/query_font_config_list")
    Observable<QueryFontListResp<FontList>> queryFontList(@Body BaseReq req);

    /**
     * 自动补全
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/android/client/resource/search/suggest")
    Observable<BaseResp<List<AutoFill>>> suggestSearch(@Body SearchReq req);

    /**
     * 搜索页 do_search
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/android/client/resource/search/do_search")
    Observable<SearchPageResp<SearchModel>> doSearch(@Body SearchReq req);

    /**
     * 上传文件
     * @param url 上传路径
     */
    @Multipart
    @POST
    Observable<UploadResp> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * 保存投诉建议
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/user/save_advice")
    Observable<BaseResp> saveAdvice(@Body SaveAdviceReq req);

    /**
     * 查询首页随机推荐列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_index_random_list")
    Observable<QueryContentListResp<NovelList>> queryIndexRandomList(@Body QueryIndexRandomNovelListReq req);

    /**
     * 查询首页推荐栏目列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_index_content_list")
    Observable<QueryContentListResp<NovelList>> queryIndexContentList(@Body QueryIndexContentListReq req);

    /**
     * 查询首页推荐栏目列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_index_content_list")
    Observable<QueryContentListResp<NovelList>> queryContentList(@Body QueryContentListReq req);

    /**
     * 查询首页直接展示栏目内容列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_index_columns_list_v1")
    Observable<BaseResp<RecommendModel>> queryIndexColumns(@Body DiscoveryItemReq req);

    /**
     * 查询分类列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_category_list_v1")
    Observable<BaseResp<CategoryModel>> queryCategoryList(@Body BaseReq req);

    /**
     * v1/android/client/resource/query_category_label
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_category_label")
    Observable<BaseResp<List<CategoryInfo>>> queryCategoryLabel(@Body LibraryReq req);

    /**
     * 查询分类下的小说列表，按排行
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/android/client/resource/query_cate_content_list_by_rank")
    Observable<QueryContentListResp<NovelList>> queryCategoryContentByRank(@Body QueryContentListByFilterReq req);

    /**
     * 查询分类下的小说列表，按筛选条件
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_cate_content_list_by_filter")
    Observable<QueryContentListResp<NovelList>> queryCategoryContentByFilter(@Body QueryContentListByFilterReq req);

    /**
     * 查询小说书单列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_novel_list_v2")
    Observable<QueryContentListResp<NovelList>> queryNovelList(@Body QueryNovelListReq req);

    /**
     * 查询排行分类tablist
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_ranking_columns_list")
    Observable<BaseResp<List<CategoryInfo>>> queryRankingColumns(@Body EntryRankReq req);

    /**
     * 查询排行标签
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/ranking/query_ranking_label")
    Observable<BaseResp<List<RankLabel>>> queryRankingLabel(@Body RankReq req);

    /**
     * 查询标签列表中的小说
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_novel_list_by_tag")
    Observable<QueryContentListResp<NovelList>> queryNovelListByTag(@Body QueryTagNovelReq req);

    /**
     * 保存操作日志
     */
    @Headers({"Domain-Name: log"})
    @POST("v1/log/log/save_operate_log")
    Observable<BaseResp> saveOperateLog(@Body LogReq info);

    /**
     * Posts a TrackReq to the same save_operate_log_v2 path that saveBaseLog uses with a
     * BaseLogReq, so one address receives both body types. The older save_operate_log path is
     * reached through saveOperateLog with a LogReq. The result is a raw BaseResp, so callers get
     * no typed data from it.
     */
    @Headers({"Domain-Name: log"})
    @POST("v1/log/log/save_operate_log_v2")
    Observable<BaseResp> saveOperateLogV2(@Body TrackReq req);

    /**
     * 按筛选条件查询小说列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/client/resource/query_novel_list_by_filter")
    Observable<QueryContentListResp<NovelList>> queryNovelListByFilter(@Body QueryNovelListByFilterReq req);

    /**
     * 查询排行
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/android/ranking/query_ranking")
    Observable<BaseResp<List<RankBook>>> queryRanking(@Body RankReq req);

    /**
     * 退出登录
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/client/user/auth/logout")
    Observable<BaseResp> logout(@Body BaseReq req);

    /**
     * 真实注销
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/client/user/auth/real_logout")
    Observable<BaseResp> realLogout(@Body BaseReq req);

    /**
     * 查看个人信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/user/info")
    Observable<BaseResp<UserInfoEntity>> getUserInfo(@Body BaseReq req);

    /**
     * 查询 vip中心信息
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/info")
    Observable<BaseResp<UserEntity>> getVipInfo(@Body BaseReq req);



    /**
     * 登录
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/client/user/auth/login")
    Observable<BaseResp<UserEntity>> login(@Body LoginReq req);

    /**
     * 充值
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/prepare_order")
    Observable<BaseResp<OrderEntity>> prepareOrder(@Body OrderReq req);

    /**
     * 查询订单状态
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/query_order")
    Observable<BaseResp<OrderStatus>> queryOrder(@Body OrderReq req);

    /**
     * 续费套餐列表
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/recharge/list")
    Observable<BaseResp<PackageEntity>> getPackageList(@Body BaseReq req);

    /**
     * 查询订单历史
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/order/list")
    Observable<BasePageResp<List<RechargeOrderEntity>>> queryOrderList(@Body BaseQueryReq req);

    /**
     * 查询签约信息
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/contract_info")
    Observable<BaseResp<Boolean>> queryContractInfo(@Body OrderReq req);

    /**
     * 查询充值列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/vip/recharge/concise_list")
    Observable<BaseResp<RechargeListRes>> getRechargeList(@Body BaseReq req);

    /**
     * 保存错误信息
     */
    @Headers({"Domain-Name: log"})
    @POST("v1/log/log/save_client_error")
    Observable<BaseResp> saveClientError(@Body SaveAdviceReq req);

    /**
     * 发送登录短信验证码
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/client/user/auth/login_sms/send")
    Observable<BaseResp> sendLoginSms(@Body LoginReq req);

    /**
     * 查询公告
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/notice/list")
    Observable<BaseResp<List<NoticeMessageRes>>> queryNoticeList(@Body BaseReq req);

    /**
     * 查询答疑列表
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/reply/list")
    Observable<BaseResp<List<AnswerMessageRes>>> getAnswerList(@Body BaseReq req);

    /**
     * 阅读答疑
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/reply/read")
    Observable<BaseResp<Boolean>> readAnswer(@Body AnswerReaderReq req);

    /**
     * 红点
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/reply/unReadTag")
    Observable<BaseResp<Boolean>> getUnreadTag(@Body BaseReq req);

    /**
     * 修改用户信息
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/client/user/update")
    Observable<BaseResp<Object>> updateUserInfo(@Body UserInfoReq req);

    /**
     * 获取分享地址
     */
    @Headers({"Domain-Name: api"})
    @GET("v1/book/share/{novel_id}")
    Observable<BaseResp<String>> getShareUrl(@Path("novel_id") String novelId, @Query("sign") String angle);

    /**
     * 完成广告任务
     */
    @Headers({"Domain-Name: api"})
    @POST("v1/activity/completeAdTask")
    Observable<BaseResp<Object>> completeAdTask(@Body ActivityReq req);

    /**
     * 续费下单
     */
    @Headers({"Domain-Name: api"})
    @POST("/v1/vip/active_renewal_prepare_order")
    Observable<BaseResp<OrderEntity>> prepareRenewalOrder(@Body OrderReq req);
}
