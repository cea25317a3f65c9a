/*
 * Turns an inflated view and a layout id into the matching ViewDataBinding object, and maps layout
 * tag strings and binding variable ids to names or ids. getDataBinder looks the incoming layout id
 * up in INTERNAL_LAYOUT_ID_LOOKUP to get a local index from 1 to 100. It reads the view's tag and
 * hands both to bindGroupOne for indexes 1–50 or to bindGroupTwo for 51–100. Each case there
 * checks the tag string before it constructs a binding. LayoutTagIds and BrIdNames are separate
 * lookup tables behind getLayoutId and convertBrIdToString. collectDependencies names two further
 * mappers that sit beside this one.
 */
package com.hk.zalratec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.hk.zalratec.databinding.ActivityBrowseNovelsBinding;
import com.hk.zalratec.databinding.ActivityCategoryBinding;
import com.hk.zalratec.databinding.ActivityDailyRecommendBinding;
import com.hk.zalratec.databinding.ActivityFileSystemBinding;
import com.hk.zalratec.databinding.ActivityLoginBinding;
import com.hk.zalratec.databinding.ActivityLogoutBinding2;
import com.hk.zalratec.databinding.ActivityMessageBinding;
import com.hk.zalratec.databinding.ActivityNovelInfoBinding;
import com.hk.zalratec.databinding.ActivityOnlineServiceBinding;
import com.hk.zalratec.databinding.ActivityPrivacySettingBinding;
import com.hk.zalratec.databinding.ActivityRankTabBinding;
import com.hk.zalratec.databinding.ActivityReaderNovelBinding;
import com.hk.zalratec.databinding.ActivityRechargeBinding;
import com.hk.zalratec.databinding.ActivityRechargePayBinding2;
import com.hk.zalratec.databinding.ActivityRechargeRecordBinding2;
import com.hk.zalratec.databinding.ActivityResultSearchBinding;
import com.hk.zalratec.databinding.ActivitySettingBinding;
import com.hk.zalratec.databinding.ActivitySignBinding;
import com.hk.zalratec.databinding.ActivitySignRulerBinding;
import com.hk.zalratec.databinding.ActivityStackNovelListBinding;
import com.hk.zalratec.databinding.ActivityTagBindingImpl;
import com.hk.zalratec.databinding.ActivityTeenagersBinding;
import com.hk.zalratec.databinding.ActivityUserInfoBinding;
import com.hk.zalratec.databinding.ActivityWebviewBinding;
import com.hk.zalratec.databinding.BinderBoughtRechargeItemBinding;
import com.hk.zalratec.databinding.BinderMessageAnswerBinding;
import com.hk.zalratec.databinding.BinderRechargeItemBinding;
import com.hk.zalratec.databinding.BookDetailBindingImpl;
import com.hk.zalratec.databinding.BookshelfBinding2;
import com.hk.zalratec.databinding.CategoryBindingImpl;
import com.hk.zalratec.databinding.ChapterHeaderBindingImpl;
import com.hk.zalratec.databinding.ChapterItemBinding2;
import com.hk.zalratec.databinding.ChapterListItemBindingImpl;
import com.hk.zalratec.databinding.ChapterMenuBinding;
import com.hk.zalratec.databinding.ChapterSeparatorBindingImpl;
import com.hk.zalratec.databinding.DelegateListenBinding;
import com.hk.zalratec.databinding.DetailHeaderBinding;
import com.hk.zalratec.databinding.DialogAdDownloadBinding;
import com.hk.zalratec.databinding.DialogAdListenBinding;
import com.hk.zalratec.databinding.DialogEditBirthdayBinding;
import com.hk.zalratec.databinding.DialogEditGenderBinding;
import com.hk.zalratec.databinding.DialogEditNickNameBinding;
import com.hk.zalratec.databinding.DialogGroupBookListBinding;
import com.hk.zalratec.databinding.DialogListerItemSettingBinding;
import com.hk.zalratec.databinding.DialogRechargeActBinding;
import com.hk.zalratec.databinding.DialogRechargeBinding;
import com.hk.zalratec.databinding.DialogSignRewardBinding;
import com.hk.zalratec.databinding.FragmentBookDownloadRecordBinding;
import com.hk.zalratec.databinding.FragmentBookReaderRecordBinding2;
import com.hk.zalratec.databinding.FragmentBookShelfBinding2;
import com.hk.zalratec.databinding.FragmentBookshelf2Binding;
import com.hk.zalratec.databinding.FragmentCategoryNovelsBinding;
import com.hk.zalratec.databinding.FragmentGenderRankBinding;
import com.hk.zalratec.databinding.FragmentLibraryBinding;
import com.hk.zalratec.databinding.FragmentLibraryChildBinding;
import com.hk.zalratec.databinding.FragmentLibraryNovelsBinding;
import com.hk.zalratec.databinding.FragmentMessageBinding;
import com.hk.zalratec.databinding.FragmentMineBinding2;
import com.hk.zalratec.databinding.FragmentRankBinding;
import com.hk.zalratec.databinding.FragmentRechargeBinding;
import com.hk.zalratec.databinding.HeaderBindingImpl;
import com.hk.zalratec.databinding.ItemInterestCardItem2Binding;
import com.hk.zalratec.databinding.ItemNovelBinding;
import com.hk.zalratec.databinding.ItemNovelBindingImpl;
import com.hk.zalratec.databinding.ItemCoverBindingImpl;
import com.hk.zalratec.databinding.ItemSearchNovelOneBinding;
import com.hk.zalratec.databinding.ItemSignBinding;
import com.hk.zalratec.databinding.ItemTextBindingImpl;
import com.hk.zalratec.databinding.LayoutDailyRecCoverBinding;
import com.hk.zalratec.databinding.LayoutPageHeaderBinding;
import com.hk.zalratec.databinding.LayoutRechargeButtonBinding;
import com.hk.zalratec.databinding.LayoutVipCardBinding;
import com.hk.zalratec.databinding.LayoutVipCardV2Binding;
import com.hk.zalratec.databinding.ListHeaderBindingImpl;
import com.hk.zalratec.databinding.ListPageBindingImpl;
import com.hk.zalratec.databinding.ModuleActivityDiscoveryTabBinding;
import com.hk.zalratec.databinding.ModuleFragmentDiscoveryItemBinding;
import com.hk.zalratec.databinding.ModuleFragmentDiscoveryTabBinding;
import com.hk.zalratec.databinding.ModuleFragmentLackBookFeedbackBinding;
import com.hk.zalratec.databinding.ModuleFragmentProductFeedbackBinding;
import com.hk.zalratec.databinding.ModuleRecycleRankingItemBinding;
import com.hk.zalratec.databinding.ModuleRecycleReviewBookItemBinding;
import com.hk.zalratec.databinding.NovelInfoBindingImpl;
import com.hk.zalratec.databinding.NovelListBindingImpl;
import com.hk.zalratec.databinding.NovelListBindingImpl2;
import com.hk.zalratec.databinding.PayResultBinding;
import com.hk.zalratec.databinding.RadioFilterBindingImpl;
import com.hk.zalratec.databinding.RankPageFragmentBinding;
import com.hk.zalratec.databinding.RechargeListBindingImpl;
import com.hk.zalratec.databinding.ReaderHeaderBindingImpl;
import com.hk.zalratec.databinding.ReaderSettingBindingImpl;
import com.hk.zalratec.databinding.ReaderTabsBinding;
import com.hk.zalratec.databinding.RefreshListBindingImpl;
import com.hk.zalratec.databinding.RefreshListBindingImpl2;
import com.hk.zalratec.databinding.ShelfBannerBindingImpl;
import com.hk.zalratec.databinding.TabGroupBindingImpl;
import com.hk.zalratec.databinding.TabPagerBinding2;
import com.hk.zalratec.databinding.TextGridBindingImpl;
import com.hk.zalratec.databinding.ToastBinding;
import com.hk.zalratec.databinding.ViewPagerBindingImpl;

