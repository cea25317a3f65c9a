/*
 * Shows one category's ranked novel list inside the library screen, with a tag row and a
 * word-count popup filter that feed settings to the presenter before each query. Arguments from
 * newInstance are read in initData, passed to the presenter, and results come back through
 * showNovels, onError and onComplete. Those callbacks switch LoadSir screens and the paging view.
 * Scrolling visible rows builds a comma-separated exposure string in trackBuffer, which doSaveLog
 * sends. handleEvent can send it again when an EventBus event names this fragment's category.
 */
package com.hk.zalratec.module.library.style_old;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.CategoryFilter;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.CategoryFilterAdapter;
import com.hk.zalratec.adapter.LibraryNovelsAdapter;
import com.hk.zalratec.databinding.FragmentLibraryNovelsBinding;
import com.hk.zalratec.module.library.LibraryLoadingCallBack;
import com.hk.zalratec.widget.DividerF4Decoration;
import com.hk.zalratec.widget.ThrottleTrackingBus;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import f6.c_2;

import f9.f_2;

import g5.b_2;

import i5.y_2;

import j5.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l4.d_2;
import l4.h_2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import q4.m_2;
import q4.p0_2;
import q4.s0_2;
import q4.s_2;
import q4.v_2;

public class RankNovelsFragment extends BaseMvpFragment<e_2, y_2>
        implements e_2, LibraryNovelsAdapter.b_2, View.OnClickListener, h9.e_2, s0_2.a_2 {
    /**
     * Message code that handleMsg reacts to; it is posted to mHandler 50 ms after the filter
     * popup's T() callback runs.
     */
    private static final int WHAT_ENABLE_COUNT = 2;
    private boolean isShowSkeletonScreen = false;
    private LibraryNovelsAdapter libraryNovelsAdapter;
    private LoadService loadService;
    private FragmentLibraryNovelsBinding mBinding;
    private c_2 filterPopup;
    private CategoryFilterAdapter categoryFilterAdapter;
    private Drawable filterUpDrawable;
    private Drawable filterDownDrawable;
    private int gender;
    private String categoryName;
    private String parentName;
    private int parentId;
    /**
     * Holds only the latest exposure batch: it is cleared at the start of every scroll callback,
     * so handleEvent resends that batch and nothing older.
     */
    private StringBuffer trackBuffer = new StringBuffer();
    /**
     * Unshifted row position of the chosen word-count entry, used to mark the selected row when
     * the popup is rebuilt; 0 selects the first entry by default.
     */
    private int wordCountIndex = 0;
    private boolean isSendMessage;
    public final s0_2 mHandler = new s0_2(this);

    /**
     * Every value stored here is read back by initData under the same keys. A fragment created
     * without these arguments skips presenter setup and adapter creation.
     */
    public static RankNovelsFragment newInstance(int gender, String categoryName, int parentId, String parentName) {
        Bundle args = new Bundle();
        args.putInt("gender", gender);
        args.putString("categoryName", categoryName);
        args.putInt("parentId", parentId);
        args.putString("parentName", parentName);
        RankNovelsFragment fragment = new RankNovelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library_novels;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.k0(true, 0.2f).H();
    }

    @Override
    protected void initViewAndData() {
        try {
            s_2.f("StackNewFragment", "novel initViewAndData ");
            // EventBus throws if the same subscriber registers twice, so the check allows this
            // method to run again; onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            filterUpDrawable = ContextCompat.getDrawable(getContext(), 2131231266);
            filterDownDrawable = ContextCompat.getDrawable(getContext(), 2131231265);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            mBinding.e.setNestedScrollingEnabled(true);
            mBinding.e.setLayoutManager(layoutManager);
            mBinding.e.addItemDecoration(new DividerF4Decoration(mActivity));
            mBinding.d.G(this);
            mBinding.a.setOnClickListener(this);
            // Must run before initData sets the adapter; the scroll callback checks the adapter
            // for null, so early events are dropped.
            addOnScroller();
            initData();
            // Runs last, but the tag click listener set in initData reads loadService only on a
            // click, by which time it exists.
            initLoadSir();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addOnScroller() {
        ThrottleTrackingBus trackingBus = new ThrottleTrackingBus(list -> {
            trackBuffer.setLength(0);
            if (libraryNovelsAdapter != null && list != null && !list.isEmpty()) {
                for (Integer pos : list) {
                    NovelInfo novelInfo = libraryNovelsAdapter.c(pos);
                    if (novelInfo != null) {
                        if (trackBuffer.length() > 0) {
                            trackBuffer.append(",");
                        }
                        // Each entry is id|name|6 and entries are comma-joined, so two visible
                        // novels give "12|A|6,15|B|6".
                        trackBuffer.append(novelInfo.getId() + "|" + novelInfo.getName() + "|" + 6);
                    }
                }
                doSaveLog();
            }
        }, e -> {
        }, mBinding.e);
        mBinding.e.addOnScrollListener(trackingBus);
    }

    private void doSaveLog() {
        String data = trackBuffer.toString();
        // An empty buffer sends nothing, including when handleEvent fires before any scroll batch.
        if (!TextUtils.isEmpty(data)) {
            b_2.d().i("action_show");
            b_2.d().z(data);
            b_2.d().b();
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Missing keys fall back to Bundle defaults: 0 for the ints and null for the strings.
        gender = bundle.getInt("gender");
        categoryName = bundle.getString("categoryName");
        parentId = bundle.getInt("parentId");
        parentName = bundle.getString("parentName");
        mPresenter.p(categoryName, parentId, gender);
        mPresenter.q(0);

        String[] tagArrayRes = getResources().getStringArray(2130903043);
        mBinding.f.setTags(tagArrayRes);
        mBinding.f.setOnTagClickListener((model, tag, position) -> {
            mPresenter.o(position);
            loadService.showCallback(LibraryLoadingCallBack.class);
            mPresenter.queryList();
        });
        // Called after the presenter is configured but before any query; the first query comes
        // from loadData, not from here.
        mPresenter.resetValues();
        libraryNovelsAdapter = new LibraryNovelsAdapter(parentId, this);
        mBinding.e.setAdapter(libraryNovelsAdapter);
    }

    private void initLoadSir() {
        loadService = new LoadSir.Builder()
                .addCallback(new d_2())
                .addCallback(new LibraryLoadingCallBack())
                .setDefaultCallback(LibraryLoadingCallBack.class)
                .build()
                .register(mBinding.e, v -> {
                    // The retry callback resets presenter state before querying, unlike
                    // onLoadMore, which keeps it to fetch the next page.
                    loadService.showCallback(LibraryLoadingCallBack.class);
                    mPresenter.resetValues();
                    mPresenter.queryList();
                });
    }

    @Override
    public void loadData() {
        s_2.f("StackNewFragment", "loadData ");
        loadService.showCallback(LibraryLoadingCallBack.class);
        mPresenter.queryList();
    }

    @Override
    public void onLoadMore(@NonNull f_2 refreshLayout) {
        mPresenter.queryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_word_count:
                showWordCountFilter();
                break;
            default:
                break;
        }
    }

    private void showWordCountFilter() {
        // When a popup already exists and J() is true, A() is called and no new popup is built, so
        // a second tap does not stack popups.
        if (filterPopup != null && filterPopup.J()) {
            filterPopup.A();
            return;
        }
        filterPopup = c_2.X().R(
                getContext(), 2131493700).U(true).S(false).r();
        // The button stays disabled while the popup is up and is re-enabled only through handleMsg
        // after the T() callback's 50 ms delay.
        mBinding.a.setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) filterPopup.B(R.id.rv_filter_contents);
        String[] filterStrArr = getResources().getStringArray(2130903041);
        List<CategoryFilter> filters = new ArrayList<>();
        for (int i = 0; i < filterStrArr.length; i++) {
            // Entries are indexed by array position; with wordCountIndex 3, only the fourth entry
            // starts selected.
            CategoryFilter filter = new CategoryFilter(filterStrArr[i], i, i == wordCountIndex);
            filters.add(filter);
        }
        categoryFilterAdapter = new CategoryFilterAdapter(getActivity(), filters,
                (filter, position) -> {
                    // Positions after the third entry are shifted by one in the filter value
                    int temPos = position;
                    if (position > 2) {
                        temPos += 1;
                    }

                    categoryFilterAdapter.b(temPos);
                    wordCountIndex = position;
                    mBinding.a.setText(filter.getFilter());
                    if (mPresenter != null) {
                        ((y_2) mPresenter).q(temPos);
                        mPresenter.queryList();
                    }
                    filterPopup.A();
                });
        recyclerView.setAdapter(categoryFilterAdapter);
        filterPopup.T(() -> {
            // Skipped while isSendMessage is true; handleMsg clears it when the delayed message
            // arrives.
            if (!isSendMessage) {
                mBinding.a.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        filterDownDrawable, null);
                mHandler.sendEmptyMessageDelayed(WHAT_ENABLE_COUNT, 50);
            }
        });
        filterPopup.V(mBinding.a, 2, 4, 20, -30);
        // The up arrow is set once the popup is shown; the T() callback restores the down arrow.
        mBinding.a.setCompoundDrawablesWithIntrinsicBounds(null, null,
                filterUpDrawable, null);
    }

    @Override
    public void onError(com.hk.draberex.mvp.c_2 e) {
        super.onError(e);
        try {
            // The same event is posted on success in showNovels, so LibraryFragment gets it
            // whichever way a query ends.
            EventBus.getDefault().post(new j4.a_2<>(LibraryFragment.class.getSimpleName(), 3));
            // v_2.a() decides between the l4.a_2 screen and a toast followed by the h_2 screen.
            if (v_2.a()) {
                loadService.showCallback(l4.a_2.class);
            } else {
                p0_2.c(getString(2131755584), 1000);
                loadService.showCallback(h_2.class);
            }
            mBinding.d.m();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onNovelClick(NovelInfo bean, int i) {
        // Click analytics fields are filled in on the shared b_2 instance first, then b() is
        // called last to send them.
        b_2.d().y(i);
        b_2.d().t(bean.getId());
        b_2.d().u(bean.getName());
        b_2.d().s(bean.getAuthor());
        b_2.d().i("action_click");
        b_2.d().q("ev.category.channel.book");
        b_2.d().a(".book");
        b_2.d().b();
        // Only an exact match of parentName with the fixed label chooses the hot-recommend event
        // name; any other value, null included, gives the good-recommend name.
        String eventName = TextUtils.equals("最热", parentName) ? "library_hot_recommend" : "library_good_recommend";
        m_2.q(getContext(), bean, eventName);
    }

    @Override
    public void showNovels(List<NovelInfo> list, boolean isNextPage) {
        if (libraryNovelsAdapter != null) {
            // The list is passed to the adapter before its emptiness decides between the success
            // and the d_2 screen. Without an adapter neither screen changes, but the paging view
            // calls still run.
            libraryNovelsAdapter.d(list);
            if (!list.isEmpty()) {
                loadService.showSuccess();
            } else {
                loadService.showCallback(d_2.class);
            }
        }
        EventBus.getDefault().post(new j4.a_2<>(LibraryFragment.class.getSimpleName(), 3));
        mBinding.d.a();
        mBinding.d.n(0);
        mBinding.d.C(isNextPage);
    }

    @Override
    public void resetList() {
        if (libraryNovelsAdapter != null) {
            libraryNovelsAdapter.notifyDataSetChanged();
        }
        // Returns the list to its first row after the adapter is told that its whole data set
        // changed.
        mBinding.e.scrollToPosition(0);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.d.m();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public y_2 initPresenter() {
        // mBinding is cast from the base class's mViewBinding here, so later uses of mBinding rely
        // on this having run first.
        mBinding = (FragmentLibraryNovelsBinding) mViewBinding;
        return new y_2();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only gender 1 maps to the male label; any other value, 0 included, maps to the
            // female label.
            jsonObject.put("frequency", gender == 1 ? "male-frequency" : "female-frequency");
            jsonObject.put("category_name", categoryName);
            Map<String, Object> filterParams = new HashMap<>();
            filterParams.put("rank_type", parentId);
            filterParams.put("words", mPresenter.n());
            // n() values of 1 and 2 pick the first two labels; any other value picks the third.
            filterParams.put("completed", mPresenter.n() == 1 ? "连载" : mPresenter.n() == 2 ? "完结" :
                    "不限");
            jsonObject.put("filter_condition", k7.c_2.c(filterParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(j4.a_2<?> event) {
        // Events for which b() is true when given this class's simple name are ignored. For the
        // rest, a String payload equal to categoryName resends the last exposure batch.
        if (event != null && !event.b(RankNovelsFragment.class.getSimpleName())) {
            try {
                if (event.a() instanceof String) {
                    String tag = (String) event.a();
                    if (TextUtils.equals(categoryName, tag)) {
                        doSaveLog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == WHAT_ENABLE_COUNT) {
            // Re-enables the filter button, which was disabled while the popup was open, and
            // clears isSendMessage so the next T() callback posts again.
            mBinding.a.setEnabled(true);
            isSendMessage = false;
        }
    }
}
