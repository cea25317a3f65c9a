/*
 * Shows a mixed bookshelf list in a RecyclerView, where each DbBookshelf row's showType picks the
 * layout and holder: 1 is NovelHolder, 2 RecordHolder, 3 LastItemHolder, 4 FeedAdHolder, 5
 * AdHolder, and 0 or any other value NormalHolder. The caller passes the list in through setData.
 * The adapter then changes that same list in place: it adds and removes express ad rows, and
 * updateBooks writes refreshed server state onto the entries. Taps and long presses go to the
 * ItemClickListener with the row position, the entry and a NovelInfo built from it. The ad holders
 * attach the ad views and log show and click events through EventLogger.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beizi.fusion.R;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import app.util.Logger;
import app.util.NovelConverter;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookshelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference from setData, and it is null until that call. insertNativeAd
     * and removeNativeAds add and remove entries directly in it, so the caller's list changes too.
     */
    private List<DbBookshelf> bookshelves;
    private static final String TAG = "s2";
    private ItemClickListener listener;
    /**
     * Used as the context for loading drawables and for binding the GDT ad data into its
     * container.
     */
    private Activity activity;

    public BookshelfAdapter(Activity activity) {
        this.activity = activity;
    }
    /**
     * Row callbacks. The position passed is the one captured when the row was last bound.
     */
    public static interface ItemClickListener {
        void onItemClick(int position, DbBookshelf info, NovelInfo novel);

        void onLastItemClick();

        void onLongItemClick(int position, DbBookshelf bookshelf, NovelInfo info);

        void onLongRecClick(int position, DbBookshelf bookshelf, NovelInfo info);
    }

    /**
     * The ad row is added only after the express ad renders: the listener is set first, then
     * render() starts it, and onRenderSuccess builds the showType 5 row and inserts it. Nothing
     * happens if bean or its express ad is null.
     */
    public void insertNativeAd(int position, NativeAdModel bean) {
        if (bean != null && bean.getExpressAd() != null) {
            bean.getExpressAd().setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {
                    // Logs a show event tagged with the bean's eCPM level each time this callback
                    // fires.
                    if (bean != null) {
                        EventLogger.logEvent("ad_shelf_native_show", "广告显示", "穿山甲", "第" + bean.geteCpmLevel() + "层");
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // A wrapper row with showType 5 that carries the ad, so getItemViewType sends
                    // it to AdHolder.
                    DbBookshelf item = new DbBookshelf();
                    item.setShowType(5);
                    item.setNativeAd(bean);
                    if (bookshelves != null) {
                        // 先移除已有的广告项，再插入新的广告项
                        Iterator<DbBookshelf> it = bookshelves.iterator();
                        while (it.hasNext()) {
                            DbBookshelf next = it.next();
                            if (next != null && next.getShowType() == 5) {
                                it.remove();
                            }
                        }
                        // If position is at or past the end, the ad goes before the last entry,
                        // not after it. For example, with 3 entries and position 5 the index is
                        // max(2, 0) = 2, so the old last row stays last. An empty list gives index
                        // 0.
                        if (bookshelves.size() <= position) {
                            int index = Math.max(bookshelves.size() - 1, 0);
                            bookshelves.add(index, item);
                        } else {
                            bookshelves.add(position, item);
                        }
                        // A full refresh is needed because rows were both removed and added.
                        notifyDataSetChanged();
                    }

                }
            });
            bean.getExpressAd().render();
        }

    }

    /**
     * Removes every showType 5 row through the iterator, so the list can shrink during the loop.
     * Feed ad rows (showType 4) stay. The refresh runs only when the list exists.
     */
    public void removeNativeAds() {
        if (bookshelves != null) {
            Iterator<DbBookshelf> it = bookshelves.iterator();
            while (it.hasNext()) {
                DbBookshelf next = it.next();
                if (next != null && next.getShowType() == 5) {
                    it.remove();
                }

            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 rows.
        return bookshelves == null || bookshelves.isEmpty() ? 0 : bookshelves.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's own showType, which onCreateViewHolder maps to a holder
        // class.
        return bookshelves == null || bookshelves.isEmpty() ? 0 : bookshelves.get(position).getShowType();
    }

    /**
     * Keeps the caller's list itself, so later changes made by this adapter show up in it.
     */
    public void setData(List<DbBookshelf> list) {
        bookshelves = list;
        notifyDataSetChanged();

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 根据书籍信息更新书架状态，isToast 为 true 时提示有更新的书籍数量
     */
    public void updateBooks(NovelList novelInfoList, boolean isToast) {
        // Null or empty input skips everything, including the refresh. Because bookshelves is
        // looped over without a null check, setData must have run first.
        if (novelInfoList != null && !novelInfoList.isEmpty()) {
            int updateCount = 0;
            for (DbBookshelf bookshelf : bookshelves) {
                // Only entries whose id is non-empty, not "0" and not 32 characters long are
                // matched. All other entries are left as they are.
                if (!TextUtils.equals(bookshelf.getBook_id(), "0") && !TextUtils.isEmpty(bookshelf.getBook_id()) && bookshelf.getBook_id().length() != 32) {
                    // Every NovelInfo with a matching id is applied. If the input holds the same
                    // id twice, the entry is updated twice, the last one sets the flags, and
                    // updateCount can count it twice.
                    for (NovelInfo novelInfo : novelInfoList) {
                        if (TextUtils.equals(novelInfo.getId(), bookshelf.getBook_id())) {
                            // Only books marked VIP or valid are updated. Others keep their stored
                            // state and flags.
                            if (novelInfo.isVip_book() || novelInfo.isValid()) {
                                bookshelf.setCompleted(novelInfo.isCompleted());
                                bookshelf.setSortId(novelInfo.isVip_book() ? 1 : 0);
                                // The upsert runs before the update flags and temp fields are set
                                // below, so this write does not include them.
                                BookRecordManager.getInstance().getBookshelfDao().upsertBookshelf(bookshelf);
                                // isUpdate means the server's last_version_v2 is non-empty and
                                // differs from the stored one. For example, stored "a" with server
                                // "b" gives true, and an empty server value gives false.
                                if (!TextUtils.isEmpty(novelInfo.getLast_version_v2()) && !TextUtils.equals(novelInfo.getLast_version_v2(), bookshelf.getLast_version_v2())) {
                                    bookshelf.setIsUpdate(true);
                                } else {
                                    bookshelf.setIsUpdate(false);
                                }
                                // A tip needs a non-empty server version, a different newest
                                // chapter name and a strictly larger chapter count. For example,
                                // stored 120 against server 121 with a new name adds 1 to
                                // updateCount. A new name with the same count adds nothing.
                                if (!TextUtils.isEmpty(novelInfo.getLast_version_v2()) && !TextUtils.equals(novelInfo.getNewest_chapter_name(), bookshelf.getNewest_chapter_name()) && (novelInfo.getChapter_count() > bookshelf.getChapter_count())) {
                                    bookshelf.setIsTipUpdate(true);
                                    updateCount++;
                                } else {
                                    bookshelf.setIsTipUpdate(false);
                                }
                                bookshelf.setCompleted(novelInfo.isCompleted());
                                // The server values go into temp fields, and the stored newest
                                // chapter name, count and version are left alone. So calling again
                                // with the same server data sets the same flags again.
                                bookshelf.setTemp_newest_chapter_name(novelInfo.getNewest_chapter_name());
                                bookshelf.setTemp_chapter_count(novelInfo.getChapter_count());
                                bookshelf.setTemp_completed(novelInfo.isCompleted());
                                bookshelf.setTemp_last_version_v2(novelInfo.getLast_version_v2());
                            }

                        }
                    }
                }
            }
            // The toast needs at least one tip update and isToast set. The refresh below runs
            // either way.
            if (updateCount != 0) {
                if (isToast) {
                    ToastUtils.showToastText(updateCount + " 本书有更新");
                }
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the row's showType. The casts hold because getItemViewType returns that
        // same showType, so onCreateViewHolder built the matching holder.
        DbBookshelf item = bookshelves.get(position);
        int showType = item.getShowType();
        if (showType == 0) {
            ((NormalHolder) holder).bind(item, position);
        } else if (showType == 1) {
            ((NovelHolder) holder).bind(item, position);
        } else if (showType == 2) {
            ((RecordHolder) holder).bind(item, position);
        } else if (showType == 3) {
            // This row has no data to bind, because its click handler is set in the constructor.
            LastItemHolder lastItemHolder = (LastItemHolder) holder;
        } else if (showType == 4) {
            ((FeedAdHolder) holder).bind(item, position);
        } else if (showType == 5) {
            ((AdHolder) holder).bind(item, position);
        } else {
            ((NormalHolder) holder).bind(item, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Unknown view types fall back to the type 0 layout and NormalHolder, which matches the
        // fallback in onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493255, parent, false);
            holder = new NormalHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493257, parent, false);
            holder = new NovelHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493256, parent, false);
            holder = new RecordHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493254, parent, false);
            holder = new LastItemHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493290, parent, false);
            holder = new FeedAdHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493288, parent, false);
            holder = new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493255, parent, false);
            holder = new NormalHolder(view);
        }

        return holder;
    }

    /**
     * A book row with cover, title, VIP badge and an update tip driven by the isTipUpdate flag set
     * in updateBooks.
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView vipView;
        private TextView updateTipView;
        private View rootView;

        public NormalHolder(@NonNull View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(2131297618);
            coverView = view.findViewById(2131296936);
            updateTipView = view.findViewById(2131297938);
            vipView = view.findViewById(2131297952);
        }

        public void bind(DbBookshelf info, int position) {
            if (info != null) {
                try {
                    ViewHelper.loadImageWithPlaceholder(coverView, info.getImage_url());
                    // sortId 1 marks a VIP book; updateBooks sets it from isVip_book.
                    vipView.setVisibility(info.getSortId() == 1 ? View.VISIBLE : View.GONE);


                    // Both branches set the badge and the title drawable, so a recycled holder
                    // does not keep the previous row's tip.
                    if (info.getIsTipUpdate()) {

                        updateTipView.setVisibility(View.VISIBLE);
                        Drawable drawable = ContextCompat.getDrawable(activity, 2131231595);

                        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                                null, null);
                    } else {
                        updateTipView.setVisibility(View.GONE);
                        titleView.setCompoundDrawables(null, null, null, null);
                    }

                    titleView.setText(info.getName());


                    // The listeners capture this bind's position and entry, and the NovelInfo is
                    // rebuilt on each tap.
                    rootView.setOnClickListener(v -> {
                        if (listener != null) {
                            NovelInfo novelInfo = NovelConverter.bookshelfToInfo(info);
                            listener.onItemClick(position, info, novelInfo);
                        }
                    });
                    // The long press is always consumed by returning true, even when the id is
                    // empty or no listener is set, so no plain click follows it.
                    rootView.setOnLongClickListener(v -> {
                        boolean isLongClick = true;
                        if (!TextUtils.isEmpty(info.getBook_id()) && listener != null) {
                            NovelInfo novelInfo = NovelConverter.bookshelfToInfo(info);
                            listener.onLongItemClick(position, info, novelInfo);
                        }
                        return isLongClick;
                    });

                } catch (Exception e) {
                    // A failure while binding is only printed, so the row can stay partly bound.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Holds the view of a rendered express ad that insertNativeAd placed into the list.
     */
    class AdHolder extends RecyclerView.ViewHolder {
        private FrameLayout container;
        private NativeAdModel nativeAd;

        AdHolder(@NonNull View view) {
            super(view);
            itemView.setLongClickable(true);
            container = view.findViewById(R.id.ad_container);
        }

        public void bind(DbBookshelf entity, int position) {
            try {
                if (entity != null && entity.getNativeAd() != null && entity.getNativeAd().getExpressAd() != null) {
                    nativeAd = entity.getNativeAd();
                    View view = nativeAd.getExpressAd().getExpressAdView();
                    // The ad is marked as shown when it is bound, before its view is attached.
                    nativeAd.setShow(true);
                    // Only a view without a parent is attached. If the ad view already sits in
                    // another container, such as one still held by a recycled holder, it is not
                    // moved and this container keeps what it has. Adding a view that already has a
                    // parent throws IllegalStateException.
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The row that uses showType 3. A tap on it calls onLastItemClick, with no position or entry.
     */
    class LastItemHolder extends RecyclerView.ViewHolder {

        LastItemHolder(@NonNull View view) {
            super(view);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLastItemClick();
                }
            });
        }
    }

    /**
     * A self-rendered feed ad row for the TOUTIAO or GDT platform. bind chooses the branch by
     * platform code, and any other code binds nothing.
     */
    class FeedAdHolder extends RecyclerView.ViewHolder {
        private NativeAdContainer adContainer;
        private ImageView image;
        private TextView title;
        /**
         * The ad callbacks read this field to check the platform and the isShow flag. bind sets it
         * before it calls either bind method.
         */
        private NativeAdModel nativeAd;
        private ImageView logo;
        private View rootView;


        FeedAdHolder(@NonNull View view) {
            super(view);
            rootView = view;
            adContainer = view.findViewById(R.id.ad_container);
            image = view.findViewById(2131296936);
            logo = view.findViewById(2131296884);
            title = view.findViewById(2131297618);
        }

        /**
         * The whole row is the only registered click view. The creative view list is empty.
         */
        private void bindToutiao(TTFeedAd feedAd) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(rootView);
            logo.setImageDrawable(ContextCompat.getDrawable(activity, 2131231416));
            title.setText(feedAd.getTitle());
            // Only the first image is used, and only when it is valid.
            if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                TTImage coverImage = feedAd.getImageList().get(0);
                if (coverImage != null && coverImage.isValid()) {
                    ViewHelper.loadImageDirect(image, coverImage.getImageUrl());
                }
            }
            List<View> creativeViews = new ArrayList<>();
            feedAd.registerViewForInteraction((ViewGroup) rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (nativeAd != null) {
                        Logger.info(TAG,"广告穿山甲被点击");
                        EventLogger.logEvent("ad_shelf_native_click", "广告点击", "穿山甲", "第" + nativeAd.geteCpmLevel() + "层");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        Logger.info(TAG,"广告"+feedAd.getTitle()+"被创意按钮被点击");
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    // The callback reads the holder's current nativeAd, which a rebind may have
                    // replaced. The platform check skips a GDT ad, and isShow limits logging to
                    // once per ad.
                    if (nativeAd != null && nativeAd.getPlatform() == AdPlatform.TOUTIAO.getCode() && !nativeAd.isShow()) {
                        Logger.info(TAG, "穿山甲原生广告曝光");
                        nativeAd.setShow(true);
                        EventLogger.logEvent("ad_shelf_native_show", "广告显示", "穿山甲", "第" + nativeAd.geteCpmLevel() + "层");

                    }
                }
            });
        }

        /**
         * Binds the ad data into adContainer with the whole row as click view. The layout params
         * passed to the SDK place an item at the top end with 5dp margins.
         */
        private void bindGdt(NativeUnifiedADData adData) {
            title.setText(adData.getTitle());
            logo.setImageDrawable(ContextCompat.getDrawable(activity, 2131231250));
            ViewHelper.loadImageDirect(image, adData.getImgUrl());
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(rootView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            params.rightMargin = ScreenUtils.dpToPx(5.0F);
            params.gravity = Gravity.TOP | Gravity.END;
            params.topMargin = ScreenUtils.dpToPx(5.0F);
            adData.bindAdToView(activity, adContainer, params, clickViews);
            adData.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADExposed() {
                    // Same once-per-ad rule as the TOUTIAO branch: the platform must be GDT and
                    // isShow must still be false.
                    if (nativeAd != null && nativeAd.getPlatform() == AdPlatform.GDT.getCode() && !nativeAd.isShow()) {
                        EventLogger.logEvent("ad_shelf_native_show", "广告显示", "广点通", "第" + nativeAd.geteCpmLevel() + "层");
                        nativeAd.setShow(true);
                        Logger.info(TAG, "广点通原生广告曝光");
                    }
                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onADError(AdError error) {
                    // Ad errors are only logged at debug level; the row stays as bound.
                    Logger.debug(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }

                @Override
                public void onADClicked() {
                    if (nativeAd != null) {
                        Logger.info(TAG, "广告广点通被点击");
                        EventLogger.logEvent("ad_shelf_native_click", "广告点击", "广点通", "第" + nativeAd.geteCpmLevel() + "层");
                    }
                }
            });
        }


        public void bind(DbBookshelf entity, int position) {
            try {
                if (entity != null && entity.getNativeAd() != null) {
                    // The local variable shadows the field. It is copied into the field first so
                    // that the callbacks registered below see this ad.
                    NativeAdModel nativeAd = entity.getNativeAd();
                    this.nativeAd = nativeAd;
                    if (nativeAd.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
                        bindToutiao(nativeAd.getTtFeedAd());
                    } else if (nativeAd.getPlatform() == AdPlatform.GDT.getCode()) {
                        bindGdt(nativeAd.getGdtUnifiedADData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A text-only row that shows the entry's name as both title and subtitle. It builds its
     * NovelInfo with bookshelfToInfoBrief.
     */
    class NovelHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private View rootView;

        public NovelHolder(@NonNull View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(2131297618);
            subtitleView = view.findViewById(2131297740);
        }

        public void bind(DbBookshelf info, int position) {
            if (info != null) {
                try {
                    titleView.setText(info.getName());
                    subtitleView.setText(info.getName());
                    rootView.setOnClickListener(v -> {
                        if (listener != null) {
                            NovelInfo novelInfo = NovelConverter.bookshelfToInfoBrief(info);
                            listener.onItemClick(position, info, novelInfo);
                        }
                    });
                    rootView.setOnLongClickListener(v -> {
                        boolean isLongClick = true;
                        // The NovelInfo is built even when the id is empty or no listener will be
                        // called.
                        NovelInfo novelInfo = NovelConverter.bookshelfToInfoBrief(info);
                        if (!TextUtils.isEmpty(info.getBook_id()) && listener != null) {
                            listener.onLongItemClick(position, info, novelInfo);
                        }
                        return isLongClick;
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * A ranked recommendation row: cover, title, VIP badge, an update badge and a category rank
     * label.
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView updateView;
        private TextView vipView;

        private TextView categoryView;
        private View rootView;

        public RecordHolder(@NonNull View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(2131297618);
            coverView = view.findViewById(2131296936);
            categoryView = view.findViewById(2131297903);
            updateView = view.findViewById(2131296643);
            vipView = view.findViewById(2131297952);
        }

        /**
         * The rank is the row's order among the record rows of the same category in the list.
         */
        public void bind(DbBookshelf info, int position) {
            if (info != null) {
                try {

                    String category_name = info.getCategory_name();

                    if (!TextUtils.isEmpty(category_name)) {
                        // 统计同一分类下的排名
                        Integer count = 0;
                        // Counts rows from 0 through position, so the row counts itself; the i <
                        // size bound stops the loop at the end of the list. For example, showType
                        // 2 rows of the same category at positions 1, 3 and 4 get ranks 1, 2 and
                        // 3. Other row types in between do not change the rank.
                        for (int i = 0; i <= position && i < bookshelves.size(); i++) {
                            DbBookshelf b = bookshelves.get(i);
                            if (b != null && b.getShowType() == 2 && TextUtils.equals(b.getCategory_name(), category_name)) {
                                count++;
                            }
                        }
                        categoryView.setVisibility(View.VISIBLE);
                        // The name is cut to its first two characters only for display, after
                        // counting, so the count used the full name. For example, "ABCD" shows as
                        // "AB".
                        if (category_name.length() > 2) {
                            category_name = category_name.substring(0, 2);
                        }
                        categoryView.setText(category_name + "类" + "第" + count + "名");
                        Logger.debug("ShelfRank", category_name + "类" + "第" + count + "名" + "--> " + info.getName());
                    }else {
                        categoryView.setVisibility(View.GONE);
                    }

                    ViewHelper.loadImageWithPlaceholder(coverView, info.getImage_url());
                    vipView.setVisibility(info.getSortId() == 1 ? View.VISIBLE : View.GONE);


                    // Unlike NormalHolder, this badge uses isUpdate (the version changed), not
                    // isTipUpdate.
                    if (info.getIsUpdate()) {

                        updateView.setVisibility(View.VISIBLE);
                        Drawable drawable = ContextCompat.getDrawable(activity, 2131231595);

                        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                                null, null);
                    } else {
                        updateView.setVisibility(View.GONE);
                        titleView.setCompoundDrawables(null, null, null, null);
                    }

                    titleView.setText(info.getName());


                    rootView.setOnClickListener(v -> {
                        if (listener != null) {
                            NovelInfo novelInfo = NovelConverter.bookshelfToInfo(info);
                            listener.onItemClick(position, info, novelInfo);
                        }
                    });
                    // A long press here calls onLongRecClick instead of onLongItemClick.
                    rootView.setOnLongClickListener(v -> {
                        boolean isLongClick = true;
                        NovelInfo novelInfo = NovelConverter.bookshelfToInfo(info);
                        if (!TextUtils.isEmpty(info.getBook_id()) && listener != null) {
                            listener.onLongRecClick(position, info, novelInfo);
                        }
                        return isLongClick;
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
