/*
 * Contract for a page: its layout resource, its content view, and attach and state-restore
 * callbacks.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * UI基类接口
 */
public interface PageView2 {
    int getLayoutId();

    View getContentView();

    void setContentView(View contentView);

    void onAttach(Context context);

    void onRestoreState(Bundle savedInstanceState);

}
