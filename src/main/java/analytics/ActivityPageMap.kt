/*
 * Maps the runtime class names of the app's activities and fragments to page label strings. Keys
 * come from Class.name, so a lookup must use the exact fully qualified name of the component's own
 * class. A subclass or a simple name finds nothing, and an unlisted class gets null from the map.
 * Several classes share one label: ReaderActivity and ListenReaderActivity both map to
 * reader_txt_page, and three fragments map to recommend_page, so a label cannot be traced back to
 * a single class. Kotlin callers read pageNames, and Java callers call getPageNames or
 * pageNamesMap.
 */
package analytics

import com.hk.zalratec.module.act.ActDetailActivity
import com.hk.zalratec.module.bookshelf.local.FileSystemActivity
import com.hk.zalratec.module.bookshelf.net.BookShelfFragment
import com.hk.zalratec.module.guide.ReaderGuideActivity
import com.hk.zalratec.module.info.UserInfoActivity
import com.hk.zalratec.module.integral.IntegralTabFragment
import com.hk.zalratec.module.library.ChildFragment
import com.hk.zalratec.module.library.LibraryFragment
import com.hk.zalratec.module.library.NewStyleLibraryFragment
import com.hk.zalratec.module.library.RankNovelsFragment
import com.hk.zalratec.module.login.LoginActivity
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.mine.FeedbackActivity
import com.hk.zalratec.module.mine.LogoutActivity
import com.hk.zalratec.module.mine.MineFragment
import com.hk.zalratec.module.mine.OnlineServiceActivity
import com.hk.zalratec.module.mine.PrivacySetActivity
import com.hk.zalratec.module.mine.SettingActivity
import com.hk.zalratec.module.mine.TeenagersActivity
import com.hk.zalratec.module.mine.account.MyAccountActivity
import com.hk.zalratec.module.mine.gender.GenderSettingActivity
import com.hk.zalratec.module.mine.message.AnswerDetailActivity
import com.hk.zalratec.module.mine.message.MessageActivity
import com.hk.zalratec.module.mine.message.NoticeDetailActivity
import com.hk.zalratec.module.mine.record.BookRecordActivity
import com.hk.zalratec.module.novel.ChapterActivity
import com.hk.zalratec.module.novel.NovelInfoActivity
import com.hk.zalratec.module.novel.NovelRecActivity
import com.hk.zalratec.module.novel.rank.TagsNovelActivity
import com.hk.zalratec.module.rank.RankActivity
import com.hk.zalratec.module.rank.RankFragment
import com.hk.zalratec.module.read.ListenReaderActivity
import com.hk.zalratec.module.read.ReaderActivity
import com.hk.zalratec.module.recharge.RechargePayActivity
import com.hk.zalratec.module.recharge.RechargeRecordActivity
import com.hk.zalratec.module.recharge.RechargeStatusActivity
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity
import com.hk.zalratec.module.recommend.book_group.BookGroupDetailActivity
import com.hk.zalratec.module.recommend.daily.DailyRecommendActivity
import com.hk.zalratec.module.recommend.tab.RecommendTabFragment
import com.hk.zalratec.module.recommend.tab.top_tab.RecommendGenderFragment
import com.hk.zalratec.module.recommend.tag.TagListActivity
import com.hk.zalratec.module.search.TagActivity
import com.hk.zalratec.module.search.v2.SearchBookActivity
import com.hk.zalratec.module.sign.SignActivity
import com.hk.zalratec.module.sign.SignRulerActivity
import com.hk.zalratec.module.stack.CategoryNovelsFragment
import com.hk.zalratec.module.startup.GenderActivity
import com.hk.zalratec.module.startup.HotStartActivity
import com.hk.zalratec.module.startup.StartActivity
import com.hk.zalratec.ui.MainActivity
import com.hk.zalratec.widget.page.MoreNovelCommentActivity

/**
 * As a singleton, the object builds the map once, when it is first used, and building it loads
 * every listed class. mapOf keeps insertion order. If two entries had the same key, the later one
 * would replace the earlier one.
 */
