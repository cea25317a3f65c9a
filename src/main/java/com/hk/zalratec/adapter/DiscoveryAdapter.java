/*
 * Feeds the discovery page's outer RecyclerView, where each row is one ColumnsModel and its
 * show_type picks both the layout and the holder that binds it. setColumns installs the whole list
 * and rebinds every row, while updateNovelList swaps the book list of a single column and rebinds
 * only that row. Each holder builds nested lists, a banner or fixed slots from the column's data,
 * and sends taps back through one shared ClickListener set with setListener. A few buttons instead
 * start RankingActivity or ReviewActivity directly and log an event under pageName. The Activity
 * given to the constructor is shared by all holders for layout managers, nested adapters,
 * animations and navigation.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beizi.fusion.R;
import com.hk.draberex.bean.BannerModel;
import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.EntryModel;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.view.SpaceItemDecoration;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.discovery.ranking.RankingActivity;
import com.hk.zalratec.module.discovery.review.ReviewActivity;
import com.hk.zalratec.widget.BannerImageLoader;
import com.hk.zalratec.widget.LargeShadowDialog;
import com.youth.banner.Banner;

import app.util.ScreenUtils;
import app.util.ViewHelper;

import java.util.List;

/**
 * Row order equals the order of the columns list, so an adapter position is also an index into
 * that list. The show_type values 1 to 7, 21 and 998 are the only ones with their own holder
 * class.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by every holder for layout managers, nested adapters, animation loading and
     * startActivity calls, so it must stay a live Activity while rows are bound.
     */
    private Activity activity;
    /**
     * Held by reference from setColumns, not copied; updateNovelList writes into its elements, and
     * a null list is treated as an empty page.
     */
    private List<ColumnsModel> columns;
    /**
     * Only handed on to each EntryAdapter created in BannerHolder.
     */
    private String pageId;
    /**
     * Passed to EventLogger as the page label in every button-tap event, and to EntryAdapter.
     */
    private String pageName;
    /**
     * May be null: each tap handler checks it at tap time, so before setListener runs only the
     * buttons that navigate on their own do anything.
     */
    private ClickListener listener;

    /**
     * Callbacks for every tap that the adapter does not handle itself; each passes the id and name
     * of the column the tap came from.
     */
    public interface ClickListener {
        /**
         * Sent from the horizontal hot list; position is the book's index inside that column's
         * inner list, not the outer row.
         */
        void onHotItemClick(String columnsId, String columnsName, NovelInfo novelInfo, int position);

        /**
         * columnsModel here is the tapped child column from the new-book block, while the first
         * two arguments still belong to the parent column.
         */
        void onNewBookItemClick(String columnsId, String columnsName, ColumnsModel columnsModel, int position);

        /**
         * Only the more row of the two-column ranking block fires this; position is the outer
         * adapter row captured when that row was bound.
         */
        void onRankClick(String columnsId, String columnsName, int position);

        /**
         * Asks the host for a different set of books for one column. The last argument is 5 from
         * the five-slot block, 8 from the four-column grid, or list_show_count (3 when that is 0)
         * from the vertical list. updateNovelList is the method in this class that installs a new
         * book list for a column id.
         */
        void onClassicChangeClick(String columnId, String columnName, int showType);

        /**
         * Shared by the ranking, five-slot, vertical-list, grid and ranking-grid blocks for a book
         * tap; novelClickType is the column's novel_click_type passed through unchanged.
         */
        void onClassicItemClick(String columnsId, String columnsName, NovelInfo novelInfo, int position, int novelClickType);

        /**
         * Fires from one of the three images of the selected block and carries that image's child
         * column.
         */
        void onSelectedItemClick(String columnsId, String columnsName, ColumnsModel columnsModel);

        /**
         * index is the banner page tapped, which also indexes the banner list given to the most
         * recent bind.
         */
        void onBannerClick(BannerModel bannerModel, int position);
    }


    /**
     * Starts with no columns, so getItemCount returns 0 until setColumns runs.
     */
    public DiscoveryAdapter(Activity activity, String pageId, String pageName) {
        this.activity = activity;
        this.pageId = pageId;
        this.pageName = pageName;
    }

    /**
     * Walks columns in order while counting, so the counter matches the adapter position of each
     * column. Only the first column whose id equals columnId gets the new list; later columns with
     * the same id are untouched. TextUtils.equals treats two nulls as equal, so a null columnId
     * matches a column whose id is null. Nothing happens when columns is null or no id matches.
     */
    public void updateNovelList(String columnId, NovelList novelList) {
        if (columns != null) {
            int index = 0;
            for (ColumnsModel columnsModel : columns) {
                if (TextUtils.equals(columnsModel.getId(), columnId)) {
                    // Changes the shared model in place, so whoever passed the list to setColumns
                    // sees the new book list too.
                    columnsModel.setNovel_list(novelList);
                    // Rebinds only this row: the holder's bind runs again and builds a fresh inner
                    // adapter from the new list, which is how the new books appear.
                    notifyItemChanged(index);
                    // Leaving after the first match keeps one call to at most one row change.
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every visible row; passing null or an empty list clears
     * the page because getItemCount then returns 0.
     */
    public void setColumns(List<ColumnsModel> list) {
        this.columns = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. Tap handlers read the field when tapped rather than when
     * bound, so rows bound before this call also use the new listener.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps RecyclerView from calling getItemViewType or
        // onBindViewHolder against it.
        if(columns == null || columns.isEmpty()) {
            return 0;
        }
        return columns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new NewBookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_book, parent, false));
                break;
            case 21:
                viewHolder = new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false));
                break;
            case 2:
                viewHolder = new HotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, parent, false));
                break;
            case 3:
                viewHolder = new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
                break;
            case 4:
                viewHolder = new ClassicListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classic_list, parent, false));
                break;
            case 5:
                viewHolder = new ClassicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classic, parent, false));
                break;
            case 6:
                viewHolder = new RankGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_grid, parent, false));
                break;
            case 7:
                viewHolder = new SelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected, parent, false));
                break;
            case 998:
                viewHolder = new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_top, parent, false));
                break;
            default:
                viewHolder = new SelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return columns.get(position).getShow_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnsModel columnsModel = columns.get(position);
        int viewType = columnsModel.getShow_type();

        // The branch order differs from onCreateViewHolder, but each value still maps to the same
        // holder class; a row whose show_type has no branch is left as inflated.
        if(viewType == 1) {
            ((NewBookHolder)holder).bind(columnsModel, position);
        } else if(viewType == 2) {
            ((HotHolder)holder).bind(columnsModel, position);
        } else if(viewType == 3) {
            ((GridHolder)holder).bind(columnsModel, position);
        } else if(viewType == 4) {
            ((ClassicListHolder)holder).bind(columnsModel, position);
        } else if(viewType == 5) {
            ((ClassicHolder)holder).bind(columnsModel, position);
        } else if(viewType == 6) {
            ((RankGridHolder)holder).bind(columnsModel, position);
        } else if(viewType == 998) {
            ((BannerHolder)holder).bind(columnsModel, position);
        } else if(viewType == 7) {
            ((SelectedHolder)holder).bind(columnsModel, position);
        } else if(viewType == 21) {
            ((RankHolder)holder).bind(columnsModel, position);
        }
    }

    // 发现页顶部轮播banner
    class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Image carousel configured once in the constructor and restarted on every bind.
         */
        private Banner banner;
        private CardView bannerCard;
        private RecyclerView entryList;
        /**
         * Replaced on every bind with an adapter built for the bound column's entries.
         */
        private EntryAdapter entryAdapter;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
            bannerCard = (CardView) itemView.findViewById(R.id.card_view);

            // The loader draws the BannerModel objects that bind passes to setImages, so the list
            // holds models rather than plain URLs.
            banner.setImageLoader(new BannerImageLoader());
            // Style and indicator position are fixed codes of the banner library, applied once per
            // holder.
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(7);

            entryList = (RecyclerView) itemView.findViewById(R.id.entry_list);
            // Four entries per row; GridLayoutManager extends LinearLayoutManager, which is why
            // the variable can be declared with that type.
            LinearLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            layoutManager.setSmoothScrollbarEnabled(true);
            // With focus off, the inner entry grid cannot take focus away from the outer list.
            entryList.setFocusableInTouchMode(false);
            entryList.setFocusable(false);
            entryList.setLayoutManager(layoutManager);
        }

        /**
         * Shows or hides the banner card and the entry grid independently, so a column may carry
         * banners, entries, both or neither.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            List<BannerModel> bannerModels = columnsModel.getBanner_list();
            if(bannerModels == null || bannerModels.isEmpty()) {
                bannerCard.setVisibility(View.GONE);
            } else {
                bannerCard.setVisibility(View.VISIBLE);
                // The lambda keeps this bind's list, so the page index maps to the same models
                // that setImages receives next; a later bind replaces listener and images
                // together.
                banner.setOnBannerListener(index -> {
                    if(listener != null) {
                        listener.onBannerClick(bannerModels.get(index), index);
                    }
                });
                banner.setImages(bannerModels);
                // start is what makes the banner show the images just set, and it runs on every
                // bind, including rebinds triggered by updateNovelList.
                banner.start();
            }

            List<EntryModel> entryModels = columnsModel.getEntry_list();
            if(entryModels == null || entryModels.isEmpty()) {
                entryList.setVisibility(View.GONE);
            } else {
                // A new entry adapter is made on every bind, so a refresh or a rebind for another
                // column shows this column's entries.
                entryAdapter = new EntryAdapter(activity, pageId, pageName, entryModels);
                entryList.setAdapter(entryAdapter);
                entryList.setVisibility(View.VISIBLE);
            }
        }
    }

    // 发现页面大榜单
    class RankHolder extends RecyclerView.ViewHolder {
        private RecyclerView list;
        private TextView title;
        /**
         * Row that opens the full ranking through onRankClick; it and the divider are shown only
         * when the column has more items than it shows.
         */
        private LinearLayout moreRow;
        private View divider;

        RankHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            moreRow = (LinearLayout) itemView.findViewById(R.id.more_row);
            list = (RecyclerView) itemView.findViewById(R.id.list);
            divider = itemView.findViewById(R.id.line);
            // Two books per row, 25dp apart.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            list.setLayoutManager(gridLayoutManager);
            list.setHasFixedSize(true);
            // Nested scrolling is off so the inner grid does not run its own nested scroll inside
            // the outer page list.
            list.setNestedScrollingEnabled(false);
            list.setFocusableInTouchMode(false);
            list.setFocusable(false);
            list.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(25.0F), true));
        }

        /**
         * Sets the title, decides whether the more row appears, and builds a fresh ranking adapter
         * for the column's books.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());
            List<NovelInfo> novelInfos = columnsModel.getNovel_list();

            // With no books, the more row and divider are hidden and no new adapter or listeners
            // are installed.
            if(novelInfos == null || novelInfos.isEmpty()) {
                moreRow.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                // Example: item_count 12 with list_show_count 6 shows the more row and divider; 6
                // with 6, or 4 with 6, hides them.
                if(columnsModel.getItem_count() <= columnsModel.getList_show_count()) {
                    moreRow.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    moreRow.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
                // The adapter receives the full book list together with list_show_count; how it
                // uses that count is up to RankNovelAdapter.
                RankNovelAdapter rankNovelAdapter = new RankNovelAdapter(activity, novelInfos, columnsModel.getList_show_count());
                list.setAdapter(rankNovelAdapter);

                // position is this bind's outer row, captured by the lambda, and is what
                // onRankClick receives.
                moreRow.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.onRankClick(columnsModel.getId(), columnsModel.getName(), position);
                    }
                });

                // Book taps use the shared onClassicItemClick path with the index inside the inner
                // grid, not the outer row.
                rankNovelAdapter.setOnNovelClickListener((novelInfo, index) -> {
                    if(listener != null) {
                        listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, index, columnsModel.getNovel_click_type());
                    }
                });
            }
        }
    }

    // 发现页面精选模块
    class SelectedHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        SelectedHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.selected_title);
            image1 = (ImageView) itemView.findViewById(R.id.img_1);
            image2 = (ImageView) itemView.findViewById(R.id.img_2);
            image3 = (ImageView) itemView.findViewById(R.id.img_3);
        }

        /**
         * Binds up to three child columns to three fixed images. Children past the third are
         * ignored, and with fewer than three the unused images are not touched by this call.
         */
        public void bind(final ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());

            // The title is set before this check, so it shows even when the column has no
            // children.
            List<ColumnsModel> columnsModels = columnsModel.getColumns_list();
            if(columnsModels == null || columnsModels.isEmpty()) {
                return;
            }

            for(int i = 0; i < columnsModels.size(); i++) {
                // Declared inside the loop so each image's click handler captures its own child,
                // not the last one the loop reaches.
                final ColumnsModel columnsItem = columnsModels.get(i);

                switch (i) {
                    case 0:
                        ViewHelper.loadImageWithErrorPlaceholder(image1, columnsItem.getImage_url());
                        image1.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onSelectedItemClick(columnsModel.getId(), columnsModel.getName(), columnsItem);
                            }
                        });
                        break;
                    case 1:
                        ViewHelper.loadImageWithErrorPlaceholder(image2, columnsModels.get(i).getImage_url());
                        image2.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onSelectedItemClick(columnsModel.getId(), columnsModel.getName(), columnsItem);
                            }
                        });
                        break;
                    case 2:
                        ViewHelper.loadImageWithErrorPlaceholder(image3, columnsModels.get(i).getImage_url());
                        image3.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onSelectedItemClick(columnsModel.getId(), columnsModel.getName(), columnsItem);
                            }
                        });
                        break;
                }
            }
        }
    }

    // 新书模块，可查看往期
    class NewBookHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView moreButton;
        private RecyclerView list;


        public NewBookHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.new_book_list);
            title = (TextView) itemView.findViewById(R.id.new_book_title);
            moreButton = (TextView) itemView.findViewById(R.id.new_book_more);

            // Vertical list with 20dp spacing; each child column becomes one row of
            // NewBookAdapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(false);
            list.setFocusableInTouchMode(false);
            list.setFocusable(false);
            list.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(20.0F), true));
        }

        /**
         * Wires the past-issues button, then fills the list with the column's child columns.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());
            // Wired before the empty check, so the button opens ReviewActivity even when the
            // column has no children; it does not go through ClickListener.
            moreButton.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, ReviewActivity.class));
                // On each tap RecordManager is cleared and then given this row's position, right
                // after the launch of ReviewActivity is requested.
                RecordManager.getInstance().clear();
                RecordManager.getInstance().setPosition(position);
                // Logged under the find category with the page name, the column name and the
                // button's label.
                EventLogger.logEvent("find", pageName, columnsModel.getName(), "查看往期");
            });

            List<ColumnsModel> columnsModels = columnsModel.getColumns_list();
            if(columnsModels == null || columnsModels.isEmpty()) {
                return;
            }

            NewBookAdapter bookAdapter = new NewBookAdapter(activity, columnsModels);
            list.setAdapter(bookAdapter);
            // Sends the tapped child column and its index in columns_list, together with the
            // parent column's id and name.
            bookAdapter.setOnItemClickListener((columnsChild, childPosition) -> {
                if(listener != null) {
                    listener.onNewBookItemClick(columnsModel.getId(), columnsModel.getName(), columnsChild, childPosition);
                }
            });
        }
    }

    // 热门横向列表
    class HotHolder extends RecyclerView.ViewHolder {
        private RecyclerView list;
        private TextView title;

        HotHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.hot_list);
            title = (TextView) itemView.findViewById(R.id.hot_title);
            // Horizontal strip of books; its SpaceItemDecoration flag is false, while the vertical
            // and grid lists pass true.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(false);
            list.setFocusableInTouchMode(false);
            list.setFocusable(false);
            list.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(20.0F), false));
        }

        /**
         * Sets the title and builds a new hot adapter from the column's books; with no books it
         * returns after the title.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());
            List<NovelInfo> novelInfos = columnsModel.getNovel_list();
            if(novelInfos == null || novelInfos.isEmpty()) {
                return;
            }

            // data_show_type goes to the adapter with the books, and a new adapter on each bind is
            // how a list from updateNovelList shows up.
            HotNovelAdapter hotNovelAdapter = new HotNovelAdapter(activity, novelInfos, columnsModel.getData_show_type());
            list.setAdapter(hotNovelAdapter);

            hotNovelAdapter.setOnItemClickListener((novelInfo, index) -> {
                if(listener != null) {
                    listener.onHotItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, index);
                }
            });
        }
    }

    // 可换一换的五本书推荐，第一本大图展示
    class ClassicHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout refreshRow;
        private ImageView refreshIcon;
        /**
         * Five fixed slots: slot 0 is a RelativeLayout that also shows description, category and
         * status, while slots 1 to 4 show only image, name, author and the badge row.
         */
        private RelativeLayout item0Container;
        private LinearLayout item1Container;
        private LinearLayout item2Container;
        private LinearLayout item3Container;
        private LinearLayout item4Container;
        private ImageView item0Image;
        private TextView item0Name;
        private TextView item0Desc;
        private TextView item0Author;
        private TextView item0Category;
        private TextView item0Status;
        private ImageView item1Image;
        private TextView item1Name;
        private TextView item1Author;
        private ImageView item2Image;
        private TextView item2Name;
        private TextView item2Author;
        private ImageView item3Image;
        private TextView item3Name;
        private TextView item3Author;
        private ImageView item4Image;
        private TextView item4Name;
        private TextView item4Author;
        /**
         * Loaded once per holder and reused by every tap on the refresh row.
         */
        private Animation refreshAnimation;
        private LinearInterpolator interpolator;
        private TextView item0Popularity;
        private TextView item1Popularity;
        private TextView item2Popularity;
        private TextView item3Popularity;
        private TextView item4Popularity;
        private TextView item0Label;
        private TextView item1Label;
        private TextView item2Label;
        private TextView item3Label;
        private TextView item4Label;
        /**
         * Each badge row wraps a number and its label, and is hidden when the current show type
         * has nothing to show for that book.
         */
        private LinearLayout item0PopRow;
        private LinearLayout item1PopRow;
        private LinearLayout item2PopRow;
        private LinearLayout item3PopRow;
        private LinearLayout item4PopRow;


        public ClassicHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.classic_title);
            refreshRow = (LinearLayout) itemView.findViewById(R.id.refresh_row);
            refreshIcon = (ImageView) itemView.findViewById(R.id.refresh_img);
            item0Container = (RelativeLayout) itemView.findViewById(R.id.item0_container);
            item1Container = (LinearLayout) itemView.findViewById(R.id.item1_container);
            item2Container = (LinearLayout) itemView.findViewById(R.id.item2_container);
            item3Container = (LinearLayout) itemView.findViewById(R.id.item3_container);
            item4Container = (LinearLayout) itemView.findViewById(R.id.item4_container);
            item0Image = (ImageView) itemView.findViewById(R.id.item0_image);
            item0Name = (TextView) itemView.findViewById(R.id.item0_name);
            item0Desc = (TextView) itemView.findViewById(R.id.item0_desc);
            item0Author = (TextView) itemView.findViewById(R.id.item0_author);
            item0Category = (TextView) itemView.findViewById(R.id.item0_category);
            item0Status = (TextView) itemView.findViewById(R.id.item0_status);
            item1Image = (ImageView) itemView.findViewById(R.id.item1_image);
            item1Name = (TextView) itemView.findViewById(R.id.item1_name);
            item1Author = (TextView) itemView.findViewById(R.id.item1_author);
            item2Image = (ImageView) itemView.findViewById(R.id.item2_image);
            item2Name = (TextView) itemView.findViewById(R.id.item2_name);
            item2Author = (TextView) itemView.findViewById(R.id.item2_author);
            item3Image = (ImageView) itemView.findViewById(R.id.item3_image);
            item3Name = (TextView) itemView.findViewById(R.id.item3_name);
            item3Author = (TextView) itemView.findViewById(R.id.item3_author);
            item4Image = (ImageView) itemView.findViewById(R.id.item4_image);
            item4Name = (TextView) itemView.findViewById(R.id.item4_name);
            item4Author = (TextView) itemView.findViewById(R.id.item4_author);

            item0PopRow = (LinearLayout) itemView.findViewById(R.id.item0_pop_row);
            item0Popularity = (TextView) itemView.findViewById(R.id.item0_popularity);
            item0Label = (TextView) itemView.findViewById(R.id.item0_label);
            item1PopRow = (LinearLayout) itemView.findViewById(R.id.item1_pop_row);
            item1Popularity = (TextView) itemView.findViewById(R.id.item1_popularity);
            item1Label = (TextView) itemView.findViewById(R.id.item1_label);
            item2PopRow = (LinearLayout) itemView.findViewById(R.id.item2_pop_row);
            item2Popularity = (TextView) itemView.findViewById(R.id.item2_popularity);
            item2Label = (TextView) itemView.findViewById(R.id.item2_label);
            item3PopRow = (LinearLayout) itemView.findViewById(R.id.item3_pop_row);
            item3Popularity = (TextView) itemView.findViewById(R.id.item3_popularity);
            item3Label = (TextView) itemView.findViewById(R.id.item3_label);
            item4PopRow = (LinearLayout) itemView.findViewById(R.id.item4_pop_row);
            item4Popularity = (TextView) itemView.findViewById(R.id.item4_popularity);
            item4Label = (TextView) itemView.findViewById(R.id.item4_label);

            refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);//动画效果
            // A linear interpolator keeps the rotation at a constant speed instead of easing in
            // and out.
            interpolator = new LinearInterpolator();
            refreshAnimation.setInterpolator(interpolator);
        }


        /**
         * Wires the refresh row, then writes each of the first five books into its fixed slot with
         * a badge chosen by data_show_type.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            // Picks the badge for every slot: 2 shows popularity, 1 shows the rating when it is
            // not zero, and any other value hides the badge row.
            int showType = columnsModel.getData_show_type();

            title.setText(columnsModel.getName());
            // A refresh tap spins the icon and always asks for 5 books, the number of slots in
            // this block.
            refreshRow.setOnClickListener(v -> {
                refreshIcon.startAnimation(refreshAnimation);
                if(listener != null) {
                    listener.onClassicChangeClick(columnsModel.getId(), columnsModel.getName(), 5);
                }

                // Logged whether or not a listener is set.
                EventLogger.logEvent("find", pageName, columnsModel.getName(), "换一换");
            });

            List<NovelInfo> novelInfos = columnsModel.getNovel_list();
            // The title and refresh row stay usable when the book list is empty; only the slots
            // are skipped.
            if(novelInfos == null || novelInfos.isEmpty()){
                return;
            }

            // Only indexes 0 to 4 match a case, so books past the fifth are ignored; with fewer
            // than five, slots past the end of the list are not updated by this bind.
            for(int i = 0; i < novelInfos.size(); i++) {
                NovelInfo novelInfo = novelInfos.get(i);

                switch (i) {
                    case 0:
                        ViewHelper.loadImageWithErrorPlaceholder(item0Image, novelInfo.getImage_url());
                        item0Name.setText(novelInfo.getName());
                        item0Desc.setText(novelInfo.getDesc_info());
                        item0Author.setText(novelInfo.getAuthor());
                        item0Category.setText(novelInfo.getCategory_name());
                        item0Status.setText(novelInfo.isCompleted());

                        // Popularity badge: the number is shown in units of ten thousand from
                        // 10000 upwards.
                        if(showType == 2) {
                            item0PopRow.setVisibility(View.VISIBLE);
                            // The cast to float keeps the fraction: 25300 becomes 2.53 and prints
                            // as 2.5, where integer division would give 2. Values under 10000,
                            // such as 9999, print as the plain number. The decimal mark follows
                            // the device's default locale.
                            item0Popularity.setText(novelInfo.getPopularity() >= 10000 ?
                                            String.format("%.1f", ((float)novelInfo.getPopularity()) / 10000 ) :
                                            "" + novelInfo.getPopularity()
                                   );
                            // The label uses the same 10000 threshold, so the ten-thousand unit
                            // appears only when the number was divided.
                            item0Label.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");

                        } else if(showType == 1) {
                            // A zero rating hides the badge row instead of showing 0.0.
                            if(novelInfo.getRating_score() != 0) {
                                item0PopRow.setVisibility(View.VISIBLE);
                                // Example: a score of 7.84 prints as 7.8 next to the score label.
                                item0Popularity.setText(String.format("%.1f", novelInfo.getRating_score()));
                                item0Label.setText("分");
                            } else {
                                item0PopRow.setVisibility(View.GONE);
                            }
                        } else {
                             item0PopRow.setVisibility(View.GONE);
                        }

                        // Each slot reports its own fixed index, 0 here, with the book captured
                        // for this bind.
                        item0Container.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, 0, columnsModel.getNovel_click_type());
                            }
                        });

                        break;
                    case 1:
                        // Slots 1 to 4 repeat slot 0's badge rules but have no description,
                        // category or status fields.
                        ViewHelper.loadImageWithErrorPlaceholder(item1Image, novelInfo.getImage_url());
                        item1Name.setText(novelInfo.getName());
                        item1Author.setText(novelInfo.getAuthor());
                        if(showType == 2) {
                            item1PopRow.setVisibility(View.VISIBLE);
                            item1Popularity.setText(novelInfo.getPopularity() >= 10000 ?
                                            String.format("%.1f", ((float)novelInfo.getPopularity()) / 10000 ) :
                                            "" + novelInfo.getPopularity()
                                   );
                            item1Label.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");
                        } else if(showType == 1) {
                            if(novelInfo.getRating_score() != 0) {
                                item1PopRow.setVisibility(View.VISIBLE);
                                item1Popularity.setText(String.format("%.1f", novelInfo.getRating_score()));
                                item1Label.setText("分");
                            } else {
                                item1PopRow.setVisibility(View.GONE);
                            }
                        } else {
                            item1PopRow.setVisibility(View.GONE);
                        }
                        // Reports slot index 1 with the book captured in this iteration.
                        item1Container.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, 1, columnsModel.getNovel_click_type());
                            }
                        });

                        break;
                    case 2:
                        ViewHelper.loadImageWithErrorPlaceholder(item2Image, novelInfo.getImage_url());
                        item2Name.setText(novelInfo.getName());
                        item2Author.setText(novelInfo.getAuthor());
                        if(showType == 2) {
                            item2PopRow.setVisibility(View.VISIBLE);
                            item2Popularity.setText(novelInfo.getPopularity() >= 10000 ?
                                             String.format("%.1f", ((float)novelInfo.getPopularity()) / 10000 ) :
                                            "" + novelInfo.getPopularity()
                                   );
                            item2Label.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");
                        } else if(showType == 1) {
                            if(novelInfo.getRating_score() != 0) {
                                item2PopRow.setVisibility(View.VISIBLE);
                                item2Popularity.setText(String.format("%.1f", novelInfo.getRating_score()));
                                item2Label.setText("分");
                            } else {
                                item2PopRow.setVisibility(View.GONE);
                            }
                        } else {
                            item2PopRow.setVisibility(View.GONE);
                        }

                        // Reports slot index 2 with the book captured in this iteration.
                        item2Container.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, 2, columnsModel.getNovel_click_type());
                            }
                        });

                        break;
                    case 3:
                        ViewHelper.loadImageWithErrorPlaceholder(item3Image, novelInfo.getImage_url());
                        item3Name.setText(novelInfo.getName());
                        item3Author.setText(novelInfo.getAuthor());

                        if(showType == 2) {
                            item3PopRow.setVisibility(View.VISIBLE);
                            item3Popularity.setText(novelInfo.getPopularity() >= 10000 ?
                                            String.format("%.1f", ((float)novelInfo.getPopularity()) / 10000 ) :
                                            "" + novelInfo.getPopularity()
                                   );
                            item3Label.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");
                        } else if(showType == 1) {
                            if(novelInfo.getRating_score() != 0) {
                                item3PopRow.setVisibility(View.VISIBLE);
                                item3Popularity.setText(String.format("%.1f", novelInfo.getRating_score()));
                                item3Label.setText("分");
                            } else {
                                item3PopRow.setVisibility(View.GONE);
                            }
                        } else {
                            item3PopRow.setVisibility(View.GONE);
                        }

                        // Reports slot index 3 with the book captured in this iteration.
                        item3Container.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, 3, columnsModel.getNovel_click_type());
                            }
                        });

                        break;
                    case 4:
                        ViewHelper.loadImageWithErrorPlaceholder(item4Image, novelInfo.getImage_url());
                        item4Name.setText(novelInfo.getName());
                        item4Author.setText(novelInfo.getAuthor());

                        if(showType == 2) {
                            item4PopRow.setVisibility(View.VISIBLE);
                            item4Popularity.setText(novelInfo.getPopularity() >= 10000 ?
                                            String.format("%.1f", ((float)novelInfo.getPopularity()) / 10000 ) :
                                            "" + novelInfo.getPopularity()
                                   );
                            item4Label.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");
                        } else if(showType == 1) {
                            if(novelInfo.getRating_score() != 0) {
                                item4PopRow.setVisibility(View.VISIBLE);
                                item4Popularity.setText(String.format("%.1f", novelInfo.getRating_score()));
                                item4Label.setText("分");
                            } else {
                                item4PopRow.setVisibility(View.GONE);
                            }
                        } else {
                            item4PopRow.setVisibility(View.GONE);
                        }

                        // Reports slot index 4, the last slot this block has.
                        item4Container.setOnClickListener(v -> {
                            if(listener != null) {
                                listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, 4, columnsModel.getNovel_click_type());
                            }
                        });

                        break;
                }
            }
        }
    }


    // 可换一换的竖向列表推荐
    class ClassicListHolder extends RecyclerView.ViewHolder {
        private LinearLayout refreshRow;
        private ImageView refreshIcon;
        /**
         * Vertical list of books whose spacing comes from a LargeShadowDialog decoration added in
         * the constructor.
         */
        private RecyclerView novelList;
        private Animation refreshAnimation;
        private LinearInterpolator interpolator;
        private TextView titleView;

        ClassicListHolder(View itemView) {
            super(itemView);
            novelList = (RecyclerView) itemView.findViewById(R.id.novel_row);
            refreshRow = (LinearLayout) itemView.findViewById(R.id.refresh_row);
            titleView = (TextView) itemView.findViewById(R.id.classic_list_title);
            refreshIcon = (ImageView) itemView.findViewById(R.id.refresh_img);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            novelList.setLayoutManager(layoutManager);
            novelList.setHasFixedSize(true);
            novelList.setNestedScrollingEnabled(false);
            novelList.setFocusableInTouchMode(false);
            novelList.setFocusable(false);
            // Added once here rather than in bind, since each addItemDecoration call stacks one
            // more decoration on the list.
            novelList.addItemDecoration(new LargeShadowDialog(activity));

            refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);//动画效果
            interpolator = new LinearInterpolator();
            refreshAnimation.setInterpolator(interpolator);
        }

        /**
         * Sets the title, then builds a list adapter and wires refresh and book taps when the
         * column has books.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            titleView.setText(columnsModel.getName());
            List<NovelInfo> novelInfos = columnsModel.getNovel_list();

            // With no books the method returns before the refresh row gets a listener for this
            // column.
            if(novelInfos == null || novelInfos.isEmpty()) {
                return;
            }
            // item_count and data_show_type go to the adapter along with the books.
            NovelListAdapter novelListAdapter = new NovelListAdapter(activity, novelInfos, columnsModel.getItem_count(), columnsModel.getData_show_type());
            novelList.setAdapter(novelListAdapter);

            refreshRow.setOnClickListener(v -> {
                refreshIcon.startAnimation(refreshAnimation);
                if(listener != null) {
                    // The value passed is list_show_count, or 3 when it is 0: a count of 0 sends
                    // 3, a count of 6 sends 6.
                    listener.onClassicChangeClick(columnsModel.getId(), columnsModel.getName(), columnsModel.getList_show_count() == 0 ? 3 : columnsModel.getList_show_count());
                }

                // Logged whether or not a listener is set, with the column name and the button's
                // label.
                EventLogger.logEvent("find", pageName, columnsModel.getName(), "换一换");
            });

            novelListAdapter.setOnItemClickListener((novelInfo, index) -> {
                if(listener != null) {
                    listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, index, columnsModel.getNovel_click_type());
                }
            });
        }
    }

    // 可换一换的四列网格推荐
    class GridHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout refreshRow;
        private ImageView refreshIcon;
        private RecyclerView list;
        private Animation refreshAnimation;
        private LinearInterpolator interpolator;

        GridHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.grid_title);
            refreshRow = (LinearLayout) itemView.findViewById(R.id.refresh_row);
            list = (RecyclerView) itemView.findViewById(R.id.grid_list);
            refreshIcon = (ImageView) itemView.findViewById(R.id.refresh_img);

            // Four books per row, 20dp apart.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 4);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            list.setLayoutManager(linearLayoutManager);
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(false);
            list.setFocusableInTouchMode(false);
            list.setFocusable(false);
            list.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(20.0F), true));
            refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);//动画效果
            interpolator = new LinearInterpolator();
            refreshAnimation.setInterpolator(interpolator);
        }

        /**
         * Sets the title, then builds a row adapter and wires refresh and book taps when the
         * column has books.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());
            List<NovelInfo> novelInfos = columnsModel.getNovel_list();
            if(novelInfos == null || novelInfos.isEmpty()) {
                return;
            }

            // NovelRowAdapter gets data_show_type with the books; unlike the other nested
            // adapters, its click callback is set through setListener.
            NovelRowAdapter gridAdapter = new NovelRowAdapter(activity, novelInfos, columnsModel.getData_show_type());
            list.setAdapter(gridAdapter);
            refreshRow.setOnClickListener(v -> {
                refreshIcon.startAnimation(refreshAnimation);
                if(listener != null) {
                    // This block always passes 8, where the five-slot block passes 5 and the
                    // vertical list passes list_show_count.
                    listener.onClassicChangeClick(columnsModel.getId(), columnsModel.getName(), 8);
                }

                EventLogger.logEvent("find", pageName, columnsModel.getName(), "换一换");
            });

            gridAdapter.setListener((novelInfo, index) -> {
                if(listener != null) {
                    listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, index, columnsModel.getNovel_click_type());
                }
            });
        }
    }

    // 四列网格榜单，可进入排行页查看更多
    class RankGridHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView moreButton;
        private RecyclerView novelList;

        public RankGridHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

            moreButton = (TextView) itemView.findViewById(R.id.more_button);
            novelList = (RecyclerView) itemView.findViewById(R.id.list);

            // Four books per row, 20dp apart, with the same focus and scrolling settings as the
            // other nested lists.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            novelList.setLayoutManager(gridLayoutManager);
            novelList.setFocusableInTouchMode(false);
            novelList.setFocusable(false);
            novelList.setHasFixedSize(true);
            novelList.setNestedScrollingEnabled(false);
            novelList.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(20.0F), true));
        }

        /**
         * Sets the title, fills the grid and wires the more button; with no books it returns
         * before the grid or the button is wired for this column.
         */
        public void bind(ColumnsModel columnsModel, int position) {
            title.setText(columnsModel.getName());

            List<NovelInfo> novelInfos = columnsModel.getNovel_list();
            if(novelInfos == null || novelInfos.isEmpty()) {
                return;
            }

            // NovelGridAdapter receives data_show_type with the books.
            NovelGridAdapter adapter = new NovelGridAdapter(activity, novelInfos, columnsModel.getData_show_type());
            novelList.setAdapter(adapter);

            adapter.setOnItemClickListener((novelInfo, index) -> {
                if(listener != null) {
                    listener.onClassicItemClick(columnsModel.getId(), columnsModel.getName(), novelInfo, index, columnsModel.getNovel_click_type());
                }
            });

            // Opens RankingActivity directly with the column's id and name as extras, without
            // going through ClickListener.
            moreButton.setOnClickListener(v -> {
                Intent intent = new Intent(activity, RankingActivity.class);
                // columns_id and columns_name are the keys under which the column's id and name
                // travel to RankingActivity.
                intent.putExtra("columns_id", columnsModel.getId());
                intent.putExtra("columns_name", columnsModel.getName());
                activity.startActivity(intent);
                // overridePendingTransition applies to the launch just requested, so it has to
                // follow startActivity; the first resource animates the new screen in and the
                // second the current one out.
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_anim);

                // Logged after the launch with the page name, the column name and the button's
                // label.
                EventLogger.logEvent("find", pageName, columnsModel.getName(), "查看更多");
            });
        }
    }
}
