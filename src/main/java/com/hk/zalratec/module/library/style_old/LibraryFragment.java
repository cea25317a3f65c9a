/*
 * Shows the top-level library screen, with one tab per parent category and a ChildFragment page
 * behind each tab. initViewAndData registers on the EventBus, settles the reading gender and asks
 * the presenter for the library. onShowLibrary then builds the pages and, through
 * reduceMarginsInTabs, the tab strip. Integer bus events addressed to this class trigger logging,
 * a reload or a one-time notice to MainActivity. The gender button flips and saves the gender and
 * posts it to ChildFragment instances. Tab clicks and SAVE_LOG events go through doSaveLog, which
 * reports the channel and forwards a per-parent log request to the matching child.
 */
package com.hk.zalratec.module.library.style_old;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.FragmentLibraryBinding;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.PagerTitleView;

import analytics.EventTracker;

import constant.EventCode;

import app.mvp.view.LibraryView;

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
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.LibraryPresenter;

import report.ActionReporter;

import com.alibaba.android.arouter.launcher.ARouter;

import tracker.ClickTracker;

import utils.LogUtils;
import app.common.PreferenceHelper;
import utils.ToastUtils;
import utils.UserManager;

public class LibraryFragment extends BaseMvpFragment<LibraryView, LibraryPresenter> implements LibraryView, View.OnClickListener {
	/**
	 * Integer payloads acted on by handleEvent; they are compared in the same chain as EventCode
	 * codes, so their values must not clash with those codes.
	 */
	public static final int SAVE_LOG = 1; //保存日志
	public static final int INIT_TAB = 2; //通知重新初始化Tab
	public static final int HIDE_LOADING = 3; //隐藏加载中
	public static final int SINGLE_HIDE_LOADING = 4; //隐藏加载中

	private static final String TAG = LibraryFragment.class.getSimpleName();

	private FragmentLibraryBinding mBinding;

	/**
	 * Kept at 1 or 2: initViewAndData maps 0 and 3 to 1, and changeGender only ever writes 1 or 2.
	 */
	private int gender;
	private List<LibraryEntity> libs;

	/**
	 * Pager position selected once the tab strip is built.
	 */
	private int defaultTab;
	/**
	 * 标签
	 */
	private int tabIndex;

	/**
	 * Makes the first HIDE_LOADING event the only one that notifies MainActivity.
	 */
	protected boolean isFirstLoading = true;

	private void changeGender() {
		// Any value other than 1 becomes 1, so 1 gives 2 and 2 gives 1; the label, stored
		// preference and toast then follow the new value.
		if (gender == 1) {
			gender = 2;
		} else {
			gender = 1;
		}
		mBinding.genderView.setText(gender == 1 ?
				R.string.male_frequency : R.string.female_frequency);
		UserManager.getInstance().setGender(gender);
		ToastUtils.show("已设置阅读偏好：" + (gender == 1 ? "男频" : "女频") + "小说");
	}

	private void doSaveLog() {
		if (libs == null || libs.isEmpty()) {
			return;
		}
		// Re-reads the pager so a swipe is reported as well as a click.
		tabIndex = mBinding.viewPager.getCurrentItem();
		if (tabIndex < libs.size()) {
			LibraryEntity entity = libs.get(tabIndex);
			ActionReporter.getInstance().setAction("action_show");
			ActionReporter.getInstance().setEventId("ev.category.channel");
			ActionReporter.getInstance().appendPageFrom(".channel");
			ActionReporter.getInstance().setChannelId(String.valueOf(entity.getId()));
			ActionReporter.getInstance().setChannelName(entity.getName());
			ActionReporter.getInstance().setColumnId(String.valueOf(entity.getId()));
			ActionReporter.getInstance().setColumnName(entity.getName());
			ActionReporter.getInstance().setPosition(tabIndex + 1);
			ActionReporter.getInstance().report();
			// The payload is the prefix plus the channel id; for id 7 it is "do_save_log_7", which
			// only the ChildFragment built with parent id 7 acts on by logging its own current
			// tab.
			EventBus.getDefault().post(new BusEvent<>(ChildFragment.class.getSimpleName(),
					ChildFragment.DO_SAVE_LOG + entity.getId()));
		}
	}

	public static LibraryFragment getInstance() {
		return new LibraryFragment();
	}

