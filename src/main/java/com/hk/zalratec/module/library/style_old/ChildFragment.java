/*
 * Shows the sub-categories of one library parent as swipeable tabs. newInstance packs the gender,
 * parent id and parent name into arguments, and initViewAndData passes them to the presenter and
 * registers on the EventBus. loadData or the retry view asks the presenter for categories, and the
 * presenter answers with showLibChild or onShowError. showLibChild builds one page and one tab
 * title per category; tab clicks and string bus events go through doSaveLog, which reports the
 * selected tab and posts its category id to the page fragments. Integer bus events carry a new
 * gender and reload the categories.
 */
package com.hk.zalratec.module.library.style_old;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.TabPagerAdapter;
import com.hk.zalratec.databinding.FragmentLibraryChildBinding;
import com.hk.zalratec.module.stack.CategoryNovelsFragment;
import com.hk.zalratec.widget.PagerTitleView;

import analytics.EventTracker;

import com.hk.zalratec.view.LibraryChildView;

import event.BusEvent;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hk.zalratec.presenter.LibraryChildPresenter;

import report.ActionReporter;

import tracker.ClickTracker;

public class ChildFragment extends BaseMvpFragment<LibraryChildView, LibraryChildPresenter>
		implements LibraryChildView {

	/**
	 * Joined with a parent id to form a string payload that only the instance with that parent id
	 * acts on; for parent 3 the tag is "do_save_log_3".
	 */
	public static final String DO_SAVE_LOG = "do_save_log_";

	private FragmentLibraryChildBinding mBinding;

	/**
	 * Set by showLibChild in the same order as the pages, so a pager position indexes straight
	 * into it.
	 */
	private List<CategoryInfo> categoryInfoList;

	private int parentId;

	private int suitGender;

	private String parentName;

	/**
	 * Position of the tab being reported; set from a tab click or from the pager's current item
	 * before doSaveLog runs.
	 */
	private int tabIndex;

	/**
	 * Returns early until categories have loaded, and the size check guards against a tabIndex
	 * left over from an earlier, longer list.
	 */
	private void doSaveLog() {
		if (categoryInfoList == null || categoryInfoList.isEmpty()) {
			return;
		}
		if (tabIndex < categoryInfoList.size()) {
			EventTracker.onEvent("sorting", "分类", parentName, "标签", categoryInfoList.get(tabIndex).getName());
			ActionReporter.getInstance().setAction("action_show");
			ActionReporter.getInstance().setEventId("ev.category.channel.child");
			ActionReporter.getInstance().appendPageFrom(".child");
			ActionReporter.getInstance().setExtra(null);
			ActionReporter.getInstance().setCategoryId(categoryInfoList.get(tabIndex).getId());
			ActionReporter.getInstance().setCategoryName(categoryInfoList.get(tabIndex).getName());
			// Positions are reported 1-based, so the first tab is reported as 1.
			ActionReporter.getInstance().setPosition(tabIndex + 1);
			ActionReporter.getInstance().report();

			// The category id is sent to both page types, each addressed by its class name.
			EventBus.getDefault().post(new BusEvent<>(RankNovelsFragment.class.getSimpleName(),
					categoryInfoList.get(tabIndex).getId()));
			EventBus.getDefault().post(new BusEvent<>(CategoryNovelsFragment.class.getSimpleName(),
					categoryInfoList.get(tabIndex).getId()));

		}
	}

	private void hideDefaultPage() {
		mBinding.defaultPage.setVisibility(View.GONE);
	}

	/**
	 * The keys written here must match the ones read back in initViewAndData.
	 */
	public static ChildFragment newInstance(int gender, int parentId, String parentName) {
		Bundle args = new Bundle();
		args.putInt("parentId", parentId);
		args.putInt("suit_gender", gender);
		args.putString("parentName", parentName);
		ChildFragment fragment = new ChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void showDefaultPage() {
		mBinding.defaultPage.setVisibility(View.VISIBLE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(BusEvent<?> event) {
		if (event == null) {
			return;
		}
		// Events are addressed by class name, so any aimed at another class are dropped here.
		if (event.isNotTarget(ChildFragment.class.getSimpleName())) {
			return;
		}
		try {
			// a String payload asks the tab of this parent to log itself, an Integer payload is a new gender
			if (event.getData() instanceof String) {
				String tag = event.getData().toString();
				// Only the instance whose parent id matches acts; the tab index is re-read from
				// the pager because the user may have swiped rather than clicked.
				if (TextUtils.equals(DO_SAVE_LOG + parentId, tag)) {
					tabIndex = mBinding.viewPager.getCurrentItem();
					doSaveLog();
				}
			} else if (event.getData() instanceof Integer) {
				// A new gender reloads the categories, and showLibChild then replaces the pages
				// and tabs.
				showLoading();
				suitGender = (int) event.getData();
				mPresenter.setGender(suitGender);
				mPresenter.loadCategories();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected void initViewAndData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			parentId = bundle.getInt("parentId");
			parentName = bundle.getString("parentName");
			suitGender = bundle.getInt("suit_gender");
			// Without arguments the presenter is not initialised and the fields keep their
			// defaults of 0 and null.
			mPresenter.init(parentId, suitGender);
		}
		// The registration check stops a second register call from throwing if this runs again;
		// onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The retry view is on the error page shown by onShowError and repeats the same loading
		// call as loadData.
		mBinding.retryView.setOnClickListener(view -> {
			showLoading();
			mPresenter.loadCategories();
		});
	}

	@Override
	public void loadData() {
		showLoading();
		mPresenter.loadCategories();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onShowError() {
		hideLoading();
		showDefaultPage();
	}

	@Override
	public void showLibChild(List<CategoryInfo> categoryInfoList) {
		try {
			hideDefaultPage();
			hideLoading();
			// Stored before the pages are built so doSaveLog and the tab click handlers index the
			// same list the pages came from.
			this.categoryInfoList = categoryInfoList;
			ArrayList<Fragment> tabFragments = new ArrayList<>();
			ArrayList<String> mTitles = new ArrayList<>();
			for (CategoryInfo info : categoryInfoList) {
				// Parent id 3 gets pages keyed by category id and tags; every other parent gets
				// ranking pages keyed by category name.
				if (parentId == 3) {
					tabFragments.add(CategoryNovelsFragment.newInstance(suitGender,
							info.getId(),
							info.getName(),
							info.getTags(),
							String.valueOf(parentId), parentName));
				} else {
					tabFragments.add(RankNovelsFragment.newInstance(suitGender,
							info.getName(), parentId, parentName));
				}
				mTitles.add(info.getName());
			}
			// With an empty list the adapter and indicator are left as they were, and only the
			// loading and error views are hidden.
			if (!tabFragments.isEmpty()) {
				TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), mTitles, tabFragments);
				mBinding.viewPager.setAdapter(adapter);
				CommonNavigator commonNavigator = new CommonNavigator(getContext());
				commonNavigator.setAdapter(new CommonNavigatorAdapter() {

					@Override
					public int getCount() {
						// Uses the titles list captured from this call, so the tab count always
						// matches the adapter built alongside it.
						return mTitles.size();
					}

					@Override
					public IPagerIndicator getIndicator(Context context) {
						LinePagerIndicator indicator = new LinePagerIndicator(context);
						indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
						indicator.setLineWidth(50.0f);
						indicator.setColors(ContextCompat.getColor(context, R.color.app_theme));
						indicator.setRoundRadius(5);
						return indicator;
					}

					@Override
					public IPagerTitleView getTitleView(Context context, int index) {
						PagerTitleView simplePagerTitleView = new PagerTitleView(context);
						simplePagerTitleView.setText(mTitles.get(index));
						simplePagerTitleView.setTextSize(14);
						simplePagerTitleView.setNormalColor(Color.parseColor("#444444"));
						simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_theme));
						// A tab click moves the pager, records the index and reports it right
						// away, so doSaveLog sees the clicked tab.
						simplePagerTitleView.setOnClickListener(view -> {
							mBinding.viewPager.setCurrentItem(index);
							tabIndex = index;
							doSaveLog();
							try {
								ClickTracker.INSTANCE.trackClick(simplePagerTitleView, "tag_click", null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						});
						return simplePagerTitleView;
					}
				});
				mBinding.magicIndicator.setNavigator(commonNavigator);
				// Binding makes swipes on the pager move the indicator as well as clicks on the
				// tabs.
				ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failed build leaves the screen without
			// tabs and without the error page.
			e.printStackTrace();
		}
	}

	@Override
	public LibraryChildPresenter initPresenter() {
		// mBinding is taken here, so initPresenter has to run before initViewAndData, which uses
		// mBinding.
		mBinding = (FragmentLibraryChildBinding) mViewBinding;
		return new LibraryChildPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_library_child;
	}
}
