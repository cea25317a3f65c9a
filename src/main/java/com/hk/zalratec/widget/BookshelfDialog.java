/*
 * Action sheet for one bookshelf entry. The caller supplies the entry, its list position and a
 * listener. initView docks the window at the bottom and decides whether the novel-info row
 * appears, and onClick forwards the chosen action to the listener before closing. A click on any
 * of the three rows ends in dismiss(), and with a null listener the dialog just closes without
 * reporting anything.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hk.zalratec.R;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 书架书籍的操作对话框
 */
public class BookshelfDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private BookshelfDialogListener listener;
    private DbBookshelf bookshelfItem;
    private int position;
    private Activity activity;

    /**
     * The position is kept only to hand back through onNovelInfo; onDelete receives the entry
     * alone.
     */
    public BookshelfDialog(Activity activity, DbBookshelf bookshelfItem, int position, BookshelfDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.bookshelfItem = bookshelfItem;
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return 2131492977;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initView() {
        // Docks the window at the bottom at full screen width and as tall as its content; the
        // edited attributes take effect through setAttributes.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131820793);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ImmersionBar.with(activity,this);
        TextView novelInfoView = findViewById(R.id.tv_bookshelf_dialog_novel_info);
        TextView deleteView = findViewById(R.id.tv_bookshelf_dialog_delete);
        TextView cancelView = findViewById(R.id.tv_cancel);
        // A book id of exactly 32 characters hides the novel-info row, and any other length shows
        // it; the id must be non-null or length() throws.
        if (bookshelfItem.getBook_id().length() == 32) {
            novelInfoView.setVisibility(View.GONE);
        } else {
            novelInfoView.setVisibility(View.VISIBLE);
        }
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        novelInfoView.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    @Override
    public void onClick(View v) {
        // The cancel row has no case, so it falls through to the dismiss below.
        switch (v.getId()) {
            case R.id.tv_bookshelf_dialog_novel_info:
                if (listener != null) {
                    listener.onNovelInfo(bookshelfItem, position);
                }
                break;
            case R.id.tv_bookshelf_dialog_delete:
                if (listener != null) {
                    listener.onDelete(bookshelfItem);
                }
                break;
        }
        dismiss();
    }

    public interface BookshelfDialogListener {
        void onDelete(DbBookshelf bookshelfItem);

        void onNovelInfo(DbBookshelf bookshelfItem, int position);
    }
}