	/**
	 * Builds the tab strip from the same titles as the adapter, binds it to the pager, and only
	 * then selects defaultTab, so the indicator shows the selected tab.
	 */
	private void reduceMarginsInTabs(ArrayList<String> titles) {
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				// A null list gives zero tabs instead of throwing.
				return titles == null ? 0 : titles.size();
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
				simplePagerTitleView.setText(titles.get(index));
				simplePagerTitleView.setTextSize(18);
				simplePagerTitleView.setNormalColor(Color.parseColor("#444444"));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.
						app_theme));
				simplePagerTitleView.setOnClickListener(view -> {
					mBinding.viewPager.setCurrentItem(index);
					tabIndex = index;
					// Starts the page-from trail with "ev.category" before doSaveLog appends
					// ".channel" to it.
					ActionReporter.getInstance().resetPageFrom();
					ActionReporter.getInstance().appendPageFrom("ev.category");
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
		ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
		mBinding.viewPager.setCurrentItem(defaultTab);
	}

	@Override
	public JSONObject getTrackProperties() throws JSONException {
		JSONObject object = new JSONObject();
		try {
			// Gender 1 is reported as male-frequency and any other value as female-frequency.
			object.put("frequency", gender == 1 ? "male-frequency" : "female-frequency");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(BusEvent<?> event) {
		if (event == null) {
			return;
		}
		if (event.isNotTarget(LibraryFragment.class.getSimpleName())) {
			return;
		}
		try {
			// Non-Integer payloads are ignored; the type codes below are compared in order.
			if (event.getData() instanceof Integer) {
				int type = (int) event.getData();
				if (type == SAVE_LOG) {
					doSaveLog();
				} else if (type == INIT_TAB) {
					// Reloading runs onShowLibrary again, which rebuilds every page and tab.
					mPresenter.loadLibrary();
				} else if (type == HIDE_LOADING) {
					// Only the first HIDE_LOADING event is forwarded; later ones are dropped.
					if (isFirstLoading) {
						isFirstLoading = false;
						EventBus.getDefault().post(new BusEvent<>(MainActivity.class.getSimpleName(),
								EventCode.分类加载完成.getCode()));
					}
				} else if (type == SINGLE_HIDE_LOADING) {
				} else if (type == EventCode.切换青少年模式.getCode()) {
					// Bus events can be delivered while the presenter is absent, so the reload is
					// skipped when there is none.
					if (mPresenter != null) {
						mPresenter.loadLibrary();
					}
				}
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
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// mBinding is cast here, after registration, and every other method reads it, so bus
		// events that arrive before this line would find it null.
		mBinding = (FragmentLibraryBinding) mViewBinding;
		if (UserManager.getInstance().isNewUser()) {
			defaultTab = 0;
		} else {
			defaultTab = 0;
		}
		mBinding.searchView.setOnClickListener(this);
		mBinding.genderView.setOnClickListener(this);
		gender = UserManager.getInstance().getGender();
		// Gender values 0 and 3 from UserManager are treated as 1, so the label and the toggle
		// only see 1 or 2.
		if (gender == 3 || gender == 0) {
			gender = 1;
		}
		// Keeps up to three pages on each side of the current one attached while the user swipes.
		mBinding.viewPager.setOffscreenPageLimit(3);
		mBinding.genderView.setText(gender == 1 ? R.string.male_frequency : R.string.female_frequency);
		mPresenter.loadLibrary();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == mBinding.searchView.getId()) {
			ARouter.getInstance().build("/activity/search_page").navigation(getActivity());
			EventTracker.onEvent("event_search_entry", "分类");
		} else if (view.getId() == mBinding.genderView.getId()) {
			changeGender();
			// Posted after changeGender so the ChildFragment instances receive the new gender and
			// reload their categories.
			EventBus.getDefault().post(new BusEvent<>(ChildFragment.class.getSimpleName(),
					gender));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtils.d(TAG, "hidden " + hidden);
		if (hidden) {
			// Loading is hidden whenever the screen is hidden, as in onPause, so no spinner is
			// left showing.
			hideLoading();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideLoading();
	}

	@Override
	public void onShowLibrary(List<LibraryEntity> libs) {
		this.libs = libs;
		// Search stays hidden in youth mode, and otherwise is hidden when the stored
		// key_new_user_hide_search flag is set.
		if (UserManager.getInstance().isYouthMode()) {
			mBinding.searchView.setVisibility(View.GONE);
		} else {
			if (PreferenceHelper.getInstance().getBoolean("key_new_user_hide_search")) {
				mBinding.searchView.setVisibility(View.GONE);
			} else {
				mBinding.searchView.setVisibility(View.VISIBLE);
			}
		}
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<Fragment> fragments = new ArrayList<>();
		//默认选中的tab下标
		int index = 0;
		for (LibraryEntity entity : libs) {
			String title = entity.getName();
			// The entity id becomes the child's parent id, which doSaveLog later uses as the
			// suffix of the log request.
			int parentId = entity.getId();
			titles.add(title);
			fragments.add(ChildFragment.newInstance(gender, parentId, title));
		}
		LogUtils.d(TAG, "the category fragment count is " + fragments.size());
		// With no entities the previous adapter and tabs stay in place.
		if (!fragments.isEmpty()) {
			MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), titles, fragments);
			mBinding.viewPager.setAdapter(adapter);
			// Reports the title of the first tab, which is the page selected by default.
			EventTracker.onEvent("classification", "分类", String.valueOf(adapter.getPageTitle(index)));
			tabIndex = index;
			reduceMarginsInTabs(titles);
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public LibraryPresenter initPresenter() {
		return new LibraryPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_library;
	}

	/**
	 * Serves the fragments built in onShowLibrary by position, with titles from the parallel list.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<String> mTitles;
		ArrayList<Fragment> mFragments;

		public MyPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
			super(fm);
			mTitles = titles;
			mFragments = fragments;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance, so the page shows the arguments set when
			// onShowLibrary built it.
			return mFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles.get(position);
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