object ActivityPageMap {
    /**
     * Without this name, the property's getter would compile to getPageNames(), the same JVM
     * signature as the function below, and the two would clash; Java sees this getter as
     * pageNamesMap() instead. The map is exposed as a read-only Map, so its entries are fixed at
     * initialization. Other pairs that share a label are GenderActivity and GenderSettingActivity,
     * LoginActivity and OneKeyLoginActivity, TagActivity and TagListActivity, and
     * RankNovelsFragment and CategoryNovelsFragment.
     */
    @get:JvmName("pageNamesMap")
    val pageNames: Map<String, String> = mapOf(
        (ReaderActivity::class.java.name) to "reader_txt_page",
        (ListenReaderActivity::class.java.name) to "reader_txt_page",
        (RechargeV2Activity::class.java.name) to "mine_recharge_page",
        (RechargeRecordActivity::class.java.name) to "recharge_record_page",
        (SearchBookActivity::class.java.name) to "search_page",
        (NovelRecActivity::class.java.name) to "read_end_recommend_page",
        (NovelInfoActivity::class.java.name) to "book_detail_page",
        (LoginActivity::class.java.name) to "login_page",
        (RechargeStatusActivity::class.java.name) to "recharge_result_page",
        (BookRecordActivity::class.java.name) to "read_history_page",
        (GenderSettingActivity::class.java.name) to "gender_page",
        (SignActivity::class.java.name) to "daily_sign_page",
        (FeedbackActivity::class.java.name) to "feedback_page",
        (TeenagersActivity::class.java.name) to "teenager_page",
        (SettingActivity::class.java.name) to "setting_page",
        (PrivacySetActivity::class.java.name) to "secret_setting_page",
        (LogoutActivity::class.java.name) to "logout_page",
        (StartActivity::class.java.name) to "start_page",
        (GenderActivity::class.java.name) to "gender_page",
        (HotStartActivity::class.java.name) to "hot_start_ad_page",
        (MyAccountActivity::class.java.name) to "my_account_page",
        (DailyRecommendActivity::class.java.name) to "daily_recommend",
        (AnswerDetailActivity::class.java.name) to "answer_detail",
        (NoticeDetailActivity::class.java.name) to "notice_detail",
        (OnlineServiceActivity::class.java.name) to "online_service_page",
        (MessageActivity::class.java.name) to "my_message",
        (SignRulerActivity::class.java.name) to "sign_ruler",
        (ActDetailActivity::class.java.name) to "hide_welfare_page",
        (UserInfoActivity::class.java.name) to "user_info",
        (FileSystemActivity::class.java.name) to "load_local_book",
        (TagsNovelActivity::class.java.name) to "book_detail_tag",
        (TagActivity::class.java.name) to "tag_list",
        (ChapterActivity::class.java.name) to "book_detail_chapters",
        (RechargePayActivity::class.java.name) to "recharge_pay_method_page",
        (BookGroupDetailActivity::class.java.name) to "book_group_detail_page",
        (ReaderGuideActivity::class.java.name) to "new_user_read_guide",
        (RankActivity::class.java.name) to "rank_page",
        (MoreNovelCommentActivity::class.java.name) to "more_novel_comment",
        (TagListActivity::class.java.name) to "tag_list",
        (MainActivity::class.java.name) to "home_page",
        (BookShelfFragment::class.java.name) to "bookshelf_page",
        (IntegralTabFragment::class.java.name) to "integral_page",
        (LibraryFragment::class.java.name) to "new_style_library_page",
        (NewStyleLibraryFragment::class.java.name) to "recommend_page",
        (ChildFragment::class.java.name) to "library_page_sub",
        (RankNovelsFragment::class.java.name) to "library_page_sub_sub",
        (CategoryNovelsFragment::class.java.name) to "library_page_sub_sub",
        (RankFragment::class.java.name) to "novel_rank_page",
        (RecommendGenderFragment::class.java.name) to "recommend_page",
        (RecommendTabFragment::class.java.name) to "recommend_page",
        (MineFragment::class.java.name) to "mine_page",
        (OneKeyLoginActivity::class.java.name) to "login_page"
    )

    /**
     * JvmStatic makes this a static method on the class, so Java can call
     * ActivityPageMap.getPageNames() without going through INSTANCE. It returns the same map
     * object as pageNames.
     */
    @JvmStatic
    fun getPageNames(): Map<String, String> = pageNames
}
