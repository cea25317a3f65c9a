/*
 * Shows the books of one recommendation column. The column id and name come from the launching
 * Intent, the id goes to EntryColumnPresenter, and the ColumnsModel list that arrives in
 * showColunms is handed to a DiscoveryAdapter. The adapter reports taps back through
 * DiscoveryAdapterListener, and each tap becomes navigation to a more-books list, the ranking
 * screen, a book detail page or the reader. A change tap stores its column id in currClumnId so
 * the later setClaasicList reply can be routed to that section. An error page covers the list when
 * the reply is empty or when an error arrives before any success.
 */
package com.hk.zalratec.module.discovery.entry;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.common.app.utils.ToastUtils;
import base.common.app.utils.UserManager;
import app.util.NetworkUtils;

import com.hk.draberex.bean.BannerModel;
import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.DiscoveryAdapter;
import com.hk.zalratec.databinding.EntryColumnBinding;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;
import com.hk.zalratec.module.discovery.ranking.RankingActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.mvp.presenter.EntryColumnPresenter;
import com.hk.zalratec.mvp.view.EntryColumnView;

import java.util.List;

/**
 * 单个推荐栏目
 */
public class EntryColumnActivity extends BaseMvpActivity<EntryColumnView, EntryColumnPresenter> implements EntryColumnView, View.OnClickListener,DiscoveryAdapter.DiscoveryAdapterListener {

    private EntryColumnBinding mBinding;
    private ImageView iv_back;
    private TextView     tv_title;
    private ImageView iv_sub_title;
    /**
     * Column id, "" until initViewAndData replaces it with the "columns_id" extra, which
     * Intent.getStringExtra returns as null when the extra is absent.
     */
    private String mColumnsId = "";
    private DiscoveryAdapter  discoveryAdapter;
    /**
     * Id of the last column whose change action was tapped. onClassicChangeClick sets it before
     * querying, and setClaasicList reads it when the reply comes, so the books go to the most
     * recently requested section.
     */
    private String currClumnId;



