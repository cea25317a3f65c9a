/*
 * Hosts one ViewPager page per child category, each a CategoryNovelsFragment, under a tab strip
 * with a line indicator. initViewAndData reads the arguments, and loadData builds the pages.
 * Tapping a tab title triggers doSaveLog, as does an event bus config named for this class that
 * carries DO_SAVE_LOG plus this parentId. doSaveLog logs a show event for the current tab and
 * posts that tab's id, which makes the matching CategoryNovelsFragment send its exposure batch.
 */
package com.hk.zalratec.module.stack;

import analytics.PageLogRecorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.presenter.PlaceholderPresenter;
import app.codes.Gender;
import app.analytics2.AnalyticsHelper;
import app.config2.NamedConfig;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.TabPagerAdapter;
import com.hk.zalratec.databinding.FragmentCategoryItemBinding;
import com.hk.zalratec.widget.PagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildCategoryFragment extends BaseMvpFragment<Object, PlaceholderPresenter> {
  private String parentId, parentName;
  private ArrayList<CategoryInfo> categoryList;
  private FragmentCategoryItemBinding mBinding;
  private int tabIndex;

  /**
   * Prefix of the event key. With parentId '12' the expected key is 'do_save_log_12'.
   */
  public static final String DO_SAVE_LOG = "do_save_log_";

  /**
   * Reads the current page into tabIndex and stops when the list is null or empty or the index is
   * out of range. The logged position is one-based, so the second tab logs 2. Shelf novels are
   * cleared so that this show event carries only the child data.
   */
  private void doSaveLog() {
    if (categoryList == null) {
      return;
    }
    tabIndex = mBinding.categoryViewPager.getCurrentItem();
    if (categoryList.isEmpty() || tabIndex >= categoryList.size()) {
      return;
    }
    AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", categoryList.get(tabIndex).getName());

    PageLogRecorder.getInstance().setAction("action_show");
    PageLogRecorder.getInstance().setEvent("ev.category.channel.child");
    PageLogRecorder.getInstance().appendPath(".child");

    PageLogRecorder.getInstance().setShelfNovels(null);
    PageLogRecorder.getInstance().setChildId(categoryList.get(tabIndex).getId());
    PageLogRecorder.getInstance().setChildName(categoryList.get(tabIndex).getName());
    PageLogRecorder.getInstance().setPosition(tabIndex + 1);

    PageLogRecorder.getInstance().send();

    // CategoryNovelsFragment.handleEvent receives this, and only the page whose column id matches
    // sends its log.
    EventBus.getDefault().post(new NamedConfig<String>(CategoryNovelsFragment.class.getSimpleName(), categoryList.get(tabIndex).getId()));
  }

  public void setInfo(CategoryInfo info, int position) {

  }

  public void setList(CategoryModel childCategories) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_category_item;
  }

  /**
   * The list is stored as a Serializable and read back in initViewAndData under the same keys.
   */
  public static ChildCategoryFragment newInstance(ArrayList<CategoryInfo> datas, String parentId, String parentName) {
    Bundle arguments = new Bundle();
    arguments.putSerializable(
        "category_list", datas);
    arguments.putString("parentId", parentId);
    arguments.putString("parentName", parentName);
    ChildCategoryFragment categoryFragment = new ChildCategoryFragment();
    categoryFragment.setArguments(arguments);
    return categoryFragment;
  }

  /**
   * Only configs aimed at this class's simple name whose string value equals DO_SAVE_LOG plus
   * parentId trigger a log, so fragments with another parent ignore it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleEvent(NamedConfig<?> namedConfig) {
    if (namedConfig == null) {
      return;
    }
    if (!namedConfig.differsFrom(ChildCategoryFragment.class.getSimpleName())) {
      try {
        if (namedConfig.getValue() instanceof String) {
          String key = (String) namedConfig.getValue();
          if (TextUtils.equals(DO_SAVE_LOG + parentId, key)) {
            doSaveLog();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
  }

  @Override
  protected void initViewAndData() {
    Bundle arguments = getArguments();
    // Reads the list back with an unchecked cast from the Serializable argument.
    categoryList = (ArrayList<CategoryInfo>) arguments.getSerializable("category_list");
    parentId = arguments.getString("parentId");
    parentName = arguments.getString("parentName");

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void loadData() {
    try {
      ArrayList<Fragment> fragments = new ArrayList<>();
      final ArrayList<String> mTitles = new ArrayList<>();

      // Every page is created with Gender.BOY's code and the parent's id and name, plus its own
      // column id, name and tags.
      for (CategoryInfo categoryInfo : categoryList) {
        fragments.add(CategoryNovelsFragment.newInstance(Gender.BOY.getCode(), categoryInfo.getId(), categoryInfo.getName(),
            categoryInfo.getTags(), parentId, parentName));
        mTitles.add(categoryInfo.getName());
      }
      // With an empty list nothing is attached, so the pager and the tab strip stay empty.
      if (!fragments.isEmpty()) {
        final TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mTitles, fragments);
        mBinding.categoryViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
          @Override
          public int getCount() {
            return mTitles.size();
          }

          @Override
          public IPagerIndicator getIndicator(Context context) {
            // Underline of fixed width 50 with rounded ends, drawn in color_mm under the selected
            // title.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(50);
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_mm));
            linePagerIndicator.setRoundRadius(5);
            return linePagerIndicator;
          }

          @Override
          public IPagerTitleView getTitleView(Context context, final int index) {
            PagerTitleView commonPagerTitleView = new PagerTitleView(context);
            commonPagerTitleView.setText(mTitles.get(index));
            commonPagerTitleView.setTextSize(14);
            commonPagerTitleView.setNormalColor(Color.parseColor("#444444"));
            commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_mm));
            commonPagerTitleView.setOnClickListener(v -> {
              mBinding.categoryViewPager.setCurrentItem(index);
              // tabIndex is also set here, on a title tap, after the page switch.
              tabIndex = index;
              // doSaveLog reads the pager's current item again, which setCurrentItem has already
              // moved to this index.
              doSaveLog();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return commonPagerTitleView;
          }
        });
        mBinding.tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.tabIndicator, mBinding.categoryViewPager);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public PlaceholderPresenter initPresenter() {
    mBinding = (FragmentCategoryItemBinding) mViewBinding;
    return new PlaceholderPresenter();
  }
}