import com.dalreto.base.BaseDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables tie together here, and they must agree. Every local index from 1 to 100 in
 * INTERNAL_LAYOUT_ID_LOOKUP needs a matching case in one of the two bind groups. Every tag string
 * tested in those cases also appears as a key in LayoutTagIds. To add a layout, you add its id and
 * next index, a case in the right group, and a tag entry. Missing any one of these makes that
 * layout return null or throw.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Maps a layout id, as passed to getDataBinder, to a dense local index 1..100 that the
     * bind-group switches use. An id missing from the table reads as 0 because SparseIntArray.get
     * returns 0 for absent keys. That is why index 0 is never stored and why callers test for
     * values greater than 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // The initial capacity of 100 matches the number of entries put below, so the array is
        // sized once for all of them. SparseIntArray keeps its keys sorted and finds them by
        // binary search.
        SparseIntArray sparseIntArray = new SparseIntArray(100);
        // The field is assigned before the remaining puts so that they can go through
        // INTERNAL_LAYOUT_ID_LOOKUP. The first put uses the local variable, which refers to the
        // same array.
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        // Worked example: getDataBinder with layout id 2131492892 reads local index 1. (1 - 1) /
        // 50 = 0 selects bindGroupOne, whose case 1 needs the tag "layout/activity_act_detail_0"
        // and returns a HeaderBindingImpl.
        sparseIntArray.put(2131492892, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492893, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492894, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492895, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492896, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492897, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492898, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492901, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492902, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492903, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492904, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492905, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492906, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492907, 14);
        // The keys skip values here (2131492907 is followed by 2131492909), but the local indexes
        // stay consecutive. The index counts table entries and does not depend on the gap between
        // keys.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492909, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492910, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492912, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492913, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492914, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492916, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492918, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492919, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492920, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492921, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492922, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492923, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492924, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492925, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492926, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492927, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492929, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492932, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492933, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492934, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492935, 35);
        // There is another jump in the keys, from 2131492935 to 2131492944, while the index goes
        // on from 35 to 36. Only the order of entries decides each index, and the keys are put in
        // ascending order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492944, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492946, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492947, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492948, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492949, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492950, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492956, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492973, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492974, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492979, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492980, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492981, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492983, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492990, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492993, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492994, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492998, 52);
        // Index 53 comes after the group boundary at 50. (53 - 1) / 50 = 1, so this id is served
        // by bindGroupTwo's case 53, which expects "layout/dialog_pay_type_0" and builds a
        // TabGroupBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493010, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493021, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493022, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493023, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493031, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493032, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493042, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493043, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493044, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493045, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493046, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493047, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493048, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493049, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493050, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493051, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493053, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493054, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493055, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493056, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493057, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493058, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493059, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493060, 76);
        // The keys jump widely here (2131493060 to 2131493112), yet the index only moves from 76
        // to 77. Ids between these two keys are simply absent and resolve to 0, which means "not
        // handled by this mapper".
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493112, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493116, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493122, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493123, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493142, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493147, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493162, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493176, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493180, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493195, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493196, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493212, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493213, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493215, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493219, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493220, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493221, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493222, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493223, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493231, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493251, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493252, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493315, 99);
        // 100 is the largest index. (100 - 1) / 50 = 1 keeps it in bindGroupTwo. Index 101 would
        // give group 2, which getDataBinder does not dispatch, so growing past 100 also needs a
        // third group and a branch for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493318, 100);
    }

    /**
     * Handles local indexes 1 through 50. Each case accepts exactly one tag string and builds one
     * binding class from the component and the root view. getDataBinder has already rejected a
     * null tag, so obj is non-null here. A non-String tag never equals a literal, so it reaches
     * the throw.
     */
    private final ViewDataBinding bindGroupOne(DataBindingComponent dataBindingComponent, View view, int layoutRes, Object obj) {
        // layoutRes is the local index from INTERNAL_LAYOUT_ID_LOOKUP, not the raw layout id.
        // Passing a raw id would fall through to default and yield null.
        switch (layoutRes) {
            case 1:
                // The literal is compared first, via "...".equals(obj), so this test works for any
                // object type. The trailing "_0" is part of the tag; a view tagged with any other
                // suffix or layout name fails the test.
                if ("layout/activity_act_detail_0".equals(obj)) {
                    return new HeaderBindingImpl(dataBindingComponent, view);
                }
                // The tag is present but does not match what this layout expects, for example
                // another layout's tag or a non-String object. The message names the expected
                // layout and shows the received tag, which helps trace which view was bound with
                // the wrong layout id.
                throw new IllegalArgumentException("The tag for activity_act_detail is invalid. Received: " + obj);
            case 2:
                if ("layout/activity_book_record_0".equals(obj)) {
                    return new RadioFilterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_record is invalid. Received: " + obj);
            case 3:
                if ("layout/activity_browse_novels_0".equals(obj)) {
                    return new ActivityBrowseNovelsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_browse_novels is invalid. Received: " + obj);
            case 4:
                if ("layout/activity_category_0".equals(obj)) {
                    return new ActivityCategoryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + obj);
            case 5:
                if ("layout/activity_daily_recommend_0".equals(obj)) {
                    return new ActivityDailyRecommendBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_daily_recommend is invalid. Received: " + obj);
            case 6:
                // The binding class chosen here does not follow the layout name. This case maps
                // activity_entry_column to NovelListBindingImpl2, and several others below pair
                // names just as loosely. When changing a case, go by this switch rather than by
                // the class names.
                if ("layout/activity_entry_column_0".equals(obj)) {
                    return new NovelListBindingImpl2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_entry_column is invalid. Received: " + obj);
            case 7:
                if ("layout/activity_file_system_0".equals(obj)) {
                    return new ActivityFileSystemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_file_system is invalid. Received: " + obj);
            case 8:
                if ("layout/activity_login_0".equals(obj)) {
                    return new ActivityLoginBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + obj);
            case 9:
                if ("layout/activity_logout_0".equals(obj)) {
                    return new ActivityLogoutBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + obj);
            case 10:
                if ("layout/activity_message_0".equals(obj)) {
                    return new ActivityMessageBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + obj);
            case 11:
                if ("layout/activity_message_detail_0".equals(obj)) {
                    return new ChapterItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + obj);
            case 12:
                if ("layout/activity_novel_chapter_0".equals(obj)) {
                    return new ChapterListItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_novel_chapter is invalid. Received: " + obj);
            case 13:
                if ("layout/activity_novel_info_0".equals(obj)) {
                    return new ActivityNovelInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_novel_info is invalid. Received: " + obj);
            case 14:
                if ("layout/activity_novel_list_0".equals(obj)) {
                    return new NovelListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + obj);
            case 15:
                if ("layout/activity_online_service_0".equals(obj)) {
                    return new ActivityOnlineServiceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_online_service is invalid. Received: " + obj);
            case 16:
                if ("layout/activity_pay_method_0".equals(obj)) {
                    return new ListHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_method is invalid. Received: " + obj);
            case 17:
                if ("layout/activity_privacy_setting_0".equals(obj)) {
                    return new ActivityPrivacySettingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + obj);
            case 18:
                if ("layout/activity_rank_tab_0".equals(obj)) {
                    return new ActivityRankTabBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rank_tab is invalid. Received: " + obj);
            case 19:
                if ("layout/activity_ranking_0".equals(obj)) {
                    return new ListPageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + obj);
            case 20:
                if ("layout/activity_reader_novel_0".equals(obj)) {
                    return new ActivityReaderNovelBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reader_novel is invalid. Received: " + obj);
            case 21:
                if ("layout/activity_recharge_0".equals(obj)) {
                    return new ActivityRechargeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + obj);
            case 22:
                if ("layout/activity_recharge_pay_0".equals(obj)) {
                    return new ActivityRechargePayBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_pay is invalid. Received: " + obj);
            case 23:
                if ("layout/activity_recharge_record_0".equals(obj)) {
                    return new ActivityRechargeRecordBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + obj);
            case 24:
                if ("layout/activity_recharge_status_0".equals(obj)) {
                    return new ChapterMenuBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_status is invalid. Received: " + obj);
            case 25:
                if ("layout/activity_recharge_v2_0".equals(obj)) {
                    return new ChapterHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_v2 is invalid. Received: " + obj);
            case 26:
                if ("layout/activity_result_search_0".equals(obj)) {
                    return new ActivityResultSearchBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_result_search is invalid. Received: " + obj);
            case 27:
                if ("layout/activity_review_0".equals(obj)) {
                    return new RefreshListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + obj);
            case 28:
                if ("layout/activity_setting_0".equals(obj)) {
                    return new ActivitySettingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + obj);
            case 29:
                if ("layout/activity_sign_0".equals(obj)) {
                    return new ActivitySignBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + obj);
            case 30:
                if ("layout/activity_sign_ruler_0".equals(obj)) {
                    return new ActivitySignRulerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_ruler is invalid. Received: " + obj);
            case 31:
                if ("layout/activity_stack_novel_list_0".equals(obj)) {
                    return new ActivityStackNovelListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_stack_novel_list is invalid. Received: " + obj);
            case 32:
                if ("layout/activity_tag_0".equals(obj)) {
                    return new BookDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + obj);
            case 33:
                if ("layout/activity_teenagers_0".equals(obj)) {
                    return new ActivityTeenagersBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_teenagers is invalid. Received: " + obj);
            case 34:
                if ("layout/activity_user_info_0".equals(obj)) {
                    return new ActivityUserInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + obj);
            case 35:
                if ("layout/activity_webview_0".equals(obj)) {
                    return new ActivityWebviewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + obj);
            case 36:
                if ("layout/binder_bought_recharge_item_0".equals(obj)) {
                    return new BinderBoughtRechargeItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_bought_recharge_item is invalid. Received: " + obj);
            case 37:
                if ("layout/binder_listen_recommend_book_0".equals(obj)) {
                    // Another pairing that only this switch defines: binder_listen_recommend_book
                    // produces a ToastBinding. Renaming either side without editing this case
                    // changes which binding a view receives.
                    return new ToastBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_listen_recommend_book is invalid. Received: " + obj);
            case 38:
                if ("layout/binder_listen_setting_item_0".equals(obj)) {
                    return new ChapterSeparatorBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_listen_setting_item is invalid. Received: " + obj);
            case 39:
                if ("layout/binder_message_answer_0".equals(obj)) {
                    return new BinderMessageAnswerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_message_answer is invalid. Received: " + obj);
            case 40:
                if ("layout/binder_message_notice_0".equals(obj)) {
                    return new TextGridBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_message_notice is invalid. Received: " + obj);
            case 41:
                if ("layout/binder_recharge_item_0".equals(obj)) {
                    return new BinderRechargeItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for binder_recharge_item is invalid. Received: " + obj);
            case 42:
                if ("layout/delegate_listen_0".equals(obj)) {
                    return new DelegateListenBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for delegate_listen is invalid. Received: " + obj);
            case 43:
                if ("layout/dialog_ad_download_0".equals(obj)) {
                    return new DialogAdDownloadBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ad_download is invalid. Received: " + obj);
            case 44:
                if ("layout/dialog_ad_listen_0".equals(obj)) {
                    return new DialogAdListenBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ad_listen is invalid. Received: " + obj);
            case 45:
                if ("layout/dialog_edit_avatar_0".equals(obj)) {
                    return new ReaderHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_avatar is invalid. Received: " + obj);
            case 46:
                if ("layout/dialog_edit_birthday_0".equals(obj)) {
                    return new DialogEditBirthdayBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_birthday is invalid. Received: " + obj);
            case 47:
                if ("layout/dialog_edit_gender_0".equals(obj)) {
                    return new DialogEditGenderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_gender is invalid. Received: " + obj);
            case 48:
                if ("layout/dialog_edit_nick_name_0".equals(obj)) {
                    return new DialogEditNickNameBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_nick_name is invalid. Received: " + obj);
            case 49:
                if ("layout/dialog_group_book_list_0".equals(obj)) {
                    return new DialogGroupBookListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_group_book_list is invalid. Received: " + obj);
            case 50:
                if ("layout/dialog_interest_show_0".equals(obj)) {
                    return new ShelfBannerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_interest_show is invalid. Received: " + obj);
            // Reached only for indexes outside 1..50. getDataBinder sends only 1..50 here, so this
            // branch is a fallback that returns null rather than throwing.
            default:
                return null;
        }
    }

    /**
     * Same contract as bindGroupOne, for local indexes 51 through 100. The split into two methods
     * keeps each switch at 50 cases. getDataBinder picks the method with (index - 1) / 50.
     */
    private final ViewDataBinding bindGroupTwo(DataBindingComponent dataBindingComponent, View view, int layoutRes, Object obj) {
        switch (layoutRes) {
            // The first index of this group. 51 gives (51 - 1) / 50 = 1, while 50 gives 49 / 50 =
            // 0, so the boundary lies exactly between cases 50 and 51.
            case 51:
                if ("layout/dialog_interest_show2_0".equals(obj)) {
                    return new BookshelfBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_interest_show2 is invalid. Received: " + obj);
            case 52:
                if ("layout/dialog_lister_item_setting_0".equals(obj)) {
                    return new DialogListerItemSettingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lister_item_setting is invalid. Received: " + obj);
            case 53:
                if ("layout/dialog_pay_type_0".equals(obj)) {
                    return new TabGroupBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_pay_type is invalid. Received: " + obj);
            case 54:
                if ("layout/dialog_reader_recharge_0".equals(obj)) {
                    return new RechargeListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reader_recharge is invalid. Received: " + obj);
            case 55:
                if ("layout/dialog_recharge_0".equals(obj)) {
                    return new DialogRechargeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + obj);
            case 56:
                if ("layout/dialog_recharge_act_0".equals(obj)) {
                    return new DialogRechargeActBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_recharge_act is invalid. Received: " + obj);
            case 57:
                if ("layout/dialog_sign_reward_0".equals(obj)) {
                    return new DialogSignRewardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sign_reward is invalid. Received: " + obj);
            case 58:
                if ("layout/dialog_sign_success_0".equals(obj)) {
                    return new ReaderSettingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sign_success is invalid. Received: " + obj);
            case 59:
                if ("layout/fragment_book_download_record_0".equals(obj)) {
                    return new FragmentBookDownloadRecordBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_download_record is invalid. Received: " + obj);
            case 60:
                // Tags are matched exactly and case-sensitively.
                // "layout/fragment_book_reader_record_0" must be identical to the key stored in
                // LayoutTagIds, or getLayoutId and this check would disagree for the same layout.
                if ("layout/fragment_book_reader_record_0".equals(obj)) {
                    return new FragmentBookReaderRecordBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_reader_record is invalid. Received: " + obj);
            case 61:
                if ("layout/fragment_book_shelf_0".equals(obj)) {
                    return new FragmentBookShelfBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_shelf is invalid. Received: " + obj);
            case 62:
                if ("layout/fragment_bookshelf2_0".equals(obj)) {
                    return new FragmentBookshelf2Binding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bookshelf2 is invalid. Received: " + obj);
            case 63:
                if ("layout/fragment_category_0".equals(obj)) {
                    return new ReaderTabsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + obj);
            case 64:
                if ("layout/fragment_category_item_0".equals(obj)) {
                    return new ActivityTagBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_item is invalid. Received: " + obj);
            case 65:
                if ("layout/fragment_category_novels_0".equals(obj)) {
                    return new FragmentCategoryNovelsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_novels is invalid. Received: " + obj);
            case 66:
                if ("layout/fragment_discovery_video_item_0".equals(obj)) {
                    return new ViewPagerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery_video_item is invalid. Received: " + obj);
            case 67:
                if ("layout/fragment_discovery_video_tab_0".equals(obj)) {
                    return new CategoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery_video_tab is invalid. Received: " + obj);
            case 68:
                if ("layout/fragment_gender_rank_0".equals(obj)) {
                    return new FragmentGenderRankBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gender_rank is invalid. Received: " + obj);
            case 69:
                if ("layout/fragment_library_0".equals(obj)) {
                    return new FragmentLibraryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + obj);
            case 70:
                if ("layout/fragment_library_child_0".equals(obj)) {
                    return new FragmentLibraryChildBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_library_child is invalid. Received: " + obj);
            case 71:
                if ("layout/fragment_library_novels_0".equals(obj)) {
                    return new FragmentLibraryNovelsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_library_novels is invalid. Received: " + obj);
            case 72:
                if ("layout/fragment_message_0".equals(obj)) {
                    return new FragmentMessageBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + obj);
            case 73:
                if ("layout/fragment_mine_0".equals(obj)) {
                    return new FragmentMineBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + obj);
            case 74:
                if ("layout/fragment_rank_0".equals(obj)) {
                    return new FragmentRankBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + obj);
            case 75:
                if ("layout/fragment_recharge_0".equals(obj)) {
                    return new FragmentRechargeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + obj);
            case 76:
                if ("layout/fragment_stack_0".equals(obj)) {
                    return new DetailHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_stack is invalid. Received: " + obj);
            case 77:
                if ("layout/item_daily_recommend_0".equals(obj)) {
                    // item_daily_recommend builds ItemNovelBindingImpl, while item_novel at case
                    // 79 builds ItemNovelBinding. The two similar class names belong to different
                    // layouts and are not interchangeable.
                    return new ItemNovelBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_daily_recommend is invalid. Received: " + obj);
            case 78:
                if ("layout/item_interest_card_item2_0".equals(obj)) {
                    return new ItemInterestCardItem2Binding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_interest_card_item2 is invalid. Received: " + obj);
            case 79:
                if ("layout/item_novel_0".equals(obj)) {
                    return new ItemNovelBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_novel is invalid. Received: " + obj);
            case 80:
                if ("layout/item_novel_chapter_0".equals(obj)) {
                    return new ItemTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_novel_chapter is invalid. Received: " + obj);
            case 81:
                if ("layout/item_search_novel_one_0".equals(obj)) {
                    return new ItemSearchNovelOneBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_search_novel_one is invalid. Received: " + obj);
            case 82:
                if ("layout/item_sign_0".equals(obj)) {
                    return new ItemSignBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sign is invalid. Received: " + obj);
            case 83:
                if ("layout/layout_daily_rec_cover_0".equals(obj)) {
                    return new LayoutDailyRecCoverBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_daily_rec_cover is invalid. Received: " + obj);
            case 84:
                if ("layout/layout_page_header_0".equals(obj)) {
                    return new LayoutPageHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_page_header is invalid. Received: " + obj);
            case 85:
                if ("layout/layout_recharge_button_0".equals(obj)) {
                    return new LayoutRechargeButtonBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_recharge_button is invalid. Received: " + obj);
            case 86:
                if ("layout/layout_vip_card_0".equals(obj)) {
                    return new LayoutVipCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_vip_card is invalid. Received: " + obj);
            case 87:
                if ("layout/layout_vip_card_v2_0".equals(obj)) {
                    return new LayoutVipCardV2Binding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_vip_card_v2 is invalid. Received: " + obj);
            case 88:
                if ("layout/module_activity_discovery_tab_0".equals(obj)) {
                    return new ModuleActivityDiscoveryTabBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_activity_discovery_tab is invalid. Received: " + obj);
            case 89:
                if ("layout/module_activity_feedback_0".equals(obj)) {
                    return new TabPagerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_activity_feedback is invalid. Received: " + obj);
            case 90:
                if ("layout/module_browse_novel_item_0".equals(obj)) {
                    return new ItemCoverBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_browse_novel_item is invalid. Received: " + obj);
            case 91:
                if ("layout/module_fragment_discovery_item_0".equals(obj)) {
                    return new ModuleFragmentDiscoveryItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_fragment_discovery_item is invalid. Received: " + obj);
            case 92:
                if ("layout/module_fragment_discovery_tab_0".equals(obj)) {
                    return new ModuleFragmentDiscoveryTabBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_fragment_discovery_tab is invalid. Received: " + obj);
            case 93:
                if ("layout/module_fragment_entry_rank_0".equals(obj)) {
                    return new RefreshListBindingImpl2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_fragment_entry_rank is invalid. Received: " + obj);
            case 94:
                if ("layout/module_fragment_lack_book_feedback_0".equals(obj)) {
                    return new ModuleFragmentLackBookFeedbackBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_fragment_lack_book_feedback is invalid. Received: " + obj);
            case 95:
                if ("layout/module_fragment_product_feedback_0".equals(obj)) {
                    return new ModuleFragmentProductFeedbackBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_fragment_product_feedback is invalid. Received: " + obj);
            case 96:
                if ("layout/module_novel_item_0".equals(obj)) {
                    return new NovelInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_novel_item is invalid. Received: " + obj);
            case 97:
                if ("layout/module_recycle_ranking_item_0".equals(obj)) {
                    return new ModuleRecycleRankingItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_recycle_ranking_item is invalid. Received: " + obj);
            case 98:
                if ("layout/module_recycle_review_book_item_0".equals(obj)) {
                    return new ModuleRecycleReviewBookItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for module_recycle_review_book_item is invalid. Received: " + obj);
            case 99:
                if ("layout/pay_result_0".equals(obj)) {
                    return new PayResultBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_result is invalid. Received: " + obj);
            case 100:
                if ("layout/rank_page_fragment_0".equals(obj)) {
                    return new RankPageFragmentBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rank_page_fragment is invalid. Received: " + obj);
            // Any index not listed in 51..100 ends here with null. getDataBinder sends only
            // 51..100 to this method.
            default:
                return null;
        }
    }

    /**
     * Returns the other mappers that work beside this one: the data binding library's
     * base-adapters mapper and BaseDataBinderMapper. Every call builds new instances rather than
     * reusing shared ones.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        // This DataBinderMapperImpl is the one from androidx.databinding.library.baseAdapters, per
        // the import, not a class of this package.
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new BaseDataBinderMapper());
        return arrayList;
    }

    /**
     * Holder class, so the name table is built only when convertBrIdToString first touches
     * BrIdNames.mapper. Java runs a class's static initializer on first use and does it once,
     * under the JVM's class-initialization lock.
     */
    private static class BrIdNames {
        /**
         * The keys are the binding variable ids 0..4, and the values are their names. The capacity
         * of 5 equals the number of puts below.
         */
        static final SparseArray<String> mapper = new SparseArray<>(5);

        static {
            // Id 0 is reserved for the "_all" entry. The other ids follow in the order info, list,
            // name, vm.
            mapper.put(0, "_all");
            mapper.put(1, "info");
            mapper.put(2, "list");
            mapper.put(3, "name");
            mapper.put(4, "vm");
        }
    }

    /**
     * Turns a variable id into its name through BrIdNames. Example: 3 yields "name". An id outside
     * 0..4, including negatives, yields null because SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.mapper.get(localId);
    }

    /**
     * Holder for the tag-to-layout table used by getLayoutId. It is built on first access, like
     * BrIdNames, so the 100 puts do not run until a tag is looked up.
     */
    private static class LayoutTagIds {
        /**
         * The capacity of 100 is the HashMap's initial table hint, not a limit. With 100 entries
         * and the default load factor, the map may still resize once as it fills.
         */
        static final HashMap<String, Integer> mapper = new HashMap<>(100);

        static {
            // Each key is the same literal that a bind-group case compares against, mapped to the
            // layout's R.layout constant. Example: "layout/activity_act_detail_0" maps to
            // R.layout.activity_act_detail, and case 1 in bindGroupOne accepts that same tag.
            mapper.put("layout/activity_act_detail_0", Integer.valueOf(R.layout.activity_act_detail));
            mapper.put("layout/activity_book_record_0", Integer.valueOf(R.layout.activity_book_record));
            mapper.put("layout/activity_browse_novels_0", Integer.valueOf(R.layout.activity_browse_novels));
            mapper.put("layout/activity_category_0", Integer.valueOf(R.layout.activity_category));
            mapper.put("layout/activity_daily_recommend_0", Integer.valueOf(R.layout.activity_daily_recommend));
            mapper.put("layout/activity_entry_column_0", Integer.valueOf(R.layout.activity_entry_column));
            mapper.put("layout/activity_file_system_0", Integer.valueOf(R.layout.activity_file_system));
            mapper.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            mapper.put("layout/activity_logout_0", Integer.valueOf(R.layout.activity_logout));
            mapper.put("layout/activity_message_0", Integer.valueOf(R.layout.activity_message));
            mapper.put("layout/activity_message_detail_0", Integer.valueOf(R.layout.activity_message_detail));
            mapper.put("layout/activity_novel_chapter_0", Integer.valueOf(R.layout.activity_novel_chapter));
            mapper.put("layout/activity_novel_info_0", Integer.valueOf(R.layout.activity_novel_info));
            mapper.put("layout/activity_novel_list_0", Integer.valueOf(R.layout.activity_novel_list));
            mapper.put("layout/activity_online_service_0", Integer.valueOf(R.layout.activity_online_service));
            mapper.put("layout/activity_pay_method_0", Integer.valueOf(R.layout.activity_pay_method));
            mapper.put("layout/activity_privacy_setting_0", Integer.valueOf(R.layout.activity_privacy_setting));
            mapper.put("layout/activity_rank_tab_0", Integer.valueOf(R.layout.activity_rank_tab));
            mapper.put("layout/activity_ranking_0", Integer.valueOf(R.layout.activity_ranking));
            mapper.put("layout/activity_reader_novel_0", Integer.valueOf(R.layout.activity_reader_novel));
            mapper.put("layout/activity_recharge_0", Integer.valueOf(R.layout.activity_recharge));
            mapper.put("layout/activity_recharge_pay_0", Integer.valueOf(R.layout.activity_recharge_pay));
            mapper.put("layout/activity_recharge_record_0", Integer.valueOf(R.layout.activity_recharge_record));
            mapper.put("layout/activity_recharge_status_0", Integer.valueOf(R.layout.activity_recharge_status));
            mapper.put("layout/activity_recharge_v2_0", Integer.valueOf(R.layout.activity_recharge_v2));
            mapper.put("layout/activity_result_search_0", Integer.valueOf(R.layout.activity_result_search));
            mapper.put("layout/activity_review_0", Integer.valueOf(R.layout.activity_review));
            mapper.put("layout/activity_setting_0", Integer.valueOf(R.layout.activity_setting));
            mapper.put("layout/activity_sign_0", Integer.valueOf(R.layout.activity_sign));
            mapper.put("layout/activity_sign_ruler_0", Integer.valueOf(R.layout.activity_sign_ruler));
            mapper.put("layout/activity_stack_novel_list_0", Integer.valueOf(R.layout.activity_stack_novel_list));
            mapper.put("layout/activity_tag_0", Integer.valueOf(R.layout.activity_tag));
            mapper.put("layout/activity_teenagers_0", Integer.valueOf(R.layout.activity_teenagers));
            mapper.put("layout/activity_user_info_0", Integer.valueOf(R.layout.activity_user_info));
            mapper.put("layout/activity_webview_0", Integer.valueOf(R.layout.activity_webview));
            mapper.put("layout/binder_bought_recharge_item_0", Integer.valueOf(R.layout.binder_bought_recharge_item));
            mapper.put("layout/binder_listen_recommend_book_0", Integer.valueOf(R.layout.binder_listen_recommend_book));
            mapper.put("layout/binder_listen_setting_item_0", Integer.valueOf(R.layout.binder_listen_setting_item));
            mapper.put("layout/binder_message_answer_0", Integer.valueOf(R.layout.binder_message_answer));
            mapper.put("layout/binder_message_notice_0", Integer.valueOf(R.layout.binder_message_notice));
            mapper.put("layout/binder_recharge_item_0", Integer.valueOf(R.layout.binder_recharge_item));
            mapper.put("layout/delegate_listen_0", Integer.valueOf(R.layout.delegate_listen));
            mapper.put("layout/dialog_ad_download_0", Integer.valueOf(R.layout.dialog_ad_download));
            mapper.put("layout/dialog_ad_listen_0", Integer.valueOf(R.layout.dialog_ad_listen));
            mapper.put("layout/dialog_edit_avatar_0", Integer.valueOf(R.layout.dialog_edit_avatar));
            mapper.put("layout/dialog_edit_birthday_0", Integer.valueOf(R.layout.dialog_edit_birthday));
            mapper.put("layout/dialog_edit_gender_0", Integer.valueOf(R.layout.dialog_edit_gender));
            mapper.put("layout/dialog_edit_nick_name_0", Integer.valueOf(R.layout.dialog_edit_nick_name));
            mapper.put("layout/dialog_group_book_list_0", Integer.valueOf(R.layout.dialog_group_book_list));
            mapper.put("layout/dialog_interest_show_0", Integer.valueOf(R.layout.dialog_interest_show));
            // Keys are unique strings, so a duplicate put would silently replace the earlier
            // value. "dialog_interest_show2" and "dialog_interest_show" differ, and both are kept.
            mapper.put("layout/dialog_interest_show2_0", Integer.valueOf(R.layout.dialog_interest_show2));
            mapper.put("layout/dialog_lister_item_setting_0", Integer.valueOf(R.layout.dialog_lister_item_setting));
            mapper.put("layout/dialog_pay_type_0", Integer.valueOf(R.layout.dialog_pay_type));
            mapper.put("layout/dialog_reader_recharge_0", Integer.valueOf(R.layout.dialog_reader_recharge));
            mapper.put("layout/dialog_recharge_0", Integer.valueOf(R.layout.dialog_recharge));
            mapper.put("layout/dialog_recharge_act_0", Integer.valueOf(R.layout.dialog_recharge_act));
            mapper.put("layout/dialog_sign_reward_0", Integer.valueOf(R.layout.dialog_sign_reward));
            mapper.put("layout/dialog_sign_success_0", Integer.valueOf(R.layout.dialog_sign_success));
            mapper.put("layout/fragment_book_download_record_0", Integer.valueOf(R.layout.fragment_book_download_record));
            mapper.put("layout/fragment_book_reader_record_0", Integer.valueOf(R.layout.fragment_book_reader_record));
            mapper.put("layout/fragment_book_shelf_0", Integer.valueOf(R.layout.fragment_book_shelf));
            mapper.put("layout/fragment_bookshelf2_0", Integer.valueOf(R.layout.fragment_bookshelf2));
            mapper.put("layout/fragment_category_0", Integer.valueOf(R.layout.fragment_category));
            mapper.put("layout/fragment_category_item_0", Integer.valueOf(R.layout.fragment_category_item));
            mapper.put("layout/fragment_category_novels_0", Integer.valueOf(R.layout.fragment_category_novels));
            mapper.put("layout/fragment_discovery_video_item_0", Integer.valueOf(R.layout.fragment_discovery_video_item));
            mapper.put("layout/fragment_discovery_video_tab_0", Integer.valueOf(R.layout.fragment_discovery_video_tab));
            mapper.put("layout/fragment_gender_rank_0", Integer.valueOf(R.layout.fragment_gender_rank));
            mapper.put("layout/fragment_library_0", Integer.valueOf(R.layout.fragment_library));
            mapper.put("layout/fragment_library_child_0", Integer.valueOf(R.layout.fragment_library_child));
            mapper.put("layout/fragment_library_novels_0", Integer.valueOf(R.layout.fragment_library_novels));
            mapper.put("layout/fragment_message_0", Integer.valueOf(R.layout.fragment_message));
            mapper.put("layout/fragment_mine_0", Integer.valueOf(R.layout.fragment_mine));
            mapper.put("layout/fragment_rank_0", Integer.valueOf(R.layout.fragment_rank));
            mapper.put("layout/fragment_recharge_0", Integer.valueOf(R.layout.fragment_recharge));
            mapper.put("layout/fragment_stack_0", Integer.valueOf(R.layout.fragment_stack));
            mapper.put("layout/item_daily_recommend_0", Integer.valueOf(R.layout.item_daily_recommend));
            mapper.put("layout/item_interest_card_item2_0", Integer.valueOf(R.layout.item_interest_card_item2));
            mapper.put("layout/item_novel_0", Integer.valueOf(R.layout.item_novel));
            mapper.put("layout/item_novel_chapter_0", Integer.valueOf(R.layout.item_novel_chapter));
            mapper.put("layout/item_search_novel_one_0", Integer.valueOf(R.layout.item_search_novel_one));
            mapper.put("layout/item_sign_0", Integer.valueOf(R.layout.item_sign));
            mapper.put("layout/layout_daily_rec_cover_0", Integer.valueOf(R.layout.layout_daily_rec_cover));
            mapper.put("layout/layout_page_header_0", Integer.valueOf(R.layout.layout_page_header));
            mapper.put("layout/layout_recharge_button_0", Integer.valueOf(R.layout.layout_recharge_button));
            mapper.put("layout/layout_vip_card_0", Integer.valueOf(R.layout.layout_vip_card));
            mapper.put("layout/layout_vip_card_v2_0", Integer.valueOf(R.layout.layout_vip_card_v2));
            mapper.put("layout/module_activity_discovery_tab_0", Integer.valueOf(R.layout.module_activity_discovery_tab));
            mapper.put("layout/module_activity_feedback_0", Integer.valueOf(R.layout.module_activity_feedback));
            mapper.put("layout/module_browse_novel_item_0", Integer.valueOf(R.layout.module_browse_novel_item));
            mapper.put("layout/module_fragment_discovery_item_0", Integer.valueOf(R.layout.module_fragment_discovery_item));
            mapper.put("layout/module_fragment_discovery_tab_0", Integer.valueOf(R.layout.module_fragment_discovery_tab));
            mapper.put("layout/module_fragment_entry_rank_0", Integer.valueOf(R.layout.module_fragment_entry_rank));
            mapper.put("layout/module_fragment_lack_book_feedback_0", Integer.valueOf(R.layout.module_fragment_lack_book_feedback));
            mapper.put("layout/module_fragment_product_feedback_0", Integer.valueOf(R.layout.module_fragment_product_feedback));
            mapper.put("layout/module_novel_item_0", Integer.valueOf(R.layout.module_novel_item));
            mapper.put("layout/module_recycle_ranking_item_0", Integer.valueOf(R.layout.module_recycle_ranking_item));
            mapper.put("layout/module_recycle_review_book_item_0", Integer.valueOf(R.layout.module_recycle_review_book_item));
            mapper.put("layout/pay_result_0", Integer.valueOf(R.layout.pay_result));
            // The last entry pairs with case 100 in bindGroupTwo. The map and the switches hold
            // the same 100 tag strings.
            mapper.put("layout/rank_page_fragment_0", Integer.valueOf(R.layout.rank_page_fragment));
        }
    }

    /**
     * Builds a binding for a single root view. If layoutId is not in the lookup, the method
     * returns null without reading the tag, so untagged views of unknown layouts do not throw. A
     * known layout requires a non-null tag, and the chosen group then checks that the tag's value
     * matches.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example of a miss: an id absent from the table reads as 0, so the branch below is
        // skipped and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Local indexes start at 1, so a positive value means the layout is handled here, and 0
        // means it is not.
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known, and it is what the group methods
            // compare against their expected "layout/..._0" strings.
            Object tag = view.getTag();
            // A known layout with no tag is an error, not a null result. It surfaces as a
            // RuntimeException, while a wrong tag value surfaces as IllegalArgumentException in
            // the group method.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50
            int i = (localizedLayoutId - 1) / 50;
            // Group 0 holds indexes 1..50. Example: index 50 gives 49 / 50 = 0.
            if (i == 0) {
                return bindGroupOne(dataBindingComponent, view, localizedLayoutId, tag);
            }
            // Group 1 holds indexes 51..100. Example: index 100 gives 99 / 50 = 1.
            if (i == 1) {
                return bindGroupTwo(dataBindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for unknown layout ids, and for any index whose group is neither 0 nor 1.
        return null;
    }

    /**
     * The multi-view variant never constructs a binding. It returns null in every case where it
     * does not throw. It throws only when the layout is known here and the first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // The conditions are tested left to right and stop at the first true one. The null and
        // empty checks run before viewArr[0] is read, so an empty array cannot cause an index
        // error. The tag is read only for layouts present in the lookup. Only the first view's tag
        // is inspected; the others are ignored.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        // Every earlier condition was false here: the array is non-empty, the layout is known, and
        // viewArr[0] has a null tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Resolves a view tag string such as "layout/item_sign_0" to its R.layout id through
     * LayoutTagIds. It returns 0 both for null input and for any tag not in the table, so 0 means
     * "not a tag this mapper knows".
     */
    @Override
    public int getLayoutId(String str) {
        Integer num;
        // The null check must come first, and the assignment inside the condition gets the lookup
        // result and tests it in one step. A key that is absent gives null here and leads to the 0
        // return.
        if (str == null || (num = LayoutTagIds.mapper.get(str)) == null) {
            return 0;
        }
        // Unboxing is reached only for non-null values, so it cannot throw here.
        return num.intValue();
    }
}
