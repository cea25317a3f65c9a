/*
 * Feeds a list widget from browse-history records, one row per record showing cover, name, author,
 * browse time and a bookshelf button. getView recycles rows through the binding kept in the view
 * tag. It asks the bookshelf DAO for each row whether the novel is already shelved, and sets the
 * button from that answer. A tap either adds the record to the bookshelf or opens the reader.
 * Adding writes through the DAO, then posts a BookShelfChangeEvent on RxBus for its subscribers.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.zalratec.R;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.databinding.ShapeImageBinding;
import com.hk.zalratec.enums.YesNoFlag;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import app.util.AppSession;
import app.util.BookshelfHelper;
import app.util.NovelConverter;
import app.common.RxBus;
import app.util.ToastUtils;
import app.util.ViewHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BrowseHistoryAdapter extends BaseAdapter{
    /**
     * One formatter is shared by every row and renders the add date to minute precision, as
     * year-month-day then hour:minute.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private List<DbBrowseNovel> novels;
    private Activity activity;

    public BrowseHistoryAdapter(List<DbBrowseNovel> novels,  Activity activity) {
        this.novels = novels;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so the widget shows nothing instead of failing.
        if(null != novels && novels.size() != 0){
            return novels.size();
        }else{
            return 0;
        }
    }

    @Override
    public DbBrowseNovel getItem(int i) {
        // No bounds check here; callers pass positions below getCount().
        return novels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so an ID follows the slot, not the record, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShapeImageBinding itemBinding;
        if (convertView == null) {
            // 通过inflate 初始化 view 与 binding
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.shape_image,viewGroup, false);
            convertView = itemBinding.getRoot();
        } else {
            // getTag
            itemBinding = (ShapeImageBinding) convertView.getTag();
        }
        // Row content is rebound on every call, recycled views included, so no data from an
        // earlier row survives reuse.
        DbBrowseNovel info = this.novels.get(i);
        ViewHelper.loadImageWithErrorPlaceholder(itemBinding.coverImage, info.getImage_url());
        itemBinding.tagText.setText(info.getName());
        itemBinding.authorText.setText(info.getAuthor());
        itemBinding.titleText.setText(dateFormat.format(info.getAdd_date()));

        // 书架是否存在该小说
        boolean joined = BookRecordManager.getInstance().getBookshelfDao().isInBookshelf(info.getBook_id());
        // An already-shelved novel gets a disabled, half-transparent button labelled as added;
        // otherwise the button stays clickable.
        itemBinding.sizeText.setEnabled(!joined);
        itemBinding.sizeText.setAlpha(joined ? 0.5f : 1.0f);
        itemBinding.sizeText.setText(joined ? "已添加" : "加书架");
        itemBinding.sizeText.setOnClickListener(v -> {
            addToBookshelf(info, itemBinding.sizeText, i);
        });

        itemBinding.infoLayout.setOnClickListener(v -> {
            openBrowseNovel(info, i);
        });
        // setTag
        convertView.setTag(itemBinding);
        return convertView;
    }

    /**
     * 添加到书架
     */
    private void addToBookshelf(DbBrowseNovel info, TextView joinText, int position) {
        // Converts the history record into a shelf record, tags pay_type with YES in teenagers
        // mode and NO otherwise, then persists it.
        DbBookshelf bookshelf = NovelConverter.browseToBookshelf(info);
        bookshelf.setPay_type(AppSession.getInstance().isTeenagersMode() ? YesNoFlag.YES.getValue() : YesNoFlag.NO.getValue());
        BookRecordManager.getInstance().getBookshelfDao().addBookshelf(bookshelf);
        // The button is updated in place instead of through a rebind, giving the same disabled
        // state getView would compute on the next bind.
        joinText.setEnabled(false);
        joinText.setText("已添加");
        joinText.setAlpha(0.5f);
        ToastUtils.showToastText("加入书架成功");
        // 发通知
        RxBus.getInstance().post(new BookShelfChangeEvent());
        // The RecordManager singleton is cleared after every add, once the change event has been
        // posted.
        RecordManager.getInstance().clear();
    }

    /**
     * 打开阅读器
     */
    private void openBrowseNovel(DbBrowseNovel info, int i) {
        // A shelf record, when one exists, takes priority over the history record as the source of
        // the novel info; "最近阅读" and 0 are passed to BookshelfHelper.openNovel unchanged.
        DbBookshelf bookshelf = BookRecordManager.getInstance().getBookshelfDao().getBookshelf(info.getBook_id());
        BookshelfHelper.openNovel(bookshelf == null ? NovelConverter.browseToInfo(info) : NovelConverter.bookshelfToInfo(bookshelf), activity, "最近阅读", 0);
    }
}
