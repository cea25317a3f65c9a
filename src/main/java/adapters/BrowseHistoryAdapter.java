/*
 * Shows the user's browsing history as list rows, each with cover, name, author and last-visit
 * time, plus an "add to bookshelf" button. Each bind asks the bookshelf database whether the book
 * is already saved and sets the button from that. Tapping the button converts the history record
 * into a bookshelf entry and stores it. It then updates the button in place and notifies other
 * screens through RxBus. Tapping the row opens the reader, preferring the saved bookshelf record
 * when one exists.
 */
package adapters;

import analytics.PageLogRecorder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.codes.Toggle;
import app.common.AppSession;
import app.common.NovelConverter;
import app.common.NovelHelper;
import app.common.RxBus;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.database.DatabaseManager2;

import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ModuleBrowseNovelItemBinding;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.Analytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Backed by the caller's list and activity; the activity is needed only to launch the reader from
 * a row tap.
 */
public class BrowseHistoryAdapter extends BaseAdapter {

    private List<DbBrowseNovel> novels;
    private Activity activity;

    /**
     * One formatter shared by every row, giving minute precision, e.g. "2024-01-05 21:07"; it is
     * only used from getView, which runs on the UI thread.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public BrowseHistoryAdapter(List<DbBrowseNovel> novels, Activity activity) {
        this.novels = novels;
        this.activity = activity;
    }


    @Override
    public DbBrowseNovel getItem(int i) {

        return novels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (novels == null || novels.size() == 0) {
            return 0;
        }

        return novels.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ModuleBrowseNovelItemBinding binding;
        // Recycled rows carry their binding as the view tag, set at the end of every bind; a fresh
        // row inflates a new binding instead.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.module_browse_novel_item, parent, false);
            view = binding.getRoot();
        } else {
            binding = (ModuleBrowseNovelItemBinding) convertView.getTag();
            view = convertView;
        }

        final DbBrowseNovel item = novels.get(i);
        ViewUtils.loadImageWithPlaceholder(binding.ivCover, item.getImage_url());
        binding.tvName.setText(item.getName());
        binding.tvAuthor.setText(item.getAuthor());
        binding.tvDate.setText(dateFormat.format(item.getAdd_date()));
        // The database is queried on every bind, so a book shelved elsewhere shows as added the
        // next time its row is drawn.
        boolean inBookshelf = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(item.getBook_id());
        // An already-shelved book gets a disabled, half-transparent button with the "added" label;
        // otherwise the button is fully opaque and clickable.
        binding.tvAddShelf.setEnabled(!inBookshelf);
        binding.tvAddShelf.setAlpha(inBookshelf ? 0.5f : 1f);
        binding.tvAddShelf.setText(inBookshelf ? "已添加" : "加书架");
        // Listeners are set again on every bind because a recycled view would otherwise still act
        // on the item it showed before.
        binding.tvAddShelf.setOnClickListener(v -> onAddClick(item, binding, i, v));
        binding.rootLayout.setOnClickListener(v -> onReadClick(item, i, v));
        view.setTag(binding);
        return view;
    }

    @SensorsDataInstrumented
    private void onAddClick(DbBrowseNovel novel, ModuleBrowseNovelItemBinding binding, int position, View view) {
        // The analytics hook runs after the shelf insert, so the click is tracked even though the
        // work is done first.
        addToBookshelf(novel, binding.tvAddShelf, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onReadClick(DbBrowseNovel novel, int position, View view) {
        openNovel(novel, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void addToBookshelf(DbBrowseNovel novel, TextView addButton, int position) {
        final DbBookshelf book = NovelConverter.browseNovelToBookshelf(novel);
        // The stored pay type follows the current session: VIP users get the yes value, everyone
        // else the no value.
        book.setPay_type((AppSession.getInstance().isVip() ? Toggle.YES : Toggle.NO).getValue());
        DatabaseManager2.getInstance().getBookshelfManager().insert(book);
        // The button is changed directly rather than through notifyDataSetChanged, so the row
        // reflects the insert at once without rebinding the list.
        addButton.setEnabled(false);
        addButton.setText("已添加");
        addButton.setAlpha(0.5f);

        Analytics.reporter.report("AppAddBookshelf", NovelHelper.INSTANCE.buildBookshelfParams(book));
        ToastUtils.showShortToast("加入书架成功");
        // The change event lets bookshelf screens reload; the page log recorder is then cleared.
        RxBus.getInstance().post(new BookShelfChangeEvent());
        PageLogRecorder.getInstance().clear();
    }

    private void openNovel(DbBrowseNovel novel, int position) {
        // If the book is on the shelf, its bookshelf record is used to open the reader; otherwise
        // the history record is converted. Both pass the same source label and a starting value of
        // 0.
        DbBookshelf book = DatabaseManager2.getInstance().getBookshelfManager().findByBookId(novel.getBook_id());
        if (book == null) {
            NovelHelper.openReader(NovelConverter.browseNovelToNovelInfo(novel), activity, "最近阅读", 0);
        } else {
            NovelHelper.openReader(NovelConverter.bookshelfToNovelInfo(book), activity, "最近阅读", 0);
        }
    }

}
