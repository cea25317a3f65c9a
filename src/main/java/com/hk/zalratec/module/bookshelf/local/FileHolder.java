package com.hk.zalratec.module.bookshelf.local;

import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hk.draberex.bean.FilePinyinBean;
import com.hk.zalratec.R;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.holder.BaseItemDelegate;

import app.util.Md5Util;

import java.io.File;
import java.util.Map;

/**
 * One row of the local-file list: name, size and a check box. The box shows the adapter's check
 * map; a file already on the shelf (book id = MD5 of its path) cannot be checked, so its box is
 * disabled.
 */
public class FileHolder extends BaseItemDelegate<FilePinyinBean> {

    private final Map<FilePinyinBean, Boolean> mCheckMap;
    private TextView tvName;
    private TextView tvSize;
    private CheckBox cbSelect;

    public FileHolder(Map<FilePinyinBean, Boolean> checkMap) {
        mCheckMap = checkMap;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_file_system;
    }

    @Override
    public void initView() {
        tvName = findById(R.id.tv_file_name);
        tvSize = findById(R.id.tv_file_size);
        cbSelect = findById(R.id.cb_file_select);
    }

    @Override
    public void onBind(FilePinyinBean data, int position) {
        File file = data.getFile();
        tvName.setText(file.getName());
        tvSize.setText(Formatter.formatFileSize(getContext(), file.length()));
        boolean onShelf = BookRecordManager.getInstance().getShelfDao().isInBookshelf(Md5Util.md5(file.getAbsolutePath()));
        cbSelect.setEnabled(!onShelf);
        cbSelect.setChecked(!onShelf && mCheckMap.containsKey(data));
    }
}
