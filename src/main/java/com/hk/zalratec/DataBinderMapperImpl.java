/*
 * Turns a layout id plus an inflated root view into the matching generated binding, and maps root
 * tags back to layout ids and BR ids to property names. getDataBinder converts the R.layout id to
 * a dense local id and routes it to one of five factory methods by (localId - 1) / 50. That method
 * checks the root's tag before it constructs the binding. getLayoutId reads a separate tag-to-id
 * HashMap, so that map and the id table must list the same layouts. All tables are static and are
 * only read once filled: the id table is filled when this class loads, and the two nested holder
 * classes are filled on first use.
 */
package com.hk.zalratec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.databinding.ActivityAccountDetailBindingImpl;
import com.hk.zalratec.databinding.ActivityActDetailBindingImpl;
import com.hk.zalratec.databinding.ActivityAuthorInfoBindingImpl;
import com.hk.zalratec.databinding.ActivityBookGroupDetailBindingImpl;
import com.hk.zalratec.databinding.ActivityBookRecordBindingImpl;
import com.hk.zalratec.databinding.ActivityBrowseNovelsBindingImpl;
import com.hk.zalratec.databinding.ActivityCategoryBindingImpl;
import com.hk.zalratec.databinding.ActivityCategorySelectBindingImpl;
import com.hk.zalratec.databinding.ActivityDailyRecommendBindingImpl;
import com.hk.zalratec.databinding.ActivityEntryColumnBindingImpl;
import com.hk.zalratec.databinding.ActivityFileSystemBindingImpl;
import com.hk.zalratec.databinding.ActivityFragBindingImpl;
import com.hk.zalratec.databinding.ActivityGenderSelectBindingImpl;
import com.hk.zalratec.databinding.ActivityGenderSettingBindingImpl;
import com.hk.zalratec.databinding.ActivityLoginBindingImpl;
import com.hk.zalratec.databinding.ActivityLogoutBindingImpl;
import com.hk.zalratec.databinding.ActivityMessageBindingImpl;
import com.hk.zalratec.databinding.ActivityMessageDetailBindingImpl;
import com.hk.zalratec.databinding.ActivityMoreNovelCommentBindingImpl;
import com.hk.zalratec.databinding.ActivityMyAccountBindingImpl;
import com.hk.zalratec.databinding.ActivityNovelChapterBindingImpl;
import com.hk.zalratec.databinding.ActivityNovelInfoBindingImpl;
import com.hk.zalratec.databinding.ActivityNovelListBindingImpl;
import com.hk.zalratec.databinding.ActivityOneKeyLoginBindingImpl;
import com.hk.zalratec.databinding.ActivityOnlineServiceBindingImpl;
import com.hk.zalratec.databinding.ActivityPageFragmentBindingImpl;
import com.hk.zalratec.databinding.ActivityPayMethodBindingImpl;
import com.hk.zalratec.databinding.ActivityPrivacySettingBindingImpl;
import com.hk.zalratec.databinding.ActivityRankBindingImpl;
import com.hk.zalratec.databinding.ActivityRankTabBindingImpl;
import com.hk.zalratec.databinding.ActivityRankingBindingImpl;
import com.hk.zalratec.databinding.ActivityReaderGuideBindingImpl;
import com.hk.zalratec.databinding.ActivityReaderNovelBindingImpl;
import com.hk.zalratec.databinding.ActivityRechargePayBindingImpl;
import com.hk.zalratec.databinding.ActivityRechargeRecordBindingImpl;
import com.hk.zalratec.databinding.ActivityRechargeStatusBindingImpl;
import com.hk.zalratec.databinding.ActivityRechargeV2BindingImpl;
import com.hk.zalratec.databinding.ActivityRecommendModuleMoreBindingImpl;
import com.hk.zalratec.databinding.ActivityResultSearchBindingImpl;
import com.hk.zalratec.databinding.ActivityReviewBindingImpl;
import com.hk.zalratec.databinding.ActivitySearchBookBindingImpl;
import com.hk.zalratec.databinding.ActivitySettingBindingImpl;
import com.hk.zalratec.databinding.ActivitySignBindingImpl;
import com.hk.zalratec.databinding.ActivitySignRulerBindingImpl;
import com.hk.zalratec.databinding.ActivityStackNovelListBindingImpl;
import com.hk.zalratec.databinding.ActivityStartBindingImpl;
import com.hk.zalratec.databinding.ActivitySubTestBindingImpl;
import com.hk.zalratec.databinding.ActivityTagBindingImpl;
import com.hk.zalratec.databinding.ActivityTagListBindingImpl;
import com.hk.zalratec.databinding.ActivityTeenagersBindingImpl;
import com.hk.zalratec.databinding.ActivityUserInfoBindingImpl;
import com.hk.zalratec.databinding.ActivityWebviewBindingImpl;
import com.hk.zalratec.databinding.BinderAuthorRecNovelBindingImpl;
import com.hk.zalratec.databinding.BinderBookShelfTopBindingImpl;
import com.hk.zalratec.databinding.BinderBookshelfBannerBindingImpl;
import com.hk.zalratec.databinding.BinderBoughtRechargeItemBindingImpl;
import com.hk.zalratec.databinding.BinderClassifyTagBindingImpl;
import com.hk.zalratec.databinding.BinderGuideNovelBannerBindingImpl;
import com.hk.zalratec.databinding.BinderItemRechargeSpBindingImpl;
import com.hk.zalratec.databinding.BinderLimitFreeBookBindingImpl;
import com.hk.zalratec.databinding.BinderListenRecommendBookBindingImpl;
import com.hk.zalratec.databinding.BinderListenSettingItemBindingImpl;
import com.hk.zalratec.databinding.BinderMessageAnswerBindingImpl;
import com.hk.zalratec.databinding.BinderMessageNoticeBindingImpl;
import com.hk.zalratec.databinding.BinderNovelCommentBindingImpl;
import com.hk.zalratec.databinding.BinderNovelCommentEvaluateBindingImpl;
import com.hk.zalratec.databinding.BinderNovelCommentStyle2BindingImpl;
import com.hk.zalratec.databinding.BinderReaderExitRecBindingImpl;
import com.hk.zalratec.databinding.BinderRecAuthorBindingImpl;
import com.hk.zalratec.databinding.BinderRecBookGroupBindingImpl;
import com.hk.zalratec.databinding.BinderRecHotTagBindingImpl;
import com.hk.zalratec.databinding.BinderRecNewBookBindingImpl;
import com.hk.zalratec.databinding.BinderRecNovelBindingImpl;
import com.hk.zalratec.databinding.BinderRecYourLikeBindingImpl;
import com.hk.zalratec.databinding.BinderRechargeItemBindingImpl;
import com.hk.zalratec.databinding.BinderRechargeVipSingleLineBindingImpl;
import com.hk.zalratec.databinding.BinderRechargeVipStyleBindingImpl;
import com.hk.zalratec.databinding.BinderRechargeVipStyleLargeBindingImpl;
import com.hk.zalratec.databinding.BinderRecommendNewBookSingleBindingImpl;
import com.hk.zalratec.databinding.BinderRecommendNewBookSpanBindingImpl;
import com.hk.zalratec.databinding.BinderRecommendRankBindingImpl;
import com.hk.zalratec.databinding.BinderSearchHotTagBindingImpl;
import com.hk.zalratec.databinding.BinderSearchNovelBindingImpl;
import com.hk.zalratec.databinding.BinderSearchRecommendNovelBindingImpl;
import com.hk.zalratec.databinding.BinderSearchTopNovelBindingImpl;
import com.hk.zalratec.databinding.BinderTagNovelBindingImpl;
import com.hk.zalratec.databinding.BinderWelfareButtonBindingImpl;
import com.hk.zalratec.databinding.DelegateChapterEndTaskBindingImpl;
import com.hk.zalratec.databinding.DelegateListenBindingImpl;
import com.hk.zalratec.databinding.DelegateRechargeFullPageBindingImpl;
import com.hk.zalratec.databinding.DelegateRechargePageBindingImpl;
import com.hk.zalratec.databinding.DelegateSearchResultBindingImpl;
import com.hk.zalratec.databinding.DelegateUnlockBySpBindingImpl;
import com.hk.zalratec.databinding.DialogAdDownloadBindingImpl;
import com.hk.zalratec.databinding.DialogAdListenBindingImpl;
import com.hk.zalratec.databinding.DialogAutoReadBindingImpl;
import com.hk.zalratec.databinding.DialogBookCommendBindingImpl;
import com.hk.zalratec.databinding.DialogBookDetailBindingImpl;
import com.hk.zalratec.databinding.DialogCategorySelectBindingImpl;
import com.hk.zalratec.databinding.DialogDailyRedPacketOldUserBindingImpl;
import com.hk.zalratec.databinding.DialogEditAvatarBindingImpl;
import com.hk.zalratec.databinding.DialogEditBirthdayBindingImpl;
import com.hk.zalratec.databinding.DialogEditGenderBindingImpl;
import com.hk.zalratec.databinding.DialogEditNickNameBindingImpl;
import com.hk.zalratec.databinding.DialogExitAppWelfareBindingImpl;
import com.hk.zalratec.databinding.DialogExitReaderRedPacketBindingImpl;
import com.hk.zalratec.databinding.DialogGetGoldBindingImpl;
import com.hk.zalratec.databinding.DialogGetVipDaysBindingImpl;
import com.hk.zalratec.databinding.DialogGroupBookListBindingImpl;
import com.hk.zalratec.databinding.DialogIntegralDrawGuideBindingImpl;
import com.hk.zalratec.databinding.DialogInterestShow2BindingImpl;
import com.hk.zalratec.databinding.DialogInterestShowBindingImpl;
import com.hk.zalratec.databinding.DialogLimitCouponBindingImpl;
import com.hk.zalratec.databinding.DialogListerItemSettingBindingImpl;
import com.hk.zalratec.databinding.DialogNewUserWelfareBindingImpl;
import com.hk.zalratec.databinding.DialogNewUserWelfareV5BindingImpl;
import com.hk.zalratec.databinding.DialogNoReaderPageAdBindingImpl;
import com.hk.zalratec.databinding.DialogNotifyUnlockChapterAdBindingImpl;
import com.hk.zalratec.databinding.DialogPayTypeBindingImpl;
import com.hk.zalratec.databinding.DialogReadExitRecListBindingImpl;
import com.hk.zalratec.databinding.DialogReaderExitRecBindingImpl;
import com.hk.zalratec.databinding.DialogReaderGuideNovelBindingImpl;
import com.hk.zalratec.databinding.DialogReaderRechargeBindingImpl;
import com.hk.zalratec.databinding.DialogReaderSettingBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeActBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeConfirmBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeOldUserActBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeSpBindingImpl;
import com.hk.zalratec.databinding.DialogSearchExitRecBindingImpl;
import com.hk.zalratec.databinding.DialogSignRewardBindingImpl;
import com.hk.zalratec.databinding.DialogSignSuccessBindingImpl;
import com.hk.zalratec.databinding.DialogUnlockChapterNotifyBindingImpl;
import com.hk.zalratec.databinding.FragmentAccountDetailBindingImpl;
import com.hk.zalratec.databinding.FragmentBookDownloadRecordBindingImpl;
import com.hk.zalratec.databinding.FragmentBookReaderRecordBindingImpl;
import com.hk.zalratec.databinding.FragmentBookShelfBindingImpl;
import com.hk.zalratec.databinding.FragmentBookshelf2BindingImpl;
import com.hk.zalratec.databinding.FragmentCategoryBindingImpl;
import com.hk.zalratec.databinding.FragmentCategoryItemBindingImpl;
import com.hk.zalratec.databinding.FragmentCategoryNovelsBindingImpl;
import com.hk.zalratec.databinding.FragmentDiscoveryVideoItemBindingImpl;
import com.hk.zalratec.databinding.FragmentDiscoveryVideoTabBindingImpl;
import com.hk.zalratec.databinding.FragmentDramaBindingImpl;
import com.hk.zalratec.databinding.FragmentGenderRankBindingImpl;
import com.hk.zalratec.databinding.FragmentHomeBindingImpl;
import com.hk.zalratec.databinding.FragmentIntegralBindingImpl;
import com.hk.zalratec.databinding.FragmentLibraryBindingImpl;
import com.hk.zalratec.databinding.FragmentLibraryChildBindingImpl;
import com.hk.zalratec.databinding.FragmentLibraryNovelsBindingImpl;
import com.hk.zalratec.databinding.FragmentMessageBindingImpl;
import com.hk.zalratec.databinding.FragmentMineBindingImpl;
import com.hk.zalratec.databinding.FragmentNewStyleLibraryBindingImpl;
import com.hk.zalratec.databinding.FragmentNovelClassifyBindingImpl;
import com.hk.zalratec.databinding.FragmentRankBindingImpl;
import com.hk.zalratec.databinding.FragmentRechargeBindingImpl;
import com.hk.zalratec.databinding.FragmentRecommendBindingImpl;
import com.hk.zalratec.databinding.FragmentRecommendOtherBindingImpl;
import com.hk.zalratec.databinding.FragmentStackBindingImpl;
import com.hk.zalratec.databinding.FragmentTagListBindingImpl;
import com.hk.zalratec.databinding.FragmentTagNovelBindingImpl;
import com.hk.zalratec.databinding.ItemAutoFillBindingImpl;
import com.hk.zalratec.databinding.ItemBookGroupDetailListBindingImpl;
import com.hk.zalratec.databinding.ItemCategoryLabelBindingImpl;
import com.hk.zalratec.databinding.ItemCategoryLabelWithPicBindingImpl;
import com.hk.zalratec.databinding.ItemDailyRecommendBindingImpl;
import com.hk.zalratec.databinding.ItemInterestCardItem2BindingImpl;
import com.hk.zalratec.databinding.ItemNovelBinding;
import com.hk.zalratec.databinding.ItemNovelChapterBindingImpl;
import com.hk.zalratec.databinding.ItemReaderSettingOtherBindingImpl;
import com.hk.zalratec.databinding.ItemSearchNovelOneBindingImpl;
import com.hk.zalratec.databinding.ItemSearchRecommendNovelBindingImpl;
import com.hk.zalratec.databinding.ItemSignBindingImpl;
import com.hk.zalratec.databinding.LayoutAdReadFullViewBindingImpl;
import com.hk.zalratec.databinding.LayoutBannerAdBindingImpl;
import com.hk.zalratec.databinding.LayoutBookCover3dBindingImpl;
import com.hk.zalratec.databinding.LayoutBookEvaluateBindingImpl;
import com.hk.zalratec.databinding.LayoutCouponTimeBindingImpl;
import com.hk.zalratec.databinding.LayoutDailyRecCoverBindingImpl;
import com.hk.zalratec.databinding.LayoutEmptyReaderInformationAdBindingImpl;
import com.hk.zalratec.databinding.LayoutLinkDouyinBindingImpl;
import com.hk.zalratec.databinding.LayoutNoAdRecBookBindingImpl;
import com.hk.zalratec.databinding.LayoutPageHeaderBindingImpl;
import com.hk.zalratec.databinding.LayoutReaderInnerPageTitlePageBindingImpl;
import com.hk.zalratec.databinding.LayoutReaderRedPacketBindingImpl;
import com.hk.zalratec.databinding.LayoutRechargeButtonBindingImpl;
import com.hk.zalratec.databinding.LayoutVipCardBindingImpl;
import com.hk.zalratec.databinding.LayoutVipCardV2BindingImpl;
import com.hk.zalratec.databinding.LayoutWelfareButtonBindingImpl;
import com.hk.zalratec.databinding.ModuleActivityDiscoveryTabBindingImpl;
import com.hk.zalratec.databinding.ModuleActivityFeedbackBindingImpl;
import com.hk.zalratec.databinding.ModuleBrowseNovelItemBindingImpl;
import com.hk.zalratec.databinding.ModuleFragmentDiscoveryItemBindingImpl;
import com.hk.zalratec.databinding.ModuleFragmentDiscoveryTabBindingImpl;
import com.hk.zalratec.databinding.ModuleFragmentEntryRankBindingImpl;
import com.hk.zalratec.databinding.ModuleFragmentLackBookFeedbackBindingImpl;
import com.hk.zalratec.databinding.ModuleFragmentProductFeedbackBindingImpl;
import com.hk.zalratec.databinding.ModuleNovelItemBindingImpl;
import com.hk.zalratec.databinding.ModuleRecycleRankingItemBindingImpl;
import com.hk.zalratec.databinding.ModuleRecycleReviewBookItemBindingImpl;
import com.hk.zalratec.databinding.NativeAdExpressLayoutBindingImpl;
import com.hk.zalratec.databinding.PayResultBindingImpl;
import com.hk.zalratec.databinding.RankPageFragmentBindingImpl;
import com.hk.zalratec.databinding.HeaderBindingImpl;
import com.hk.zalratec.databinding.BinderRecNovelV2BindingImpl;
import com.hk.zalratec.databinding.DelegateRecentReadingBindingImpl;
import com.hk.zalratec.databinding.DialogExitReaderSignNotifyBindingImpl;
import com.hk.zalratec.databinding.DialogJoinToBookShelfBindingImpl;
import com.hk.zalratec.databinding.DialogRechargeActBBindingImpl;
import com.hk.zalratec.databinding.DialogSignNotifyBindingImpl;
import com.hk.zalratec.databinding.ViewRemainingTimeBindingImpl;
import com.hk.zalratec.databinding.AbstractAvatarBindingImpl;
import com.hk.zalratec.databinding.DialogDownloadBindingImpl;
import com.hk.zalratec.databinding.DialogListenBindingImpl;
import com.hk.zalratec.databinding.ImagePairBindingImpl;
import com.hk.zalratec.databinding.ItemCategoryLabelTxtBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's R.layout ids and root-view tags to generated binding classes. It also maps BR
 * ids to property names. Layout ids are turned into dense local ids 1 to 216 first, so the factory
 * switches use small constants. Ids not listed here give null or 0, and the mappers from
 * collectDependencies are left to handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as a layout that is not listed here, so 0 can never be a real local id.
   * Block arithmetic: (1 - 1) / 50 = 0, so id 1 goes to createActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYACTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYAUTHORINFO = 3;

  private static final int LAYOUT_ACTIVITYBOOKGROUPDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBOOKRECORD = 5;

  private static final int LAYOUT_ACTIVITYBROWSENOVELS = 6;

  private static final int LAYOUT_ACTIVITYCATEGORY = 7;

  private static final int LAYOUT_ACTIVITYCATEGORYSELECT = 8;

  private static final int LAYOUT_ACTIVITYDAILYRECOMMEND = 9;

  private static final int LAYOUT_ACTIVITYENTRYCOLUMN = 10;

  private static final int LAYOUT_ACTIVITYFILESYSTEM = 11;

  private static final int LAYOUT_ACTIVITYFRAG = 12;

  private static final int LAYOUT_ACTIVITYGENDERSELECT = 13;

  private static final int LAYOUT_ACTIVITYGENDERSETTING = 14;

  /**
   * Id 15: (15 - 1) / 50 = 0, block 0. The value only has to be unique within 1 to 216 and agree
   * with its put and its case. It has no tie to the numeric value of R.layout.activity_login.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYLOGOUT = 16;

  private static final int LAYOUT_ACTIVITYMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 18;

  private static final int LAYOUT_ACTIVITYMORENOVELCOMMENT = 19;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 20;

  private static final int LAYOUT_ACTIVITYNOVELCHAPTER = 21;

  private static final int LAYOUT_ACTIVITYNOVELINFO = 22;

  private static final int LAYOUT_ACTIVITYNOVELLIST = 23;

  private static final int LAYOUT_ACTIVITYONEKEYLOGIN = 24;

  private static final int LAYOUT_ACTIVITYONLINESERVICE = 25;

  private static final int LAYOUT_ACTIVITYPAGEFRAGMENT = 26;

  private static final int LAYOUT_ACTIVITYPAYMETHOD = 27;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 28;

  private static final int LAYOUT_ACTIVITYRANK = 29;

  private static final int LAYOUT_ACTIVITYRANKTAB = 30;

  private static final int LAYOUT_ACTIVITYRANKING = 31;

  private static final int LAYOUT_ACTIVITYREADERGUIDE = 32;

  /**
   * Id 33 lands in block 0, like every id up to 50. Renumbering constants is harmless as long as
   * each block's factory method keeps a case for every id the division sends to it.
   */
  private static final int LAYOUT_ACTIVITYREADERNOVEL = 33;

  private static final int LAYOUT_ACTIVITYRECHARGEPAY = 34;

  private static final int LAYOUT_ACTIVITYRECHARGERECORD = 35;

  private static final int LAYOUT_ACTIVITYRECHARGESTATUS = 36;

  private static final int LAYOUT_ACTIVITYRECHARGEV2 = 37;

  private static final int LAYOUT_ACTIVITYRECOMMENDMODULEMORE = 38;

  private static final int LAYOUT_ACTIVITYRESULTSEARCH = 39;

  private static final int LAYOUT_ACTIVITYREVIEW = 40;

  private static final int LAYOUT_ACTIVITYSEARCHBOOK = 41;

  private static final int LAYOUT_ACTIVITYSETTING = 42;

  private static final int LAYOUT_ACTIVITYSIGN = 43;

  private static final int LAYOUT_ACTIVITYSIGNRULER = 44;

  private static final int LAYOUT_ACTIVITYSTACKNOVELLIST = 45;

  private static final int LAYOUT_ACTIVITYSTART = 46;

  private static final int LAYOUT_ACTIVITYSUBTEST = 47;

  private static final int LAYOUT_ACTIVITYTAG = 48;

  private static final int LAYOUT_ACTIVITYTAGLIST = 49;

  /**
   * Id 50 is the last one in block 0, since (50 - 1) / 50 = 0 but (51 - 1) / 50 = 1. Moving it to
   * 51 without moving its case would make getDataBinder return null for activity_teenagers.
   */
  private static final int LAYOUT_ACTIVITYTEENAGERS = 50;

  /**
   * Id 51 is the first of block 1: (51 - 1) / 50 = 1. That is why activity_user_info, an activity
   * layout, is built by createBinderAndDialogBinding. The grouping follows the number, not the
   * layout's kind.
   */
  private static final int LAYOUT_ACTIVITYUSERINFO = 51;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 52;

  private static final int LAYOUT_BINDERAUTHORRECNOVEL = 53;

  private static final int LAYOUT_BINDERBOOKSHELFTOP = 54;

  private static final int LAYOUT_BINDERBOOKSHELFBANNER = 55;

  private static final int LAYOUT_BINDERBOUGHTRECHARGEITEM = 56;

  private static final int LAYOUT_BINDERCLASSIFYTAG = 57;

  private static final int LAYOUT_BINDERGUIDENOVELBANNER = 58;

  private static final int LAYOUT_BINDERITEMRECHARGESP = 59;

  private static final int LAYOUT_BINDERLIMITFREEBOOK = 60;

  private static final int LAYOUT_BINDERLISTENRECOMMENDBOOK = 61;

  private static final int LAYOUT_BINDERLISTENSETTINGITEM = 62;

  private static final int LAYOUT_BINDERMESSAGEANSWER = 63;

  private static final int LAYOUT_BINDERMESSAGENOTICE = 64;

  private static final int LAYOUT_BINDERNOVELCOMMENT = 65;

  private static final int LAYOUT_BINDERNOVELCOMMENTEVALUATE = 66;

  private static final int LAYOUT_BINDERNOVELCOMMENTSTYLE2 = 67;

  private static final int LAYOUT_BINDERREADEREXITREC = 68;

  private static final int LAYOUT_BINDERRECAUTHOR = 69;

  private static final int LAYOUT_BINDERRECBOOKGROUP = 70;

  private static final int LAYOUT_BINDERRECHOTTAG = 71;

  private static final int LAYOUT_BINDERRECNEWBOOK = 72;

  /**
   * Id 73: (73 - 1) / 50 = 1, so createBinderAndDialogBinding handles it. binder_rec_novel_v2 is a
   * separate layout with its own id, 205, and its own binding class.
   */
  private static final int LAYOUT_BINDERRECNOVEL = 73;

  private static final int LAYOUT_BINDERRECYOURLIKE = 74;

  private static final int LAYOUT_BINDERRECHARGEITEM = 75;

  private static final int LAYOUT_BINDERRECHARGEVIPSINGLELINE = 76;

  private static final int LAYOUT_BINDERRECHARGEVIPSTYLE = 77;

  private static final int LAYOUT_BINDERRECHARGEVIPSTYLELARGE = 78;

  private static final int LAYOUT_BINDERRECOMMENDNEWBOOKSINGLE = 79;

  private static final int LAYOUT_BINDERRECOMMENDNEWBOOKSPAN = 80;

  private static final int LAYOUT_BINDERRECOMMENDRANK = 81;

  private static final int LAYOUT_BINDERSEARCHHOTTAG = 82;

  private static final int LAYOUT_BINDERSEARCHNOVEL = 83;

  private static final int LAYOUT_BINDERSEARCHRECOMMENDNOVEL = 84;

  private static final int LAYOUT_BINDERSEARCHTOPNOVEL = 85;

  private static final int LAYOUT_BINDERTAGNOVEL = 86;

  private static final int LAYOUT_BINDERWELFAREBUTTON = 87;

  /**
   * Id 88 is the first delegate_ constant. Ids 88 to 93 are the delegate_ layouts, and all of them
   * divide into block 1.
   */
  private static final int LAYOUT_DELEGATECHAPTERENDTASK = 88;

  private static final int LAYOUT_DELEGATELISTEN = 89;

  private static final int LAYOUT_DELEGATERECHARGEFULLPAGE = 90;

  private static final int LAYOUT_DELEGATERECHARGEPAGE = 91;

  private static final int LAYOUT_DELEGATESEARCHRESULT = 92;

  private static final int LAYOUT_DELEGATEUNLOCKBYSP = 93;

  private static final int LAYOUT_DIALOGADDOWNLOAD = 94;

  private static final int LAYOUT_DIALOGADLISTEN = 95;

  private static final int LAYOUT_DIALOGAUTOREAD = 96;

  private static final int LAYOUT_DIALOGBOOKCOMMEND = 97;

  private static final int LAYOUT_DIALOGBOOKDETAIL = 98;

  private static final int LAYOUT_DIALOGCATEGORYSELECT = 99;

  /**
   * Id 100 closes block 1: (100 - 1) / 50 = 1, while 101 starts block 2.
   */
  private static final int LAYOUT_DIALOGDAILYREDPACKETOLDUSER = 100;

  /**
   * Id 101 opens block 2: (101 - 1) / 50 = 2. From here on the dialog layouts go to
   * createDialogAndFragmentBinding instead of createBinderAndDialogBinding.
   */
  private static final int LAYOUT_DIALOGEDITAVATAR = 101;

  private static final int LAYOUT_DIALOGEDITBIRTHDAY = 102;

  private static final int LAYOUT_DIALOGEDITGENDER = 103;

  private static final int LAYOUT_DIALOGEDITNICKNAME = 104;

  private static final int LAYOUT_DIALOGEXITAPPWELFARE = 105;

  private static final int LAYOUT_DIALOGEXITREADERREDPACKET = 106;

  private static final int LAYOUT_DIALOGGETGOLD = 107;

  private static final int LAYOUT_DIALOGGETVIPDAYS = 108;

  private static final int LAYOUT_DIALOGGROUPBOOKLIST = 109;

  private static final int LAYOUT_DIALOGINTEGRALDRAWGUIDE = 110;

  private static final int LAYOUT_DIALOGINTERESTSHOW = 111;

  private static final int LAYOUT_DIALOGINTERESTSHOW2 = 112;

  private static final int LAYOUT_DIALOGLIMITCOUPON = 113;

  private static final int LAYOUT_DIALOGLISTERITEMSETTING = 114;

  private static final int LAYOUT_DIALOGNEWUSERWELFARE = 115;

  private static final int LAYOUT_DIALOGNEWUSERWELFAREV5 = 116;

  private static final int LAYOUT_DIALOGNOREADERPAGEAD = 117;

  private static final int LAYOUT_DIALOGNOTIFYUNLOCKCHAPTERAD = 118;

  private static final int LAYOUT_DIALOGPAYTYPE = 119;

  private static final int LAYOUT_DIALOGREADEXITRECLIST = 120;

  private static final int LAYOUT_DIALOGREADEREXITREC = 121;

  private static final int LAYOUT_DIALOGREADERGUIDENOVEL = 122;

  private static final int LAYOUT_DIALOGREADERRECHARGE = 123;

  private static final int LAYOUT_DIALOGREADERSETTING = 124;

  private static final int LAYOUT_DIALOGRECHARGE = 125;

  private static final int LAYOUT_DIALOGRECHARGEACT = 126;

  private static final int LAYOUT_DIALOGRECHARGECONFIRM = 127;

  private static final int LAYOUT_DIALOGRECHARGEOLDUSERACT = 128;

  private static final int LAYOUT_DIALOGRECHARGESP = 129;

  private static final int LAYOUT_DIALOGSEARCHEXITREC = 130;

  private static final int LAYOUT_DIALOGSIGNREWARD = 131;

  private static final int LAYOUT_DIALOGSIGNSUCCESS = 132;

  private static final int LAYOUT_DIALOGUNLOCKCHAPTERNOTIFY = 133;

  /**
   * Id 134 is in block 2, since (134 - 1) / 50 = 2. The fragment layouts that start here share
   * createDialogAndFragmentBinding with the dialogs before them.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTDETAIL = 134;

  private static final int LAYOUT_FRAGMENTBOOKDOWNLOADRECORD = 135;

  private static final int LAYOUT_FRAGMENTBOOKREADERRECORD = 136;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 137;

  private static final int LAYOUT_FRAGMENTBOOKSHELF2 = 138;

  private static final int LAYOUT_FRAGMENTCATEGORY = 139;

  private static final int LAYOUT_FRAGMENTCATEGORYITEM = 140;

  private static final int LAYOUT_FRAGMENTCATEGORYNOVELS = 141;

  private static final int LAYOUT_FRAGMENTDISCOVERYVIDEOITEM = 142;

  private static final int LAYOUT_FRAGMENTDISCOVERYVIDEOTAB = 143;

  private static final int LAYOUT_FRAGMENTDRAMA = 144;

  private static final int LAYOUT_FRAGMENTGENDERRANK = 145;

  /**
   * Id 146: (146 - 1) / 50 = 2, so fragment_home is built in createDialogAndFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME = 146;

  private static final int LAYOUT_FRAGMENTINTEGRAL = 147;

  private static final int LAYOUT_FRAGMENTLIBRARY = 148;

  private static final int LAYOUT_FRAGMENTLIBRARYCHILD = 149;

  /**
   * Id 150 closes block 2. fragment_message, at 151, is the first fragment handled by
   * createFragmentAndModuleBinding.
   */
  private static final int LAYOUT_FRAGMENTLIBRARYNOVELS = 150;

  /**
   * Id 151: (151 - 1) / 50 = 3. Block 3 covers 151 to 200 and holds the rest of the fragments plus
   * the item_, layout_ and module_ layouts.
   */
  private static final int LAYOUT_FRAGMENTMESSAGE = 151;

  private static final int LAYOUT_FRAGMENTMINE = 152;

  private static final int LAYOUT_FRAGMENTNEWSTYLELIBRARY = 153;

  private static final int LAYOUT_FRAGMENTNOVELCLASSIFY = 154;

  private static final int LAYOUT_FRAGMENTRANK = 155;

  private static final int LAYOUT_FRAGMENTRECHARGE = 156;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 157;

  private static final int LAYOUT_FRAGMENTRECOMMENDOTHER = 158;

  private static final int LAYOUT_FRAGMENTSTACK = 159;

  private static final int LAYOUT_FRAGMENTTAGLIST = 160;

  private static final int LAYOUT_FRAGMENTTAGNOVEL = 161;

  /**
   * Id 162 is the first item_ constant. The item_ layouts run from 162 to 173, all in block 3.
   */
  private static final int LAYOUT_ITEMAUTOFILL = 162;

  private static final int LAYOUT_ITEMBOOKGROUPDETAILLIST = 163;

  private static final int LAYOUT_ITEMCATEGORYLABEL = 164;

  private static final int LAYOUT_ITEMCATEGORYLABELWITHPIC = 165;

  private static final int LAYOUT_ITEMDAILYRECOMMEND = 166;

  private static final int LAYOUT_ITEMINTERESTCARDITEM2 = 167;

  /**
   * Id 168: (168 - 1) / 50 = 3. Its case builds ItemNovelBinding, the one class in the switches
   * whose name has no Impl suffix.
   */
  private static final int LAYOUT_ITEMNOVEL = 168;

  private static final int LAYOUT_ITEMNOVELCHAPTER = 169;

  private static final int LAYOUT_ITEMREADERSETTINGOTHER = 170;

  private static final int LAYOUT_ITEMSEARCHNOVELONE = 171;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDNOVEL = 172;

  private static final int LAYOUT_ITEMSIGN = 173;

  /**
   * Id 174 is the first layout_ constant. The layout_ layouts run from 174 to 189, still in block
   * 3.
   */
  private static final int LAYOUT_LAYOUTADREADFULLVIEW = 174;

  private static final int LAYOUT_LAYOUTBANNERAD = 175;

  private static final int LAYOUT_LAYOUTBOOKCOVER3D = 176;

  private static final int LAYOUT_LAYOUTBOOKEVALUATE = 177;

  private static final int LAYOUT_LAYOUTCOUPONTIME = 178;

  private static final int LAYOUT_LAYOUTDAILYRECCOVER = 179;

  private static final int LAYOUT_LAYOUTEMPTYREADERINFORMATIONAD = 180;

  private static final int LAYOUT_LAYOUTLINKDOUYIN = 181;

  private static final int LAYOUT_LAYOUTNOADRECBOOK = 182;

  private static final int LAYOUT_LAYOUTPAGEHEADER = 183;

  private static final int LAYOUT_LAYOUTREADERINNERPAGETITLEPAGE = 184;

  private static final int LAYOUT_LAYOUTREADERREDPACKET = 185;

  private static final int LAYOUT_LAYOUTRECHARGEBUTTON = 186;

  private static final int LAYOUT_LAYOUTVIPCARD = 187;

  private static final int LAYOUT_LAYOUTVIPCARDV2 = 188;

  private static final int LAYOUT_LAYOUTWELFAREBUTTON = 189;

  /**
   * Id 190 is the first module_ constant. Ids 190 to 200 are the module_ layouts, ending block 3.
   */
  private static final int LAYOUT_MODULEACTIVITYDISCOVERYTAB = 190;

  private static final int LAYOUT_MODULEACTIVITYFEEDBACK = 191;

  private static final int LAYOUT_MODULEBROWSENOVELITEM = 192;

  private static final int LAYOUT_MODULEFRAGMENTDISCOVERYITEM = 193;

  private static final int LAYOUT_MODULEFRAGMENTDISCOVERYTAB = 194;

  private static final int LAYOUT_MODULEFRAGMENTENTRYRANK = 195;

  private static final int LAYOUT_MODULEFRAGMENTLACKBOOKFEEDBACK = 196;

  private static final int LAYOUT_MODULEFRAGMENTPRODUCTFEEDBACK = 197;

  private static final int LAYOUT_MODULENOVELITEM = 198;

  private static final int LAYOUT_MODULERECYCLERANKINGITEM = 199;

  /**
   * Id 200 is the last of block 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_MODULERECYCLEREVIEWBOOKITEM = 200;

  /**
   * Id 201 opens block 4: (201 - 1) / 50 = 4, so native_ad_express_layout goes to
   * createNativeAdBinding.
   */
  private static final int LAYOUT_NATIVEADEXPRESSLAYOUT = 201;

  /**
   * Id 202: (202 - 1) / 50 = 4, so pay_result is also built by createNativeAdBinding.
   */
  private static final int LAYOUT_PAYRESULT = 202;

  /**
   * Last of the first 203 local ids; 204 to 216 follow.
   */
  private static final int LAYOUT_RANKPAGEFRAGMENT = 203;

  /**
   * Id 204 is keyed by R.layout.abstract_header and by the tag layout/abstract_header_0, but its
   * case constructs HeaderBindingImpl. The constant name follows the layout file, not the class.
   */
  private static final int LAYOUT_ABSTRACTHEADER = 204;

  /**
   * Id 205, binder_rec_novel_v2, in block 4. binder_rec_novel keeps id 73 in block 1.
   */
  private static final int LAYOUT_BINDERRECNOVELV2 = 205;

  private static final int LAYOUT_DELEGATERECENTREADING = 206;

  private static final int LAYOUT_DIALOGEXITREADERSIGNNOTIFY = 207;

  private static final int LAYOUT_DIALOGJOINTOBOOKSHELF = 208;

  private static final int LAYOUT_DIALOGRECHARGEACTB = 209;

  private static final int LAYOUT_DIALOGSIGNNOTIFY = 210;

  private static final int LAYOUT_VIEWREMAININGTIME = 211;

  /**
   * Id 212 stands for avatar_item. Its case builds AbstractAvatarBindingImpl, so the class name
   * and the layout name do not line up here either.
   */
  private static final int LAYOUT_AVATARITEM = 212;

  /**
   * Id 213, dialog_download, is a different layout from dialog_ad_download at 94. The two have
   * different tags and classes.
   */
  private static final int LAYOUT_DIALOGDOWNLOAD = 213;

  private static final int LAYOUT_DIALOGLISTEN = 214;

  private static final int LAYOUT_IMAGEPAIR = 215;

  /**
   * Highest local id, 216, and (216 - 1) / 50 = 4. Adding a layout takes four edits: a new
   * constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a put with the matching tag string in
   * InnerLayoutIdLookup.sKeys, and a case in the factory method for its block. Leaving out any one
   * of them breaks one direction of the lookup.
   */
  private static final int LAYOUT_ITEMCATEGORYLABELTXT = 216;

  /**
   * Keys are R.layout resource ids, which are large and not contiguous; values are the dense local
   * ids below. Sized for the first 203 entries put in the static block. Each layout must be put exactly
   * once: a second put for the same key replaces the first value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(203);

  static {
    // Keys are R.layout values from the resource build; only the local ids on the right are fixed
    // here. The order of the puts does not matter to lookups, because SparseIntArray keeps its
    // keys sorted and binary-searches them. get(R.layout.activity_account_detail) returns 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_detail, LAYOUT_ACTIVITYACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_act_detail, LAYOUT_ACTIVITYACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_info, LAYOUT_ACTIVITYAUTHORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_group_detail, LAYOUT_ACTIVITYBOOKGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_record, LAYOUT_ACTIVITYBOOKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_novels, LAYOUT_ACTIVITYBROWSENOVELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_select, LAYOUT_ACTIVITYCATEGORYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_recommend, LAYOUT_ACTIVITYDAILYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entry_column, LAYOUT_ACTIVITYENTRYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_system, LAYOUT_ACTIVITYFILESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_frag, LAYOUT_ACTIVITYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_select, LAYOUT_ACTIVITYGENDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_setting, LAYOUT_ACTIVITYGENDERSETTING);
    // activity_login gets 15. getDataBinder later reads it back and sends it to
    // createActivityBinding, because (15 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_novel_comment, LAYOUT_ACTIVITYMORENOVELCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_chapter, LAYOUT_ACTIVITYNOVELCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_info, LAYOUT_ACTIVITYNOVELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_list, LAYOUT_ACTIVITYNOVELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_login, LAYOUT_ACTIVITYONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_service, LAYOUT_ACTIVITYONLINESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page_fragment, LAYOUT_ACTIVITYPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_method, LAYOUT_ACTIVITYPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_tab, LAYOUT_ACTIVITYRANKTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader_guide, LAYOUT_ACTIVITYREADERGUIDE);
    // R.layout.activity_reader_novel maps to 33. getDataBinder then computes (33 - 1) / 50 = 0 and
    // calls createActivityBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader_novel, LAYOUT_ACTIVITYREADERNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay, LAYOUT_ACTIVITYRECHARGEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_status, LAYOUT_ACTIVITYRECHARGESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_v2, LAYOUT_ACTIVITYRECHARGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_module_more, LAYOUT_ACTIVITYRECOMMENDMODULEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_search, LAYOUT_ACTIVITYRESULTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_book, LAYOUT_ACTIVITYSEARCHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_ruler, LAYOUT_ACTIVITYSIGNRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stack_novel_list, LAYOUT_ACTIVITYSTACKNOVELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_test, LAYOUT_ACTIVITYSUBTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag, LAYOUT_ACTIVITYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_list, LAYOUT_ACTIVITYTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenagers, LAYOUT_ACTIVITYTEENAGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    // activity_webview gets 52, so it falls in block 1 even though it is an activity layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_author_rec_novel, LAYOUT_BINDERAUTHORRECNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_book_shelf_top, LAYOUT_BINDERBOOKSHELFTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_bookshelf_banner, LAYOUT_BINDERBOOKSHELFBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_bought_recharge_item, LAYOUT_BINDERBOUGHTRECHARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_classify_tag, LAYOUT_BINDERCLASSIFYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_guide_novel_banner, LAYOUT_BINDERGUIDENOVELBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_item_recharge_sp, LAYOUT_BINDERITEMRECHARGESP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_limit_free_book, LAYOUT_BINDERLIMITFREEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_listen_recommend_book, LAYOUT_BINDERLISTENRECOMMENDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_listen_setting_item, LAYOUT_BINDERLISTENSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_message_answer, LAYOUT_BINDERMESSAGEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_message_notice, LAYOUT_BINDERMESSAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_novel_comment, LAYOUT_BINDERNOVELCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_novel_comment_evaluate, LAYOUT_BINDERNOVELCOMMENTEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_novel_comment_style2, LAYOUT_BINDERNOVELCOMMENTSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_reader_exit_rec, LAYOUT_BINDERREADEREXITREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_author, LAYOUT_BINDERRECAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_book_group, LAYOUT_BINDERRECBOOKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_hot_tag, LAYOUT_BINDERRECHOTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_new_book, LAYOUT_BINDERRECNEWBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_novel, LAYOUT_BINDERRECNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_your_like, LAYOUT_BINDERRECYOURLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recharge_item, LAYOUT_BINDERRECHARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recharge_vip_single_line, LAYOUT_BINDERRECHARGEVIPSINGLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recharge_vip_style, LAYOUT_BINDERRECHARGEVIPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recharge_vip_style_large, LAYOUT_BINDERRECHARGEVIPSTYLELARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recommend_new_book_single, LAYOUT_BINDERRECOMMENDNEWBOOKSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recommend_new_book_span, LAYOUT_BINDERRECOMMENDNEWBOOKSPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recommend_rank, LAYOUT_BINDERRECOMMENDRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_search_hot_tag, LAYOUT_BINDERSEARCHHOTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_search_novel, LAYOUT_BINDERSEARCHNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_search_recommend_novel, LAYOUT_BINDERSEARCHRECOMMENDNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_search_top_novel, LAYOUT_BINDERSEARCHTOPNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_tag_novel, LAYOUT_BINDERTAGNOVEL);
    // binder_welfare_button (87) and layout_welfare_button (189) are two layouts with separate
    // ids, tags and binding classes. Each is put once under its own R.layout key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_welfare_button, LAYOUT_BINDERWELFAREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_chapter_end_task, LAYOUT_DELEGATECHAPTERENDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_listen, LAYOUT_DELEGATELISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_recharge_full_page, LAYOUT_DELEGATERECHARGEFULLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_recharge_page, LAYOUT_DELEGATERECHARGEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_search_result, LAYOUT_DELEGATESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_unlock_by_sp, LAYOUT_DELEGATEUNLOCKBYSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_download, LAYOUT_DIALOGADDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_listen, LAYOUT_DIALOGADLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_read, LAYOUT_DIALOGAUTOREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_commend, LAYOUT_DIALOGBOOKCOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_detail, LAYOUT_DIALOGBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_category_select, LAYOUT_DIALOGCATEGORYSELECT);
    // dialog_daily_red_packet_old_user gets 100, the last id built by
    // createBinderAndDialogBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_red_packet_old_user, LAYOUT_DIALOGDAILYREDPACKETOLDUSER);
    // dialog_edit_avatar gets 101, the first id built by createDialogAndFragmentBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_avatar, LAYOUT_DIALOGEDITAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_birthday, LAYOUT_DIALOGEDITBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_gender, LAYOUT_DIALOGEDITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nick_name, LAYOUT_DIALOGEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app_welfare, LAYOUT_DIALOGEXITAPPWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_reader_red_packet, LAYOUT_DIALOGEXITREADERREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_get_gold, LAYOUT_DIALOGGETGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_get_vip_days, LAYOUT_DIALOGGETVIPDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_book_list, LAYOUT_DIALOGGROUPBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_draw_guide, LAYOUT_DIALOGINTEGRALDRAWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_interest_show, LAYOUT_DIALOGINTERESTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_interest_show2, LAYOUT_DIALOGINTERESTSHOW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limit_coupon, LAYOUT_DIALOGLIMITCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lister_item_setting, LAYOUT_DIALOGLISTERITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_welfare, LAYOUT_DIALOGNEWUSERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_welfare_v5, LAYOUT_DIALOGNEWUSERWELFAREV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_reader_page_ad, LAYOUT_DIALOGNOREADERPAGEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notify_unlock_chapter_ad, LAYOUT_DIALOGNOTIFYUNLOCKCHAPTERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_type, LAYOUT_DIALOGPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_read_exit_rec_list, LAYOUT_DIALOGREADEXITRECLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_exit_rec, LAYOUT_DIALOGREADEREXITREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_guide_novel, LAYOUT_DIALOGREADERGUIDENOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_recharge, LAYOUT_DIALOGREADERRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_setting, LAYOUT_DIALOGREADERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge, LAYOUT_DIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_act, LAYOUT_DIALOGRECHARGEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_confirm, LAYOUT_DIALOGRECHARGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_old_user_act, LAYOUT_DIALOGRECHARGEOLDUSERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_sp, LAYOUT_DIALOGRECHARGESP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search_exit_rec, LAYOUT_DIALOGSEARCHEXITREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_reward, LAYOUT_DIALOGSIGNREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_success, LAYOUT_DIALOGSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_chapter_notify, LAYOUT_DIALOGUNLOCKCHAPTERNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_detail, LAYOUT_FRAGMENTACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_download_record, LAYOUT_FRAGMENTBOOKDOWNLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_reader_record, LAYOUT_FRAGMENTBOOKREADERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_shelf, LAYOUT_FRAGMENTBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookshelf2, LAYOUT_FRAGMENTBOOKSHELF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_item, LAYOUT_FRAGMENTCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_novels, LAYOUT_FRAGMENTCATEGORYNOVELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_video_item, LAYOUT_FRAGMENTDISCOVERYVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_video_tab, LAYOUT_FRAGMENTDISCOVERYVIDEOTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama, LAYOUT_FRAGMENTDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_rank, LAYOUT_FRAGMENTGENDERRANK);
    // fragment_home gets 146. getDataBinder computes (146 - 1) / 50 = 2 and calls
    // createDialogAndFragmentBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral, LAYOUT_FRAGMENTINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_child, LAYOUT_FRAGMENTLIBRARYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_novels, LAYOUT_FRAGMENTLIBRARYNOVELS);
    // fragment_message gets 151, the first id in block 3, even though other fragment_ layouts sit
    // in block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_style_library, LAYOUT_FRAGMENTNEWSTYLELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novel_classify, LAYOUT_FRAGMENTNOVELCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_other, LAYOUT_FRAGMENTRECOMMENDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stack, LAYOUT_FRAGMENTSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_list, LAYOUT_FRAGMENTTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_novel, LAYOUT_FRAGMENTTAGNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auto_fill, LAYOUT_ITEMAUTOFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_group_detail_list, LAYOUT_ITEMBOOKGROUPDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_label, LAYOUT_ITEMCATEGORYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_label_with_pic, LAYOUT_ITEMCATEGORYLABELWITHPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_recommend, LAYOUT_ITEMDAILYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_card_item2, LAYOUT_ITEMINTERESTCARDITEM2);
    // item_novel gets 168, so (168 - 1) / 50 = 3 sends it to createFragmentAndModuleBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_novel, LAYOUT_ITEMNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_novel_chapter, LAYOUT_ITEMNOVELCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_setting_other, LAYOUT_ITEMREADERSETTINGOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_novel_one, LAYOUT_ITEMSEARCHNOVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_novel, LAYOUT_ITEMSEARCHRECOMMENDNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign, LAYOUT_ITEMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_read_full_view, LAYOUT_LAYOUTADREADFULLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_ad, LAYOUT_LAYOUTBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_cover_3d, LAYOUT_LAYOUTBOOKCOVER3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_evaluate, LAYOUT_LAYOUTBOOKEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_time, LAYOUT_LAYOUTCOUPONTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_rec_cover, LAYOUT_LAYOUTDAILYRECCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_reader_information_ad, LAYOUT_LAYOUTEMPTYREADERINFORMATIONAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_link_douyin, LAYOUT_LAYOUTLINKDOUYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_ad_rec_book, LAYOUT_LAYOUTNOADRECBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_page_header, LAYOUT_LAYOUTPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reader_inner_page_title_page, LAYOUT_LAYOUTREADERINNERPAGETITLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reader_red_packet, LAYOUT_LAYOUTREADERREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recharge_button, LAYOUT_LAYOUTRECHARGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_card, LAYOUT_LAYOUTVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_card_v2, LAYOUT_LAYOUTVIPCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_button, LAYOUT_LAYOUTWELFAREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_activity_discovery_tab, LAYOUT_MODULEACTIVITYDISCOVERYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_activity_feedback, LAYOUT_MODULEACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_browse_novel_item, LAYOUT_MODULEBROWSENOVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_fragment_discovery_item, LAYOUT_MODULEFRAGMENTDISCOVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_fragment_discovery_tab, LAYOUT_MODULEFRAGMENTDISCOVERYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_fragment_entry_rank, LAYOUT_MODULEFRAGMENTENTRYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_fragment_lack_book_feedback, LAYOUT_MODULEFRAGMENTLACKBOOKFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_fragment_product_feedback, LAYOUT_MODULEFRAGMENTPRODUCTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_novel_item, LAYOUT_MODULENOVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_recycle_ranking_item, LAYOUT_MODULERECYCLERANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_recycle_review_book_item, LAYOUT_MODULERECYCLEREVIEWBOOKITEM);
    // native_ad_express_layout gets 201, the first id of block 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_express_layout, LAYOUT_NATIVEADEXPRESSLAYOUT);
    // pay_result gets 202. Like native_ad_express_layout, it is built in createNativeAdBinding
    // because of its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_result, LAYOUT_PAYRESULT);
    // Last of the first 203 entries, giving rank_page_fragment the local id 203.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_page_fragment, LAYOUT_RANKPAGEFRAGMENT);
    // Layouts whose bindings the first commit has (ids 204 to 211), after the 203 above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_header, LAYOUT_ABSTRACTHEADER);
    // binder_rec_novel_v2 gets 205. Its tag and class are distinct from those of binder_rec_novel
    // at 73.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_rec_novel_v2, LAYOUT_BINDERRECNOVELV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delegate_recent_reading, LAYOUT_DELEGATERECENTREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_reader_sign_notify, LAYOUT_DIALOGEXITREADERSIGNNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_to_book_shelf, LAYOUT_DIALOGJOINTOBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_act_b, LAYOUT_DIALOGRECHARGEACTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_notify, LAYOUT_DIALOGSIGNNOTIFY);
    // view_remaining_time gets 211, also in block 4: (211 - 1) / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_remaining_time, LAYOUT_VIEWREMAININGTIME);
    // Layouts whose bindings the code inflates but the first commit has no impl for (ids 212 to 216).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_item, LAYOUT_AVATARITEM);
    // dialog_download gets 213. dialog_ad_download already holds 94, under its own R.layout key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    // dialog_listen gets 214, apart from dialog_ad_listen (95) and delegate_listen (89). The three
    // are told apart by their R.layout keys here and by whole tag strings in the factories.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_listen, LAYOUT_DIALOGLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pair, LAYOUT_IMAGEPAIR);
    // Last of the 216 puts. The array was given a starting capacity of 203 and grows as further
    // puts need room, so every entry is kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_label_txt, LAYOUT_ITEMCATEGORYLABELTXT);
  }

  /**
   * Factory for block 0, local ids 1 to 50. getDataBinder has already made sure the tag is
   * non-null and the id is positive. This method adds the per-layout check that the tag equals the
   * exact string expected for that layout, and returns a new binding when it does. A non-matching
   * tag throws IllegalArgumentException naming the layout and the tag received. A view inflated
   * from one layout but bound as another therefore fails at once instead of being wrapped by the
   * wrong class.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // Switches on the dense local id, so each case label is one of the small constants declared
    // above. Every id from 1 to 50 has exactly one case in this switch.
    switch(localizedLayoutId) {
      // Id 1, activity_account_detail. Every case ends in either a return or a throw, so control
      // never falls through into the next case.
      case  LAYOUT_ACTIVITYACCOUNTDETAIL: {
        // The literal is on the left of equals, so a tag that is not a String just fails the test.
        // No cast is needed and no ClassCastException can arise.
        if ("layout/activity_account_detail_0".equals(tag)) {
          // Each successful call constructs a fresh binding. Nothing here caches bindings per
          // view, so calling getDataBinder twice on one root gives two instances.
          return new ActivityAccountDetailBindingImpl(bindingComponent, root);
        }
        // Concatenating tag goes through String.valueOf, so a non-String tag appears in the
        // message through its toString(). The message names the layout the id was mapped to.
        throw new IllegalArgumentException("The tag for activity_account_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTDETAIL: {
        if ("layout/activity_act_detail_0".equals(tag)) {
          return new ActivityActDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_act_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORINFO: {
        if ("layout/activity_author_info_0".equals(tag)) {
          return new ActivityAuthorInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_author_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKGROUPDETAIL: {
        if ("layout/activity_book_group_detail_0".equals(tag)) {
          return new ActivityBookGroupDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_book_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKRECORD: {
        if ("layout/activity_book_record_0".equals(tag)) {
          return new ActivityBookRecordBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_book_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBROWSENOVELS: {
        if ("layout/activity_browse_novels_0".equals(tag)) {
          return new ActivityBrowseNovelsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_browse_novels is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORY: {
        if ("layout/activity_category_0".equals(tag)) {
          return new ActivityCategoryBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYSELECT: {
        if ("layout/activity_category_select_0".equals(tag)) {
          return new ActivityCategorySelectBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_category_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYRECOMMEND: {
        if ("layout/activity_daily_recommend_0".equals(tag)) {
          return new ActivityDailyRecommendBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_daily_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTRYCOLUMN: {
        if ("layout/activity_entry_column_0".equals(tag)) {
          return new ActivityEntryColumnBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_entry_column is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILESYSTEM: {
        if ("layout/activity_file_system_0".equals(tag)) {
          return new ActivityFileSystemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_file_system is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAG: {
        if ("layout/activity_frag_0".equals(tag)) {
          return new ActivityFragBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENDERSELECT: {
        if ("layout/activity_gender_select_0".equals(tag)) {
          return new ActivityGenderSelectBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_gender_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENDERSETTING: {
        if ("layout/activity_gender_setting_0".equals(tag)) {
          return new ActivityGenderSettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_gender_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUT: {
        if ("layout/activity_logout_0".equals(tag)) {
          return new ActivityLogoutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORENOVELCOMMENT: {
        if ("layout/activity_more_novel_comment_0".equals(tag)) {
          return new ActivityMoreNovelCommentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_more_novel_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYACCOUNT: {
        if ("layout/activity_my_account_0".equals(tag)) {
          return new ActivityMyAccountBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
      }
      // Id 21, activity_novel_chapter. item_novel_chapter is a separate layout at 169, with its
      // own tag checked in createFragmentAndModuleBinding.
      case  LAYOUT_ACTIVITYNOVELCHAPTER: {
        if ("layout/activity_novel_chapter_0".equals(tag)) {
          return new ActivityNovelChapterBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_novel_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVELINFO: {
        if ("layout/activity_novel_info_0".equals(tag)) {
          return new ActivityNovelInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_novel_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVELLIST: {
        if ("layout/activity_novel_list_0".equals(tag)) {
          return new ActivityNovelListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEKEYLOGIN: {
        if ("layout/activity_one_key_login_0".equals(tag)) {
          return new ActivityOneKeyLoginBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_one_key_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINESERVICE: {
        if ("layout/activity_online_service_0".equals(tag)) {
          return new ActivityOnlineServiceBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_online_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAGEFRAGMENT: {
        if ("layout/activity_page_fragment_0".equals(tag)) {
          return new ActivityPageFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMETHOD: {
        if ("layout/activity_pay_method_0".equals(tag)) {
          return new ActivityPayMethodBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pay_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYSETTING: {
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new ActivityPrivacySettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANK: {
        if ("layout/activity_rank_0".equals(tag)) {
          return new ActivityRankBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
      }
      // Id 30, activity_rank_tab. Several layouts share the word rank: activity_rank (29), this
      // one (30), activity_ranking (31), fragment_rank (155) and rank_page_fragment (203). Each
      // accepts only its own full tag, so a shared prefix never matches.
      case  LAYOUT_ACTIVITYRANKTAB: {
        if ("layout/activity_rank_tab_0".equals(tag)) {
          return new ActivityRankTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_rank_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKING: {
        if ("layout/activity_ranking_0".equals(tag)) {
          return new ActivityRankingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADERGUIDE: {
        if ("layout/activity_reader_guide_0".equals(tag)) {
          return new ActivityReaderGuideBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_reader_guide is invalid. Received: " + tag);
      }
      // Worked path: getDataBinder(component, root, R.layout.activity_reader_novel) looks up 33,
      // computes (33 - 1) / 50 = 0 and lands here. Only the tag layout/activity_reader_novel_0
      // yields an ActivityReaderNovelBindingImpl.
      case  LAYOUT_ACTIVITYREADERNOVEL: {
        if ("layout/activity_reader_novel_0".equals(tag)) {
          return new ActivityReaderNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_reader_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEPAY: {
        if ("layout/activity_recharge_pay_0".equals(tag)) {
          return new ActivityRechargePayBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGERECORD: {
        if ("layout/activity_recharge_record_0".equals(tag)) {
          return new ActivityRechargeRecordBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGESTATUS: {
        if ("layout/activity_recharge_status_0".equals(tag)) {
          return new ActivityRechargeStatusBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEV2: {
        if ("layout/activity_recharge_v2_0".equals(tag)) {
          return new ActivityRechargeV2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOMMENDMODULEMORE: {
        if ("layout/activity_recommend_module_more_0".equals(tag)) {
          return new ActivityRecommendModuleMoreBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_module_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULTSEARCH: {
        if ("layout/activity_result_search_0".equals(tag)) {
          return new ActivityResultSearchBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_result_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEW: {
        if ("layout/activity_review_0".equals(tag)) {
          return new ActivityReviewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHBOOK: {
        if ("layout/activity_search_book_0".equals(tag)) {
          return new ActivitySearchBookBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_search_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Id 43, activity_sign. activity_sign_ruler (44) and item_sign (173) have tags that start
      // the same way, but equals compares the whole string, so neither one is accepted here.
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new ActivitySignBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNRULER: {
        if ("layout/activity_sign_ruler_0".equals(tag)) {
          return new ActivitySignRulerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_sign_ruler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTACKNOVELLIST: {
        if ("layout/activity_stack_novel_list_0".equals(tag)) {
          return new ActivityStackNovelListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_stack_novel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBTEST: {
        if ("layout/activity_sub_test_0".equals(tag)) {
          return new ActivitySubTestBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_sub_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAG: {
        if ("layout/activity_tag_0".equals(tag)) {
          return new ActivityTagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGLIST: {
        if ("layout/activity_tag_list_0".equals(tag)) {
          return new ActivityTagListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_tag_list is invalid. Received: " + tag);
      }
      // Id 50, the last case of block 0.
      case  LAYOUT_ACTIVITYTEENAGERS: {
        if ("layout/activity_teenagers_0".equals(tag)) {
          return new ActivityTeenagersBindingImpl(bindingComponent, root);
        }
        // Thrown for a listed layout with the wrong tag. getDataBinder does not catch it, so it
        // propagates to the code that asked for the binding.
        throw new IllegalArgumentException("The tag for activity_teenagers is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, which passes only ids from block 0, and all 50 of those have
    // a case. It stays as the result for any other id passed in directly.
    return null;
  }

  /**
   * Factory for block 1, ids 51 to 100. It covers the last two activity layouts, the binder_
   * layouts, the delegate_ layouts and the first dialog_ layouts, up to
   * dialog_daily_red_packet_old_user. The method name covers only part of that range; which
   * layouts land here is decided by their ids alone.
   */
  private final ViewDataBinding createBinderAndDialogBinding(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // Only ids with (id - 1) / 50 == 1 arrive here from getDataBinder. An id from another block
    // would match no case and fall through to the null at the end.
    switch(localizedLayoutId) {
      // Id 51. activity_user_info sits here, not in createActivityBinding, because 51 is past
      // block 0's upper bound of 50.
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Id 53 starts the binder_ layouts, which run through 87, binder_welfare_button.
      case  LAYOUT_BINDERAUTHORRECNOVEL: {
        if ("layout/binder_author_rec_novel_0".equals(tag)) {
          return new BinderAuthorRecNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_author_rec_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERBOOKSHELFTOP: {
        if ("layout/binder_book_shelf_top_0".equals(tag)) {
          return new BinderBookShelfTopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_book_shelf_top is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERBOOKSHELFBANNER: {
        if ("layout/binder_bookshelf_banner_0".equals(tag)) {
          return new BinderBookshelfBannerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_bookshelf_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERBOUGHTRECHARGEITEM: {
        if ("layout/binder_bought_recharge_item_0".equals(tag)) {
          return new BinderBoughtRechargeItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_bought_recharge_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERCLASSIFYTAG: {
        if ("layout/binder_classify_tag_0".equals(tag)) {
          return new BinderClassifyTagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_classify_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERGUIDENOVELBANNER: {
        if ("layout/binder_guide_novel_banner_0".equals(tag)) {
          return new BinderGuideNovelBannerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_guide_novel_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERITEMRECHARGESP: {
        if ("layout/binder_item_recharge_sp_0".equals(tag)) {
          return new BinderItemRechargeSpBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_item_recharge_sp is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERLIMITFREEBOOK: {
        if ("layout/binder_limit_free_book_0".equals(tag)) {
          return new BinderLimitFreeBookBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_limit_free_book is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERLISTENRECOMMENDBOOK: {
        if ("layout/binder_listen_recommend_book_0".equals(tag)) {
          return new BinderListenRecommendBookBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_listen_recommend_book is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERLISTENSETTINGITEM: {
        if ("layout/binder_listen_setting_item_0".equals(tag)) {
          return new BinderListenSettingItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_listen_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERMESSAGEANSWER: {
        if ("layout/binder_message_answer_0".equals(tag)) {
          return new BinderMessageAnswerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_message_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERMESSAGENOTICE: {
        if ("layout/binder_message_notice_0".equals(tag)) {
          return new BinderMessageNoticeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_message_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERNOVELCOMMENT: {
        if ("layout/binder_novel_comment_0".equals(tag)) {
          return new BinderNovelCommentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_novel_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERNOVELCOMMENTEVALUATE: {
        if ("layout/binder_novel_comment_evaluate_0".equals(tag)) {
          return new BinderNovelCommentEvaluateBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_novel_comment_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERNOVELCOMMENTSTYLE2: {
        if ("layout/binder_novel_comment_style2_0".equals(tag)) {
          return new BinderNovelCommentStyle2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_novel_comment_style2 is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERREADEREXITREC: {
        if ("layout/binder_reader_exit_rec_0".equals(tag)) {
          return new BinderReaderExitRecBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_reader_exit_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECAUTHOR: {
        if ("layout/binder_rec_author_0".equals(tag)) {
          return new BinderRecAuthorBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_author is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECBOOKGROUP: {
        if ("layout/binder_rec_book_group_0".equals(tag)) {
          return new BinderRecBookGroupBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_book_group is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECHOTTAG: {
        if ("layout/binder_rec_hot_tag_0".equals(tag)) {
          return new BinderRecHotTagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_hot_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECNEWBOOK: {
        if ("layout/binder_rec_new_book_0".equals(tag)) {
          return new BinderRecNewBookBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_new_book is invalid. Received: " + tag);
      }
      // Id 73. The tag layout/binder_rec_novel_0 differs from layout/binder_rec_novel_v2_0, so a
      // root from the v2 layout reaching this case with this id would throw. The v2 layout has its
      // own id, 205.
      case  LAYOUT_BINDERRECNOVEL: {
        if ("layout/binder_rec_novel_0".equals(tag)) {
          return new BinderRecNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECYOURLIKE: {
        if ("layout/binder_rec_your_like_0".equals(tag)) {
          return new BinderRecYourLikeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_your_like is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECHARGEITEM: {
        if ("layout/binder_recharge_item_0".equals(tag)) {
          return new BinderRechargeItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recharge_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECHARGEVIPSINGLELINE: {
        if ("layout/binder_recharge_vip_single_line_0".equals(tag)) {
          return new BinderRechargeVipSingleLineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recharge_vip_single_line is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECHARGEVIPSTYLE: {
        if ("layout/binder_recharge_vip_style_0".equals(tag)) {
          return new BinderRechargeVipStyleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recharge_vip_style is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECHARGEVIPSTYLELARGE: {
        if ("layout/binder_recharge_vip_style_large_0".equals(tag)) {
          return new BinderRechargeVipStyleLargeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recharge_vip_style_large is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECOMMENDNEWBOOKSINGLE: {
        if ("layout/binder_recommend_new_book_single_0".equals(tag)) {
          return new BinderRecommendNewBookSingleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recommend_new_book_single is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECOMMENDNEWBOOKSPAN: {
        if ("layout/binder_recommend_new_book_span_0".equals(tag)) {
          return new BinderRecommendNewBookSpanBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recommend_new_book_span is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECOMMENDRANK: {
        if ("layout/binder_recommend_rank_0".equals(tag)) {
          return new BinderRecommendRankBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_recommend_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERSEARCHHOTTAG: {
        if ("layout/binder_search_hot_tag_0".equals(tag)) {
          return new BinderSearchHotTagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_search_hot_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERSEARCHNOVEL: {
        if ("layout/binder_search_novel_0".equals(tag)) {
          return new BinderSearchNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_search_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERSEARCHRECOMMENDNOVEL: {
        if ("layout/binder_search_recommend_novel_0".equals(tag)) {
          return new BinderSearchRecommendNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_search_recommend_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERSEARCHTOPNOVEL: {
        if ("layout/binder_search_top_novel_0".equals(tag)) {
          return new BinderSearchTopNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_search_top_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERTAGNOVEL: {
        if ("layout/binder_tag_novel_0".equals(tag)) {
          return new BinderTagNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_tag_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERWELFAREBUTTON: {
        if ("layout/binder_welfare_button_0".equals(tag)) {
          return new BinderWelfareButtonBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_welfare_button is invalid. Received: " + tag);
      }
      // Id 88 opens the delegate_ layouts, ids 88 to 93.
      case  LAYOUT_DELEGATECHAPTERENDTASK: {
        if ("layout/delegate_chapter_end_task_0".equals(tag)) {
          return new DelegateChapterEndTaskBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_chapter_end_task is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATELISTEN: {
        if ("layout/delegate_listen_0".equals(tag)) {
          return new DelegateListenBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATERECHARGEFULLPAGE: {
        if ("layout/delegate_recharge_full_page_0".equals(tag)) {
          return new DelegateRechargeFullPageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_recharge_full_page is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATERECHARGEPAGE: {
        if ("layout/delegate_recharge_page_0".equals(tag)) {
          return new DelegateRechargePageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_recharge_page is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATESEARCHRESULT: {
        if ("layout/delegate_search_result_0".equals(tag)) {
          return new DelegateSearchResultBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATEUNLOCKBYSP: {
        if ("layout/delegate_unlock_by_sp_0".equals(tag)) {
          return new DelegateUnlockBySpBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_unlock_by_sp is invalid. Received: " + tag);
      }
      // Id 94 opens the dialog_ layouts. They continue to this block's end at 100 and go on into
      // block 2.
      case  LAYOUT_DIALOGADDOWNLOAD: {
        if ("layout/dialog_ad_download_0".equals(tag)) {
          return new DialogAdDownloadBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_download is invalid. Received: " + tag);
      }
      // Id 95, dialog_ad_listen. It is a different layout from dialog_listen (214), with a
      // different tag and class. Only the exact tag string decides which case accepts a root.
      case  LAYOUT_DIALOGADLISTEN: {
        if ("layout/dialog_ad_listen_0".equals(tag)) {
          return new DialogAdListenBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTOREAD: {
        if ("layout/dialog_auto_read_0".equals(tag)) {
          return new DialogAutoReadBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_read is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOOKCOMMEND: {
        if ("layout/dialog_book_commend_0".equals(tag)) {
          return new DialogBookCommendBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_book_commend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOOKDETAIL: {
        if ("layout/dialog_book_detail_0".equals(tag)) {
          return new DialogBookDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCATEGORYSELECT: {
        if ("layout/dialog_category_select_0".equals(tag)) {
          return new DialogCategorySelectBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_category_select is invalid. Received: " + tag);
      }
      // Id 100, the last case here. dialog_edit_avatar, at 101, is built by
      // createDialogAndFragmentBinding.
      case  LAYOUT_DIALOGDAILYREDPACKETOLDUSER: {
        if ("layout/dialog_daily_red_packet_old_user_0".equals(tag)) {
          return new DialogDailyRedPacketOldUserBindingImpl(bindingComponent, root);
        }
        // Like every throw in these switches, this is an IllegalArgumentException. A missing tag
        // is caught earlier by getDataBinder with a plain RuntimeException.
        throw new IllegalArgumentException("The tag for dialog_daily_red_packet_old_user is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, since ids 51 to 100 all have cases. It returns null for any
    // other id passed in directly.
    return null;
  }

  /**
   * Factory for block 2, ids 101 to 150. It covers the remaining dialog_ layouts, from
   * dialog_edit_avatar through dialog_unlock_chapter_notify (133), then the fragment_ layouts from
   * fragment_account_detail (134) to fragment_library_novels (150).
   */
  private final ViewDataBinding createDialogAndFragmentBinding(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // Same pattern as the other blocks: match the id, compare the tag string, then construct or
    // throw.
    switch(localizedLayoutId) {
      // Id 101: (101 - 1) / 50 = 2, the first case of this block.
      case  LAYOUT_DIALOGEDITAVATAR: {
        if ("layout/dialog_edit_avatar_0".equals(tag)) {
          return new DialogEditAvatarBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITBIRTHDAY: {
        if ("layout/dialog_edit_birthday_0".equals(tag)) {
          return new DialogEditBirthdayBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITGENDER: {
        if ("layout/dialog_edit_gender_0".equals(tag)) {
          return new DialogEditGenderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNICKNAME: {
        if ("layout/dialog_edit_nick_name_0".equals(tag)) {
          return new DialogEditNickNameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_nick_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITAPPWELFARE: {
        if ("layout/dialog_exit_app_welfare_0".equals(tag)) {
          return new DialogExitAppWelfareBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_app_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITREADERREDPACKET: {
        if ("layout/dialog_exit_reader_red_packet_0".equals(tag)) {
          return new DialogExitReaderRedPacketBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_reader_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGETGOLD: {
        if ("layout/dialog_get_gold_0".equals(tag)) {
          return new DialogGetGoldBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_get_gold is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGETVIPDAYS: {
        if ("layout/dialog_get_vip_days_0".equals(tag)) {
          return new DialogGetVipDaysBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_get_vip_days is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGROUPBOOKLIST: {
        if ("layout/dialog_group_book_list_0".equals(tag)) {
          return new DialogGroupBookListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_group_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTEGRALDRAWGUIDE: {
        if ("layout/dialog_integral_draw_guide_0".equals(tag)) {
          return new DialogIntegralDrawGuideBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_draw_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTERESTSHOW: {
        if ("layout/dialog_interest_show_0".equals(tag)) {
          return new DialogInterestShowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_interest_show is invalid. Received: " + tag);
      }
      // Id 112, dialog_interest_show2. It is a separate case from dialog_interest_show (111). The
      // two tags differ only by the 2, and equals compares the whole string, so neither accepts
      // the other's root.
      case  LAYOUT_DIALOGINTERESTSHOW2: {
        if ("layout/dialog_interest_show2_0".equals(tag)) {
          return new DialogInterestShow2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_interest_show2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIMITCOUPON: {
        if ("layout/dialog_limit_coupon_0".equals(tag)) {
          return new DialogLimitCouponBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_limit_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLISTERITEMSETTING: {
        if ("layout/dialog_lister_item_setting_0".equals(tag)) {
          return new DialogListerItemSettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_lister_item_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERWELFARE: {
        if ("layout/dialog_new_user_welfare_0".equals(tag)) {
          return new DialogNewUserWelfareBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERWELFAREV5: {
        if ("layout/dialog_new_user_welfare_v5_0".equals(tag)) {
          return new DialogNewUserWelfareV5BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_welfare_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOREADERPAGEAD: {
        if ("layout/dialog_no_reader_page_ad_0".equals(tag)) {
          return new DialogNoReaderPageAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_no_reader_page_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTIFYUNLOCKCHAPTERAD: {
        if ("layout/dialog_notify_unlock_chapter_ad_0".equals(tag)) {
          return new DialogNotifyUnlockChapterAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_notify_unlock_chapter_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYTYPE: {
        if ("layout/dialog_pay_type_0".equals(tag)) {
          return new DialogPayTypeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADEXITRECLIST: {
        if ("layout/dialog_read_exit_rec_list_0".equals(tag)) {
          return new DialogReadExitRecListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_read_exit_rec_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADEREXITREC: {
        if ("layout/dialog_reader_exit_rec_0".equals(tag)) {
          return new DialogReaderExitRecBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_exit_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADERGUIDENOVEL: {
        if ("layout/dialog_reader_guide_novel_0".equals(tag)) {
          return new DialogReaderGuideNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_guide_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADERRECHARGE: {
        if ("layout/dialog_reader_recharge_0".equals(tag)) {
          return new DialogReaderRechargeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADERSETTING: {
        if ("layout/dialog_reader_setting_0".equals(tag)) {
          return new DialogReaderSettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGE: {
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new DialogRechargeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      // Id 126, dialog_recharge_act. dialog_recharge (125) and dialog_recharge_act_b (209) share
      // its prefix but are matched by whole tag. dialog_recharge_act_b is built in
      // createNativeAdBinding because of its id.
      case  LAYOUT_DIALOGRECHARGEACT: {
        if ("layout/dialog_recharge_act_0".equals(tag)) {
          return new DialogRechargeActBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_act is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGECONFIRM: {
        if ("layout/dialog_recharge_confirm_0".equals(tag)) {
          return new DialogRechargeConfirmBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGEOLDUSERACT: {
        if ("layout/dialog_recharge_old_user_act_0".equals(tag)) {
          return new DialogRechargeOldUserActBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_old_user_act is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGESP: {
        if ("layout/dialog_recharge_sp_0".equals(tag)) {
          return new DialogRechargeSpBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_sp is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEARCHEXITREC: {
        if ("layout/dialog_search_exit_rec_0".equals(tag)) {
          return new DialogSearchExitRecBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_search_exit_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNREWARD: {
        if ("layout/dialog_sign_reward_0".equals(tag)) {
          return new DialogSignRewardBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNSUCCESS: {
        if ("layout/dialog_sign_success_0".equals(tag)) {
          return new DialogSignSuccessBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCHAPTERNOTIFY: {
        if ("layout/dialog_unlock_chapter_notify_0".equals(tag)) {
          return new DialogUnlockChapterNotifyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chapter_notify is invalid. Received: " + tag);
      }
      // Id 134 opens the fragment_ layouts in this block. The fragments from 151 on are built by
      // createFragmentAndModuleBinding.
      case  LAYOUT_FRAGMENTACCOUNTDETAIL: {
        if ("layout/fragment_account_detail_0".equals(tag)) {
          return new FragmentAccountDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_account_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKDOWNLOADRECORD: {
        if ("layout/fragment_book_download_record_0".equals(tag)) {
          return new FragmentBookDownloadRecordBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_book_download_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKREADERRECORD: {
        if ("layout/fragment_book_reader_record_0".equals(tag)) {
          return new FragmentBookReaderRecordBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_book_reader_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSHELF: {
        if ("layout/fragment_book_shelf_0".equals(tag)) {
          return new FragmentBookShelfBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_book_shelf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSHELF2: {
        if ("layout/fragment_bookshelf2_0".equals(tag)) {
          return new FragmentBookshelf2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_bookshelf2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new FragmentCategoryBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYITEM: {
        if ("layout/fragment_category_item_0".equals(tag)) {
          return new FragmentCategoryItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYNOVELS: {
        if ("layout/fragment_category_novels_0".equals(tag)) {
          return new FragmentCategoryNovelsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_category_novels is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERYVIDEOITEM: {
        if ("layout/fragment_discovery_video_item_0".equals(tag)) {
          return new FragmentDiscoveryVideoItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERYVIDEOTAB: {
        if ("layout/fragment_discovery_video_tab_0".equals(tag)) {
          return new FragmentDiscoveryVideoTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery_video_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMA: {
        if ("layout/fragment_drama_0".equals(tag)) {
          return new FragmentDramaBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENDERRANK: {
        if ("layout/fragment_gender_rank_0".equals(tag)) {
          return new FragmentGenderRankBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_gender_rank is invalid. Received: " + tag);
      }
      // Worked path: getDataBinder(component, root, R.layout.fragment_home) looks up 146, computes
      // (146 - 1) / 50 = 2 and calls this method. With the tag layout/fragment_home_0 it returns a
      // FragmentHomeBindingImpl.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRAL: {
        if ("layout/fragment_integral_0".equals(tag)) {
          return new FragmentIntegralBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARY: {
        if ("layout/fragment_library_0".equals(tag)) {
          return new FragmentLibraryBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYCHILD: {
        if ("layout/fragment_library_child_0".equals(tag)) {
          return new FragmentLibraryChildBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_library_child is invalid. Received: " + tag);
      }
      // Id 150, the last case of block 2.
      case  LAYOUT_FRAGMENTLIBRARYNOVELS: {
        if ("layout/fragment_library_novels_0".equals(tag)) {
          return new FragmentLibraryNovelsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_library_novels is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, because every id from 101 to 150 has a case above. It
    // returns null for other ids passed in directly.
    return null;
  }

  /**
   * Factory for block 3, ids 151 to 200. It covers the fragment_ layouts from fragment_message,
   * then the item_, layout_ and module_ layouts, ending with module_recycle_review_book_item.
   */
  private final ViewDataBinding createFragmentAndModuleBinding(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // Receives only ids 151 to 200 from getDataBinder.
    switch(localizedLayoutId) {
      // Id 151: (151 - 1) / 50 = 3, the first case of this block.
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSTYLELIBRARY: {
        if ("layout/fragment_new_style_library_0".equals(tag)) {
          return new FragmentNewStyleLibraryBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_new_style_library is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOVELCLASSIFY: {
        if ("layout/fragment_novel_classify_0".equals(tag)) {
          return new FragmentNovelClassifyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_novel_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANK: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new FragmentRankBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGE: {
        if ("layout/fragment_recharge_0".equals(tag)) {
          return new FragmentRechargeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMEND: {
        if ("layout/fragment_recommend_0".equals(tag)) {
          return new FragmentRecommendBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDOTHER: {
        if ("layout/fragment_recommend_other_0".equals(tag)) {
          return new FragmentRecommendOtherBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTACK: {
        if ("layout/fragment_stack_0".equals(tag)) {
          return new FragmentStackBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_stack is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAGLIST: {
        if ("layout/fragment_tag_list_0".equals(tag)) {
          return new FragmentTagListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAGNOVEL: {
        if ("layout/fragment_tag_novel_0".equals(tag)) {
          return new FragmentTagNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_novel is invalid. Received: " + tag);
      }
      // Id 162 opens the item_ layouts, ids 162 to 173.
      case  LAYOUT_ITEMAUTOFILL: {
        if ("layout/item_auto_fill_0".equals(tag)) {
          return new ItemAutoFillBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_auto_fill is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKGROUPDETAILLIST: {
        if ("layout/item_book_group_detail_list_0".equals(tag)) {
          return new ItemBookGroupDetailListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_book_group_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYLABEL: {
        if ("layout/item_category_label_0".equals(tag)) {
          return new ItemCategoryLabelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_category_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYLABELWITHPIC: {
        if ("layout/item_category_label_with_pic_0".equals(tag)) {
          return new ItemCategoryLabelWithPicBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_category_label_with_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDAILYRECOMMEND: {
        if ("layout/item_daily_recommend_0".equals(tag)) {
          return new ItemDailyRecommendBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_daily_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERESTCARDITEM2: {
        if ("layout/item_interest_card_item2_0".equals(tag)) {
          return new ItemInterestCardItem2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_interest_card_item2 is invalid. Received: " + tag);
      }
      // Id 168, item_novel. Worked path: getLayoutId("layout/item_novel_0") gives
      // R.layout.item_novel, which this class maps to 168, and (168 - 1) / 50 = 3 brings the call
      // here.
      case  LAYOUT_ITEMNOVEL: {
        if ("layout/item_novel_0".equals(tag)) {
          // Unlike every other case, the class built here is ItemNovelBinding rather than a class
          // ending in Impl. It is constructed with the same component and root arguments as the
          // others.
          return new ItemNovelBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOVELCHAPTER: {
        if ("layout/item_novel_chapter_0".equals(tag)) {
          return new ItemNovelChapterBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_novel_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADERSETTINGOTHER: {
        if ("layout/item_reader_setting_other_0".equals(tag)) {
          return new ItemReaderSettingOtherBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_reader_setting_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHNOVELONE: {
        if ("layout/item_search_novel_one_0".equals(tag)) {
          return new ItemSearchNovelOneBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_search_novel_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMENDNOVEL: {
        if ("layout/item_search_recommend_novel_0".equals(tag)) {
          return new ItemSearchRecommendNovelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGN: {
        if ("layout/item_sign_0".equals(tag)) {
          return new ItemSignBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_sign is invalid. Received: " + tag);
      }
      // Id 174 opens the layout_ layouts, ids 174 to 189.
      case  LAYOUT_LAYOUTADREADFULLVIEW: {
        if ("layout/layout_ad_read_full_view_0".equals(tag)) {
          return new LayoutAdReadFullViewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_ad_read_full_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERAD: {
        if ("layout/layout_banner_ad_0".equals(tag)) {
          return new LayoutBannerAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_banner_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKCOVER3D: {
        if ("layout/layout_book_cover_3d_0".equals(tag)) {
          return new LayoutBookCover3dBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_book_cover_3d is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKEVALUATE: {
        if ("layout/layout_book_evaluate_0".equals(tag)) {
          return new LayoutBookEvaluateBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_book_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOUPONTIME: {
        if ("layout/layout_coupon_time_0".equals(tag)) {
          return new LayoutCouponTimeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDAILYRECCOVER: {
        if ("layout/layout_daily_rec_cover_0".equals(tag)) {
          return new LayoutDailyRecCoverBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_daily_rec_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYREADERINFORMATIONAD: {
        if ("layout/layout_empty_reader_information_ad_0".equals(tag)) {
          return new LayoutEmptyReaderInformationAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_empty_reader_information_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINKDOUYIN: {
        if ("layout/layout_link_douyin_0".equals(tag)) {
          return new LayoutLinkDouyinBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_link_douyin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOADRECBOOK: {
        if ("layout/layout_no_ad_rec_book_0".equals(tag)) {
          return new LayoutNoAdRecBookBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_no_ad_rec_book is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAGEHEADER: {
        if ("layout/layout_page_header_0".equals(tag)) {
          return new LayoutPageHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_page_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADERINNERPAGETITLEPAGE: {
        if ("layout/layout_reader_inner_page_title_page_0".equals(tag)) {
          return new LayoutReaderInnerPageTitlePageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_reader_inner_page_title_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADERREDPACKET: {
        if ("layout/layout_reader_red_packet_0".equals(tag)) {
          return new LayoutReaderRedPacketBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_reader_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECHARGEBUTTON: {
        if ("layout/layout_recharge_button_0".equals(tag)) {
          return new LayoutRechargeButtonBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_recharge_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIPCARD: {
        if ("layout/layout_vip_card_0".equals(tag)) {
          return new LayoutVipCardBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_vip_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIPCARDV2: {
        if ("layout/layout_vip_card_v2_0".equals(tag)) {
          return new LayoutVipCardV2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_vip_card_v2 is invalid. Received: " + tag);
      }
      // Id 189, layout_welfare_button. binder_welfare_button is a separate layout at 87 with its
      // own tag, built in createBinderAndDialogBinding.
      case  LAYOUT_LAYOUTWELFAREBUTTON: {
        if ("layout/layout_welfare_button_0".equals(tag)) {
          return new LayoutWelfareButtonBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_welfare_button is invalid. Received: " + tag);
      }
      // Id 190 opens the module_ layouts, ids 190 to 200.
      case  LAYOUT_MODULEACTIVITYDISCOVERYTAB: {
        if ("layout/module_activity_discovery_tab_0".equals(tag)) {
          return new ModuleActivityDiscoveryTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_activity_discovery_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEACTIVITYFEEDBACK: {
        if ("layout/module_activity_feedback_0".equals(tag)) {
          return new ModuleActivityFeedbackBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEBROWSENOVELITEM: {
        if ("layout/module_browse_novel_item_0".equals(tag)) {
          return new ModuleBrowseNovelItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_browse_novel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEFRAGMENTDISCOVERYITEM: {
        if ("layout/module_fragment_discovery_item_0".equals(tag)) {
          return new ModuleFragmentDiscoveryItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_fragment_discovery_item is invalid. Received: " + tag);
      }
      // Id 194. Three discovery tab layouts exist, at ids 143, 190 and 194. Each has its own tag
      // and class, and only the exactly matching tag string is accepted.
      case  LAYOUT_MODULEFRAGMENTDISCOVERYTAB: {
        if ("layout/module_fragment_discovery_tab_0".equals(tag)) {
          return new ModuleFragmentDiscoveryTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_fragment_discovery_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEFRAGMENTENTRYRANK: {
        if ("layout/module_fragment_entry_rank_0".equals(tag)) {
          return new ModuleFragmentEntryRankBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_fragment_entry_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEFRAGMENTLACKBOOKFEEDBACK: {
        if ("layout/module_fragment_lack_book_feedback_0".equals(tag)) {
          return new ModuleFragmentLackBookFeedbackBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_fragment_lack_book_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEFRAGMENTPRODUCTFEEDBACK: {
        if ("layout/module_fragment_product_feedback_0".equals(tag)) {
          return new ModuleFragmentProductFeedbackBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_fragment_product_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULENOVELITEM: {
        if ("layout/module_novel_item_0".equals(tag)) {
          return new ModuleNovelItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_novel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULERECYCLERANKINGITEM: {
        if ("layout/module_recycle_ranking_item_0".equals(tag)) {
          return new ModuleRecycleRankingItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for module_recycle_ranking_item is invalid. Received: " + tag);
      }
      // Id 200, the last case of block 3.
      case  LAYOUT_MODULERECYCLEREVIEWBOOKITEM: {
        if ("layout/module_recycle_review_book_item_0".equals(tag)) {
          return new ModuleRecycleReviewBookItemBindingImpl(bindingComponent, root);
        }
        // Thrown for a listed layout whose root carries some other tag. The caller sees it
        // directly, since getDataBinder does not catch it.
        throw new IllegalArgumentException("The tag for module_recycle_review_book_item is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, because ids 151 to 200 all have cases. It returns null for
    // other ids passed in directly.
    return null;
  }

  /**
   * Builds bindings for local ids 201 to 216, the last partial block: (201 - 1) / 50 = 4 and (216
   * - 1) / 50 = 4. The name notwithstanding, it also handles pay_result and rank_page_fragment.
   */
  private final ViewDataBinding createNativeAdBinding(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // Receives ids 201 to 216, and each has a case. A call from getDataBinder therefore ends
    // either in a binding or in an IllegalArgumentException.
    switch(localizedLayoutId) {
      // Id 201, the first case of block 4.
      case  LAYOUT_NATIVEADEXPRESSLAYOUT: {
        if ("layout/native_ad_express_layout_0".equals(tag)) {
          return new NativeAdExpressLayoutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for native_ad_express_layout is invalid. Received: " + tag);
      }
      // Id 202, pay_result. It lands here only because of its number.
      case  LAYOUT_PAYRESULT: {
        if ("layout/pay_result_0".equals(tag)) {
          return new PayResultBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for pay_result is invalid. Received: " + tag);
      }
      // Ids 203 to 216 follow; a new layout would become 217 and also belong in this method.
      case  LAYOUT_RANKPAGEFRAGMENT: {
        if ("layout/rank_page_fragment_0".equals(tag)) {
          return new RankPageFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for rank_page_fragment is invalid. Received: " + tag);
      }
      // Id 204. The tag checked is layout/abstract_header_0, which is also InnerLayoutIdLookup's
      // key for R.layout.abstract_header.
      case  LAYOUT_ABSTRACTHEADER: {
        if ("layout/abstract_header_0".equals(tag)) {
          // Builds HeaderBindingImpl for abstract_header. The class name differs from the layout
          // name, so look for HeaderBindingImpl when tracing this layout's binding.
          return new HeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for abstract_header is invalid. Received: " + tag);
      }
      // Id 205, binder_rec_novel_v2. It is kept apart from binder_rec_novel at 73, and its tag
      // ends in _v2_0.
      case  LAYOUT_BINDERRECNOVELV2: {
        if ("layout/binder_rec_novel_v2_0".equals(tag)) {
          return new BinderRecNovelV2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for binder_rec_novel_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DELEGATERECENTREADING: {
        if ("layout/delegate_recent_reading_0".equals(tag)) {
          return new DelegateRecentReadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for delegate_recent_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITREADERSIGNNOTIFY: {
        if ("layout/dialog_exit_reader_sign_notify_0".equals(tag)) {
          return new DialogExitReaderSignNotifyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_reader_sign_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOINTOBOOKSHELF: {
        if ("layout/dialog_join_to_book_shelf_0".equals(tag)) {
          return new DialogJoinToBookShelfBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_join_to_book_shelf is invalid. Received: " + tag);
      }
      // Id 209, dialog_recharge_act_b. Its id puts it here, far from dialog_recharge_act at 126 in
      // block 2.
      case  LAYOUT_DIALOGRECHARGEACTB: {
        if ("layout/dialog_recharge_act_b_0".equals(tag)) {
          return new DialogRechargeActBBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_act_b is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNNOTIFY: {
        if ("layout/dialog_sign_notify_0".equals(tag)) {
          return new DialogSignNotifyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREMAININGTIME: {
        if ("layout/view_remaining_time_0".equals(tag)) {
          return new ViewRemainingTimeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_remaining_time is invalid. Received: " + tag);
      }
      // Id 212, avatar_item.
      case  LAYOUT_AVATARITEM: {
        if ("layout/avatar_item_0".equals(tag)) {
          // Builds AbstractAvatarBindingImpl for avatar_item. As with 204, the class name does not
          // follow the layout name.
          return new AbstractAvatarBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for avatar_item is invalid. Received: " + tag);
      }
      // Id 213, dialog_download. dialog_ad_download is a separate layout at 94 with its own tag.
      case  LAYOUT_DIALOGDOWNLOAD: {
        if ("layout/dialog_download_0".equals(tag)) {
          return new DialogDownloadBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLISTEN: {
        if ("layout/dialog_listen_0".equals(tag)) {
          return new DialogListenBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEPAIR: {
        if ("layout/image_pair_0".equals(tag)) {
          return new ImagePairBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for image_pair is invalid. Received: " + tag);
      }
      // Id 216, the highest local id and the last case of any block.
      case  LAYOUT_ITEMCATEGORYLABELTXT: {
        if ("layout/item_category_label_txt_0".equals(tag)) {
          return new ItemCategoryLabelTxtBindingImpl(bindingComponent, root);
        }
        // Thrown for item_category_label_txt with any tag other than
        // layout/item_category_label_txt_0. It propagates through getDataBinder uncaught.
        throw new IllegalArgumentException("The tag for item_category_label_txt is invalid. Received: " + tag);
      }
    }
    // Reached only if an id between 201 and 216 has no case above.
    return null;
  }

  /**
   * Returns the mappers of the base-adapters library and of com.dalreto.base. Layouts and BR ids
   * not in this class's tables are looked up in those. The list has room for exactly the two
   * mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two entries. Each call builds new mapper instances; nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding base-adapters library. The order of the two adds is the order
    // of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper generated for the com.dalreto.base module. Bindings for that module's layouts come
    // from it, not from the switches here.
    result.add(new com.dalreto.base.BaseDataBinderMapper());
    // A new ArrayList is returned on each call, so a caller's changes to it do not affect later
    // calls.
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.dialog_listen maps to
   * 214, (214 - 1) / 50 = 4, and createNativeAdBinding is called. A root tagged
   * layout/dialog_listen_0 yields a DialogListenBindingImpl. Any other non-null tag throws
   * IllegalArgumentException, and a null tag throws RuntimeException before any dispatch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Foreign or unknown layout ids come back as 0 from SparseIntArray.get. Every value stored
    // above is between 1 and 216, so 0 means only "not one of ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check and the dispatch run only for listed layouts, so an unlisted layout with an
    // untagged root passes through without error.
    if(localizedLayoutId > 0) {
      // The view passed in supplies the tag and is also the root given to the binding constructor.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a RuntimeException rather than an IllegalArgumentException, so a caller catching
        // only the factories' IllegalArgumentException will not catch it.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 ids per factory method.
      switch((localizedLayoutId-1)/50) {
        // For example, activity_login at 15: (15 - 1) / 50 = 0.
        case 0: {
          return createActivityBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // For example, binder_recharge_item at 75: (75 - 1) / 50 = 1.
        case 1: {
          return createBinderAndDialogBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // For example, fragment_home at 146: (146 - 1) / 50 = 2.
        case 2: {
          return createDialogAndFragmentBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // For example, item_novel at 168: (168 - 1) / 50 = 3.
        case 3: {
          return createFragmentAndModuleBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 4, ids 201 to 216. Ids 217 to 250 would also land here but have no case, so they
        // return null.
        case 4: {
          // For example, image_pair at 215: (215 - 1) / 50 = 4.
          return createNativeAdBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in this module's table, or when a local id falls outside
    // blocks 0 to 4. With 216 ids the highest block is (216 - 1) / 50 = 4. A 251st layout would
    // need a case 5 and a new factory method.
    return null;
  }

  /**
   * Overload for layouts whose inflation gives several root views. It reads the tag from views[0]
   * only, and only for layouts listed here, throwing when that tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which on an empty array would
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check, this overload returns null for listed and unlisted layouts alike. None
    // of the factory methods is called from it.
    return null;
  }

  /**
   * Works in the opposite direction to the factories' tag check: from a root tag string such as
   * "layout/item_novel_0" to R.layout.item_novel. Strings not in the map, such as tags of other
   * modules' layouts, give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here, before InnerLayoutIdLookup is touched, means a null tag does not trigger
    // that holder's static initializer. HashMap itself would accept a null key and return null.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag loads InnerLayoutIdLookup and fills its 216 entries once;
    // later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0; a found value is unboxed to the resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id: 0 to 4 give "_all", "info", "list", "name" and "vm".
   * Any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. The parameter is used as the
    // key exactly as given.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class. Its table is filled when the class is first used, which is the first
   * convertBrIdToString call, and the JVM runs that class initialization only once.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 maps to "_all"; in data binding, BR._all is 0, the id used for a change to all
      // properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "list");
      sKeys.put(3, "name");
      // Each key must equal the value of the BR constant with that name. A mismatch would make
      // convertBrIdToString report the wrong name for an id.
      sKeys.put(4, "vm");
    }
  }

  /**
   * Holder for the tag-to-id map. It is loaded on the first getLayoutId call with a non-null tag,
   * so the map is never built if that method is never called that way.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 216 in all, the same set as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(203);

    static {
      // Keys are the same tag literals the factory methods compare against. Values are the same
      // R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys. So for
      // "layout/activity_account_detail_0", getLayoutId followed by INTERNAL_LAYOUT_ID_LOOKUP.get
      // gives local id 1.
      sKeys.put("layout/activity_account_detail_0", com.hk.zalratec.R.layout.activity_account_detail);
      sKeys.put("layout/activity_act_detail_0", com.hk.zalratec.R.layout.activity_act_detail);
      sKeys.put("layout/activity_author_info_0", com.hk.zalratec.R.layout.activity_author_info);
      sKeys.put("layout/activity_book_group_detail_0", com.hk.zalratec.R.layout.activity_book_group_detail);
      sKeys.put("layout/activity_book_record_0", com.hk.zalratec.R.layout.activity_book_record);
      sKeys.put("layout/activity_browse_novels_0", com.hk.zalratec.R.layout.activity_browse_novels);
      sKeys.put("layout/activity_category_0", com.hk.zalratec.R.layout.activity_category);
      sKeys.put("layout/activity_category_select_0", com.hk.zalratec.R.layout.activity_category_select);
      sKeys.put("layout/activity_daily_recommend_0", com.hk.zalratec.R.layout.activity_daily_recommend);
      sKeys.put("layout/activity_entry_column_0", com.hk.zalratec.R.layout.activity_entry_column);
      sKeys.put("layout/activity_file_system_0", com.hk.zalratec.R.layout.activity_file_system);
      sKeys.put("layout/activity_frag_0", com.hk.zalratec.R.layout.activity_frag);
      sKeys.put("layout/activity_gender_select_0", com.hk.zalratec.R.layout.activity_gender_select);
      sKeys.put("layout/activity_gender_setting_0", com.hk.zalratec.R.layout.activity_gender_setting);
      sKeys.put("layout/activity_login_0", com.hk.zalratec.R.layout.activity_login);
      sKeys.put("layout/activity_logout_0", com.hk.zalratec.R.layout.activity_logout);
      sKeys.put("layout/activity_message_0", com.hk.zalratec.R.layout.activity_message);
      sKeys.put("layout/activity_message_detail_0", com.hk.zalratec.R.layout.activity_message_detail);
      sKeys.put("layout/activity_more_novel_comment_0", com.hk.zalratec.R.layout.activity_more_novel_comment);
      sKeys.put("layout/activity_my_account_0", com.hk.zalratec.R.layout.activity_my_account);
      sKeys.put("layout/activity_novel_chapter_0", com.hk.zalratec.R.layout.activity_novel_chapter);
      sKeys.put("layout/activity_novel_info_0", com.hk.zalratec.R.layout.activity_novel_info);
      sKeys.put("layout/activity_novel_list_0", com.hk.zalratec.R.layout.activity_novel_list);
      sKeys.put("layout/activity_one_key_login_0", com.hk.zalratec.R.layout.activity_one_key_login);
      sKeys.put("layout/activity_online_service_0", com.hk.zalratec.R.layout.activity_online_service);
      sKeys.put("layout/activity_page_fragment_0", com.hk.zalratec.R.layout.activity_page_fragment);
      sKeys.put("layout/activity_pay_method_0", com.hk.zalratec.R.layout.activity_pay_method);
      sKeys.put("layout/activity_privacy_setting_0", com.hk.zalratec.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_rank_0", com.hk.zalratec.R.layout.activity_rank);
      sKeys.put("layout/activity_rank_tab_0", com.hk.zalratec.R.layout.activity_rank_tab);
      sKeys.put("layout/activity_ranking_0", com.hk.zalratec.R.layout.activity_ranking);
      sKeys.put("layout/activity_reader_guide_0", com.hk.zalratec.R.layout.activity_reader_guide);
      sKeys.put("layout/activity_reader_novel_0", com.hk.zalratec.R.layout.activity_reader_novel);
      sKeys.put("layout/activity_recharge_pay_0", com.hk.zalratec.R.layout.activity_recharge_pay);
      sKeys.put("layout/activity_recharge_record_0", com.hk.zalratec.R.layout.activity_recharge_record);
      sKeys.put("layout/activity_recharge_status_0", com.hk.zalratec.R.layout.activity_recharge_status);
      sKeys.put("layout/activity_recharge_v2_0", com.hk.zalratec.R.layout.activity_recharge_v2);
      sKeys.put("layout/activity_recommend_module_more_0", com.hk.zalratec.R.layout.activity_recommend_module_more);
      sKeys.put("layout/activity_result_search_0", com.hk.zalratec.R.layout.activity_result_search);
      sKeys.put("layout/activity_review_0", com.hk.zalratec.R.layout.activity_review);
      sKeys.put("layout/activity_search_book_0", com.hk.zalratec.R.layout.activity_search_book);
      sKeys.put("layout/activity_setting_0", com.hk.zalratec.R.layout.activity_setting);
      sKeys.put("layout/activity_sign_0", com.hk.zalratec.R.layout.activity_sign);
      sKeys.put("layout/activity_sign_ruler_0", com.hk.zalratec.R.layout.activity_sign_ruler);
      sKeys.put("layout/activity_stack_novel_list_0", com.hk.zalratec.R.layout.activity_stack_novel_list);
      sKeys.put("layout/activity_start_0", com.hk.zalratec.R.layout.activity_start);
      sKeys.put("layout/activity_sub_test_0", com.hk.zalratec.R.layout.activity_sub_test);
      sKeys.put("layout/activity_tag_0", com.hk.zalratec.R.layout.activity_tag);
      sKeys.put("layout/activity_tag_list_0", com.hk.zalratec.R.layout.activity_tag_list);
      sKeys.put("layout/activity_teenagers_0", com.hk.zalratec.R.layout.activity_teenagers);
      sKeys.put("layout/activity_user_info_0", com.hk.zalratec.R.layout.activity_user_info);
      sKeys.put("layout/activity_webview_0", com.hk.zalratec.R.layout.activity_webview);
      sKeys.put("layout/binder_author_rec_novel_0", com.hk.zalratec.R.layout.binder_author_rec_novel);
      sKeys.put("layout/binder_book_shelf_top_0", com.hk.zalratec.R.layout.binder_book_shelf_top);
      sKeys.put("layout/binder_bookshelf_banner_0", com.hk.zalratec.R.layout.binder_bookshelf_banner);
      sKeys.put("layout/binder_bought_recharge_item_0", com.hk.zalratec.R.layout.binder_bought_recharge_item);
      sKeys.put("layout/binder_classify_tag_0", com.hk.zalratec.R.layout.binder_classify_tag);
      sKeys.put("layout/binder_guide_novel_banner_0", com.hk.zalratec.R.layout.binder_guide_novel_banner);
      sKeys.put("layout/binder_item_recharge_sp_0", com.hk.zalratec.R.layout.binder_item_recharge_sp);
      sKeys.put("layout/binder_limit_free_book_0", com.hk.zalratec.R.layout.binder_limit_free_book);
      sKeys.put("layout/binder_listen_recommend_book_0", com.hk.zalratec.R.layout.binder_listen_recommend_book);
      sKeys.put("layout/binder_listen_setting_item_0", com.hk.zalratec.R.layout.binder_listen_setting_item);
      sKeys.put("layout/binder_message_answer_0", com.hk.zalratec.R.layout.binder_message_answer);
      sKeys.put("layout/binder_message_notice_0", com.hk.zalratec.R.layout.binder_message_notice);
      sKeys.put("layout/binder_novel_comment_0", com.hk.zalratec.R.layout.binder_novel_comment);
      sKeys.put("layout/binder_novel_comment_evaluate_0", com.hk.zalratec.R.layout.binder_novel_comment_evaluate);
      sKeys.put("layout/binder_novel_comment_style2_0", com.hk.zalratec.R.layout.binder_novel_comment_style2);
      sKeys.put("layout/binder_reader_exit_rec_0", com.hk.zalratec.R.layout.binder_reader_exit_rec);
      sKeys.put("layout/binder_rec_author_0", com.hk.zalratec.R.layout.binder_rec_author);
      sKeys.put("layout/binder_rec_book_group_0", com.hk.zalratec.R.layout.binder_rec_book_group);
      sKeys.put("layout/binder_rec_hot_tag_0", com.hk.zalratec.R.layout.binder_rec_hot_tag);
      sKeys.put("layout/binder_rec_new_book_0", com.hk.zalratec.R.layout.binder_rec_new_book);
      sKeys.put("layout/binder_rec_novel_0", com.hk.zalratec.R.layout.binder_rec_novel);
      sKeys.put("layout/binder_rec_your_like_0", com.hk.zalratec.R.layout.binder_rec_your_like);
      sKeys.put("layout/binder_recharge_item_0", com.hk.zalratec.R.layout.binder_recharge_item);
      sKeys.put("layout/binder_recharge_vip_single_line_0", com.hk.zalratec.R.layout.binder_recharge_vip_single_line);
      sKeys.put("layout/binder_recharge_vip_style_0", com.hk.zalratec.R.layout.binder_recharge_vip_style);
      sKeys.put("layout/binder_recharge_vip_style_large_0", com.hk.zalratec.R.layout.binder_recharge_vip_style_large);
      sKeys.put("layout/binder_recommend_new_book_single_0", com.hk.zalratec.R.layout.binder_recommend_new_book_single);
      sKeys.put("layout/binder_recommend_new_book_span_0", com.hk.zalratec.R.layout.binder_recommend_new_book_span);
      sKeys.put("layout/binder_recommend_rank_0", com.hk.zalratec.R.layout.binder_recommend_rank);
      sKeys.put("layout/binder_search_hot_tag_0", com.hk.zalratec.R.layout.binder_search_hot_tag);
      sKeys.put("layout/binder_search_novel_0", com.hk.zalratec.R.layout.binder_search_novel);
      sKeys.put("layout/binder_search_recommend_novel_0", com.hk.zalratec.R.layout.binder_search_recommend_novel);
      sKeys.put("layout/binder_search_top_novel_0", com.hk.zalratec.R.layout.binder_search_top_novel);
      sKeys.put("layout/binder_tag_novel_0", com.hk.zalratec.R.layout.binder_tag_novel);
      sKeys.put("layout/binder_welfare_button_0", com.hk.zalratec.R.layout.binder_welfare_button);
      sKeys.put("layout/delegate_chapter_end_task_0", com.hk.zalratec.R.layout.delegate_chapter_end_task);
      sKeys.put("layout/delegate_listen_0", com.hk.zalratec.R.layout.delegate_listen);
      sKeys.put("layout/delegate_recharge_full_page_0", com.hk.zalratec.R.layout.delegate_recharge_full_page);
      sKeys.put("layout/delegate_recharge_page_0", com.hk.zalratec.R.layout.delegate_recharge_page);
      sKeys.put("layout/delegate_search_result_0", com.hk.zalratec.R.layout.delegate_search_result);
      sKeys.put("layout/delegate_unlock_by_sp_0", com.hk.zalratec.R.layout.delegate_unlock_by_sp);
      sKeys.put("layout/dialog_ad_download_0", com.hk.zalratec.R.layout.dialog_ad_download);
      sKeys.put("layout/dialog_ad_listen_0", com.hk.zalratec.R.layout.dialog_ad_listen);
      sKeys.put("layout/dialog_auto_read_0", com.hk.zalratec.R.layout.dialog_auto_read);
      sKeys.put("layout/dialog_book_commend_0", com.hk.zalratec.R.layout.dialog_book_commend);
      sKeys.put("layout/dialog_book_detail_0", com.hk.zalratec.R.layout.dialog_book_detail);
      sKeys.put("layout/dialog_category_select_0", com.hk.zalratec.R.layout.dialog_category_select);
      sKeys.put("layout/dialog_daily_red_packet_old_user_0", com.hk.zalratec.R.layout.dialog_daily_red_packet_old_user);
      sKeys.put("layout/dialog_edit_avatar_0", com.hk.zalratec.R.layout.dialog_edit_avatar);
      sKeys.put("layout/dialog_edit_birthday_0", com.hk.zalratec.R.layout.dialog_edit_birthday);
      sKeys.put("layout/dialog_edit_gender_0", com.hk.zalratec.R.layout.dialog_edit_gender);
      sKeys.put("layout/dialog_edit_nick_name_0", com.hk.zalratec.R.layout.dialog_edit_nick_name);
      sKeys.put("layout/dialog_exit_app_welfare_0", com.hk.zalratec.R.layout.dialog_exit_app_welfare);
      sKeys.put("layout/dialog_exit_reader_red_packet_0", com.hk.zalratec.R.layout.dialog_exit_reader_red_packet);
      sKeys.put("layout/dialog_get_gold_0", com.hk.zalratec.R.layout.dialog_get_gold);
      sKeys.put("layout/dialog_get_vip_days_0", com.hk.zalratec.R.layout.dialog_get_vip_days);
      sKeys.put("layout/dialog_group_book_list_0", com.hk.zalratec.R.layout.dialog_group_book_list);
      sKeys.put("layout/dialog_integral_draw_guide_0", com.hk.zalratec.R.layout.dialog_integral_draw_guide);
      sKeys.put("layout/dialog_interest_show_0", com.hk.zalratec.R.layout.dialog_interest_show);
      sKeys.put("layout/dialog_interest_show2_0", com.hk.zalratec.R.layout.dialog_interest_show2);
      sKeys.put("layout/dialog_limit_coupon_0", com.hk.zalratec.R.layout.dialog_limit_coupon);
      sKeys.put("layout/dialog_lister_item_setting_0", com.hk.zalratec.R.layout.dialog_lister_item_setting);
      sKeys.put("layout/dialog_new_user_welfare_0", com.hk.zalratec.R.layout.dialog_new_user_welfare);
      sKeys.put("layout/dialog_new_user_welfare_v5_0", com.hk.zalratec.R.layout.dialog_new_user_welfare_v5);
      sKeys.put("layout/dialog_no_reader_page_ad_0", com.hk.zalratec.R.layout.dialog_no_reader_page_ad);
      sKeys.put("layout/dialog_notify_unlock_chapter_ad_0", com.hk.zalratec.R.layout.dialog_notify_unlock_chapter_ad);
      sKeys.put("layout/dialog_pay_type_0", com.hk.zalratec.R.layout.dialog_pay_type);
      sKeys.put("layout/dialog_read_exit_rec_list_0", com.hk.zalratec.R.layout.dialog_read_exit_rec_list);
      sKeys.put("layout/dialog_reader_exit_rec_0", com.hk.zalratec.R.layout.dialog_reader_exit_rec);
      sKeys.put("layout/dialog_reader_guide_novel_0", com.hk.zalratec.R.layout.dialog_reader_guide_novel);
      sKeys.put("layout/dialog_reader_recharge_0", com.hk.zalratec.R.layout.dialog_reader_recharge);
      sKeys.put("layout/dialog_reader_setting_0", com.hk.zalratec.R.layout.dialog_reader_setting);
      sKeys.put("layout/dialog_recharge_0", com.hk.zalratec.R.layout.dialog_recharge);
      sKeys.put("layout/dialog_recharge_act_0", com.hk.zalratec.R.layout.dialog_recharge_act);
      sKeys.put("layout/dialog_recharge_confirm_0", com.hk.zalratec.R.layout.dialog_recharge_confirm);
      sKeys.put("layout/dialog_recharge_old_user_act_0", com.hk.zalratec.R.layout.dialog_recharge_old_user_act);
      sKeys.put("layout/dialog_recharge_sp_0", com.hk.zalratec.R.layout.dialog_recharge_sp);
      sKeys.put("layout/dialog_search_exit_rec_0", com.hk.zalratec.R.layout.dialog_search_exit_rec);
      sKeys.put("layout/dialog_sign_reward_0", com.hk.zalratec.R.layout.dialog_sign_reward);
      sKeys.put("layout/dialog_sign_success_0", com.hk.zalratec.R.layout.dialog_sign_success);
      sKeys.put("layout/dialog_unlock_chapter_notify_0", com.hk.zalratec.R.layout.dialog_unlock_chapter_notify);
      sKeys.put("layout/fragment_account_detail_0", com.hk.zalratec.R.layout.fragment_account_detail);
      sKeys.put("layout/fragment_book_download_record_0", com.hk.zalratec.R.layout.fragment_book_download_record);
      sKeys.put("layout/fragment_book_reader_record_0", com.hk.zalratec.R.layout.fragment_book_reader_record);
      sKeys.put("layout/fragment_book_shelf_0", com.hk.zalratec.R.layout.fragment_book_shelf);
      sKeys.put("layout/fragment_bookshelf2_0", com.hk.zalratec.R.layout.fragment_bookshelf2);
      sKeys.put("layout/fragment_category_0", com.hk.zalratec.R.layout.fragment_category);
      sKeys.put("layout/fragment_category_item_0", com.hk.zalratec.R.layout.fragment_category_item);
      sKeys.put("layout/fragment_category_novels_0", com.hk.zalratec.R.layout.fragment_category_novels);
      sKeys.put("layout/fragment_discovery_video_item_0", com.hk.zalratec.R.layout.fragment_discovery_video_item);
      sKeys.put("layout/fragment_discovery_video_tab_0", com.hk.zalratec.R.layout.fragment_discovery_video_tab);
      sKeys.put("layout/fragment_drama_0", com.hk.zalratec.R.layout.fragment_drama);
      sKeys.put("layout/fragment_gender_rank_0", com.hk.zalratec.R.layout.fragment_gender_rank);
      sKeys.put("layout/fragment_home_0", com.hk.zalratec.R.layout.fragment_home);
      sKeys.put("layout/fragment_integral_0", com.hk.zalratec.R.layout.fragment_integral);
      sKeys.put("layout/fragment_library_0", com.hk.zalratec.R.layout.fragment_library);
      sKeys.put("layout/fragment_library_child_0", com.hk.zalratec.R.layout.fragment_library_child);
      sKeys.put("layout/fragment_library_novels_0", com.hk.zalratec.R.layout.fragment_library_novels);
      sKeys.put("layout/fragment_message_0", com.hk.zalratec.R.layout.fragment_message);
      sKeys.put("layout/fragment_mine_0", com.hk.zalratec.R.layout.fragment_mine);
      sKeys.put("layout/fragment_new_style_library_0", com.hk.zalratec.R.layout.fragment_new_style_library);
      sKeys.put("layout/fragment_novel_classify_0", com.hk.zalratec.R.layout.fragment_novel_classify);
      sKeys.put("layout/fragment_rank_0", com.hk.zalratec.R.layout.fragment_rank);
      sKeys.put("layout/fragment_recharge_0", com.hk.zalratec.R.layout.fragment_recharge);
      sKeys.put("layout/fragment_recommend_0", com.hk.zalratec.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recommend_other_0", com.hk.zalratec.R.layout.fragment_recommend_other);
      sKeys.put("layout/fragment_stack_0", com.hk.zalratec.R.layout.fragment_stack);
      sKeys.put("layout/fragment_tag_list_0", com.hk.zalratec.R.layout.fragment_tag_list);
      sKeys.put("layout/fragment_tag_novel_0", com.hk.zalratec.R.layout.fragment_tag_novel);
      sKeys.put("layout/item_auto_fill_0", com.hk.zalratec.R.layout.item_auto_fill);
      sKeys.put("layout/item_book_group_detail_list_0", com.hk.zalratec.R.layout.item_book_group_detail_list);
      sKeys.put("layout/item_category_label_0", com.hk.zalratec.R.layout.item_category_label);
      sKeys.put("layout/item_category_label_with_pic_0", com.hk.zalratec.R.layout.item_category_label_with_pic);
      sKeys.put("layout/item_daily_recommend_0", com.hk.zalratec.R.layout.item_daily_recommend);
      sKeys.put("layout/item_interest_card_item2_0", com.hk.zalratec.R.layout.item_interest_card_item2);
      // Maps the tag to R.layout.item_novel, whose local id 168 leads to the ItemNovelBinding
      // case.
      sKeys.put("layout/item_novel_0", com.hk.zalratec.R.layout.item_novel);
      sKeys.put("layout/item_novel_chapter_0", com.hk.zalratec.R.layout.item_novel_chapter);
      sKeys.put("layout/item_reader_setting_other_0", com.hk.zalratec.R.layout.item_reader_setting_other);
      sKeys.put("layout/item_search_novel_one_0", com.hk.zalratec.R.layout.item_search_novel_one);
      sKeys.put("layout/item_search_recommend_novel_0", com.hk.zalratec.R.layout.item_search_recommend_novel);
      sKeys.put("layout/item_sign_0", com.hk.zalratec.R.layout.item_sign);
      sKeys.put("layout/layout_ad_read_full_view_0", com.hk.zalratec.R.layout.layout_ad_read_full_view);
      sKeys.put("layout/layout_banner_ad_0", com.hk.zalratec.R.layout.layout_banner_ad);
      sKeys.put("layout/layout_book_cover_3d_0", com.hk.zalratec.R.layout.layout_book_cover_3d);
      sKeys.put("layout/layout_book_evaluate_0", com.hk.zalratec.R.layout.layout_book_evaluate);
      sKeys.put("layout/layout_coupon_time_0", com.hk.zalratec.R.layout.layout_coupon_time);
      sKeys.put("layout/layout_daily_rec_cover_0", com.hk.zalratec.R.layout.layout_daily_rec_cover);
      sKeys.put("layout/layout_empty_reader_information_ad_0", com.hk.zalratec.R.layout.layout_empty_reader_information_ad);
      sKeys.put("layout/layout_link_douyin_0", com.hk.zalratec.R.layout.layout_link_douyin);
      sKeys.put("layout/layout_no_ad_rec_book_0", com.hk.zalratec.R.layout.layout_no_ad_rec_book);
      sKeys.put("layout/layout_page_header_0", com.hk.zalratec.R.layout.layout_page_header);
      sKeys.put("layout/layout_reader_inner_page_title_page_0", com.hk.zalratec.R.layout.layout_reader_inner_page_title_page);
      sKeys.put("layout/layout_reader_red_packet_0", com.hk.zalratec.R.layout.layout_reader_red_packet);
      sKeys.put("layout/layout_recharge_button_0", com.hk.zalratec.R.layout.layout_recharge_button);
      sKeys.put("layout/layout_vip_card_0", com.hk.zalratec.R.layout.layout_vip_card);
      sKeys.put("layout/layout_vip_card_v2_0", com.hk.zalratec.R.layout.layout_vip_card_v2);
      sKeys.put("layout/layout_welfare_button_0", com.hk.zalratec.R.layout.layout_welfare_button);
      sKeys.put("layout/module_activity_discovery_tab_0", com.hk.zalratec.R.layout.module_activity_discovery_tab);
      sKeys.put("layout/module_activity_feedback_0", com.hk.zalratec.R.layout.module_activity_feedback);
      sKeys.put("layout/module_browse_novel_item_0", com.hk.zalratec.R.layout.module_browse_novel_item);
      sKeys.put("layout/module_fragment_discovery_item_0", com.hk.zalratec.R.layout.module_fragment_discovery_item);
      sKeys.put("layout/module_fragment_discovery_tab_0", com.hk.zalratec.R.layout.module_fragment_discovery_tab);
      sKeys.put("layout/module_fragment_entry_rank_0", com.hk.zalratec.R.layout.module_fragment_entry_rank);
      sKeys.put("layout/module_fragment_lack_book_feedback_0", com.hk.zalratec.R.layout.module_fragment_lack_book_feedback);
      sKeys.put("layout/module_fragment_product_feedback_0", com.hk.zalratec.R.layout.module_fragment_product_feedback);
      sKeys.put("layout/module_novel_item_0", com.hk.zalratec.R.layout.module_novel_item);
      sKeys.put("layout/module_recycle_ranking_item_0", com.hk.zalratec.R.layout.module_recycle_ranking_item);
      sKeys.put("layout/module_recycle_review_book_item_0", com.hk.zalratec.R.layout.module_recycle_review_book_item);
      sKeys.put("layout/native_ad_express_layout_0", com.hk.zalratec.R.layout.native_ad_express_layout);
      sKeys.put("layout/pay_result_0", com.hk.zalratec.R.layout.pay_result);
      // This map and INTERNAL_LAYOUT_ID_LOOKUP must list the same
      // layouts. A layout present in only one of them resolves by tag or by id, but not both.
      sKeys.put("layout/rank_page_fragment_0", com.hk.zalratec.R.layout.rank_page_fragment);
      // abstract_header's tag maps to R.layout.abstract_header, whose local id 204 leads to
      // HeaderBindingImpl.
      sKeys.put("layout/abstract_header_0", com.hk.zalratec.R.layout.abstract_header);
      sKeys.put("layout/binder_rec_novel_v2_0", com.hk.zalratec.R.layout.binder_rec_novel_v2);
      sKeys.put("layout/delegate_recent_reading_0", com.hk.zalratec.R.layout.delegate_recent_reading);
      sKeys.put("layout/dialog_exit_reader_sign_notify_0", com.hk.zalratec.R.layout.dialog_exit_reader_sign_notify);
      sKeys.put("layout/dialog_join_to_book_shelf_0", com.hk.zalratec.R.layout.dialog_join_to_book_shelf);
      sKeys.put("layout/dialog_recharge_act_b_0", com.hk.zalratec.R.layout.dialog_recharge_act_b);
      sKeys.put("layout/dialog_sign_notify_0", com.hk.zalratec.R.layout.dialog_sign_notify);
      sKeys.put("layout/view_remaining_time_0", com.hk.zalratec.R.layout.view_remaining_time);
      // avatar_item's tag maps to R.layout.avatar_item, local id 212, which is built as
      // AbstractAvatarBindingImpl.
      sKeys.put("layout/avatar_item_0", com.hk.zalratec.R.layout.avatar_item);
      sKeys.put("layout/dialog_download_0", com.hk.zalratec.R.layout.dialog_download);
      sKeys.put("layout/dialog_listen_0", com.hk.zalratec.R.layout.dialog_listen);
      sKeys.put("layout/image_pair_0", com.hk.zalratec.R.layout.image_pair);
      // Last of the 216 puts. new HashMap(203) rounds up to a table of 256 with a threshold of 192
      // at the default load factor of 0.75. The 193rd put doubles the table to 512, so the map
      // ends with room for 384 entries before its next resize.
      sKeys.put("layout/item_category_label_txt_0", com.hk.zalratec.R.layout.item_category_label_txt);
    }
  }
}