    /**
     * 隐藏加载错误页
     */
    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    /**
     * 显示加载错误页面
     */
    private void showDefaultPage() {
        // With network available the refresh button is hidden. Without network its visibility is
        // left as the layout has it, and a tap on it is handled by onClick.
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable()){
            mBinding.ivDefaultPage.setImageResource(2131231784);
            mBinding.tvDefaultPageHint.setText(getText(2131689645));
            mBinding.tvDefaultPageRefresh.setVisibility(View.GONE);
        }else{
            mBinding.ivDefaultPage.setImageResource(2131231787);
            mBinding.tvDefaultPageHint.setText(getText(2131689642));
        }


    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_sub_title = (ImageView) findViewById(R.id.iv_sub_title);
        Intent intent = getIntent();
        String columns_name = intent.getStringExtra("columns_name");
        tv_title.setText(columns_name);
        mColumnsId = intent.getStringExtra("columns_id");
        mBinding.rvColumns.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener(this);
        iv_sub_title.setOnClickListener(this);
        mBinding.tvDefaultPageRefresh.setOnClickListener(this);
        discoveryAdapter = new DiscoveryAdapter(this, mColumnsId,columns_name);
        discoveryAdapter.setListener(this);
        mBinding.rvColumns.setAdapter(discoveryAdapter);
        // The presenter receives the column id before the first queryList call.
        mPresenter.setColumnId(mColumnsId);
        mPresenter.queryList();

    }

    /**
     * False until the first successful load. After that an error only shows a toast, and the list
     * already on screen stays visible.
     */
    private boolean mOnNexted;

    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        mOnNexted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(PageResult result) {
        super.onError(result);
        if (!mOnNexted){
            showDefaultPage();
        }
        ToastUtils.show(2131689807);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void showColunms(List<ColumnsModel> columnsModels, boolean isEmpty) {
        // The list is passed to the adapter in both cases; only the error page depends on isEmpty.
        if (isEmpty) {
            showDefaultPage();
        } else {
            hideDefaultPage();
        }
        discoveryAdapter.setColumns(columnsModels);
    }

    @Override
    public void setClaasicList(NovelList novels) {
        // Ignores a reply that arrives before any change was requested, or that holds no books,
        // and leaves the adapter's current rows as they are.
        if (TextUtils.isEmpty(currClumnId) || novels == null || novels.isEmpty()){
            return;
        }
        discoveryAdapter.updateClassicList(currClumnId,novels);
    }

    @Override
    public EntryColumnPresenter initPresenter() {
        // The layout is set here through data binding, so mBinding is non-null only after
        // initPresenter has run. initViewAndData and the page helpers depend on that.
        mBinding = DataBindingUtil.setContentView(this, 2131492895);
        return new EntryColumnPresenter();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_default_page_refresh:
                // Retry: the presenter's values are reset first, and then the list is queried
                // again.
                mPresenter.resetValues();
                mPresenter.queryList();
                break;
            default:
                break;
        }

    }

    @Override
    public void onSelectedItemClick(String columnsId,String titleName, ColumnsModel columnsModel) {
        Intent intent = new Intent(this, NovelMoreActivity.class);
        intent.putExtra("columns_id", ""+columnsModel.getId());
        intent.putExtra("columns_name", columnsModel.getName());
        startActivity(intent);
        UserManager.onStartActivity(this);
    }

    @Override
    public void onBannerClick(BannerModel bannerModel, int position) {

    }
    /**
     * isType 2 opens the reader with a fixed source label. Any other value, including the 0 passed
     * by onHotItemClick, opens NovelInfoActivity with the book id and the column id. Both paths
     * end with UserManager.onStartActivity.
     */
    public void intentNovelInfo(String columnsId,String titleName, NovelInfo novelInfo,int position,int isType) {
        if (isType == 2) { //快捷入口目录的话，直接跳转到阅读页面
            ReaderActivity.startActivity(this, novelInfo, "快捷入口栏目");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, NovelInfoActivity.class);
            intent.putExtra("novel_id", novelInfo.getId());
            intent.putExtra("columns_id", columnsId);
            startActivity(intent);
        }
        UserManager.onStartActivity(this);
    }
    public void intentNovelInfo(String columnsId,String titleName, ColumnsModel novelInfo,int position) {
        // Only related_type 1 navigates. Any other value returns before
        // UserManager.onStartActivity, so that tap does nothing.
        if (novelInfo.getRelated_type()!=1){//novel
            return;
        }
                Intent intent = new Intent();
                intent.setClass(this, NovelInfoActivity.class);
                intent.putExtra("novel_id", ""+novelInfo.getRelated_id());
                intent.putExtra("columns_id", columnsId);
                startActivity(intent);

        UserManager.onStartActivity(this);
    }
    @Override
    public void onHotItemClick(String columnsId,String titleName, NovelInfo novelInfo,int position) {
        intentNovelInfo( columnsId, titleName,  novelInfo, position,0);

    }
    @Override
    public void onClassicItemClick(String columnsId,String titleName, NovelInfo novelInfo,int position,int isType) {
        intentNovelInfo( columnsId, titleName,  novelInfo, position,isType);

    }

    @Override
    public void onClassicChangeClick(String columnsId, String titleName, int position) {
        // An empty or null id is ignored, and currClumnId keeps its previous value.
        if (TextUtils.isEmpty(columnsId)){
            return;
        }
        // Stored before the query because setClaasicList receives only the books and needs this id
        // to know which section they belong to.
        currClumnId = columnsId;
        mPresenter.queryClassicList( columnsId,  position);
    }

    @Override
    public void onRanClick(String columnsId, String titleName, int position) {
        //跳转到排行榜
        Intent intent = new Intent(this, RankingActivity.class);
        intent.putExtra("columns_id", columnsId);
        intent.putExtra("columns_name", titleName);
        startActivity(intent);
    }

    @Override
    public void onNewBookItemClick(String columnsId,String titleName, ColumnsModel novelInfo,int position) {
        // New-book taps carry a ColumnsModel, so they use the overload that checks related_type.
        intentNovelInfo( columnsId, titleName,  novelInfo, position);

    }
}
