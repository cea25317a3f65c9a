/*
 * Callback that receives scanned files as lists and a signal when scanning completes.
 */
package com.hk.zalratec.module.bookshelf.local;

import java.io.File;
import java.util.List;

public interface OnScanFileListener
{
    void onFiles(List<File> mFiles);

    void onComplete();
}
