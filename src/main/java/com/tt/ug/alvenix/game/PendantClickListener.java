/*
 * A single-method click callback that PendantView.setOnClickListener wraps in a
 * View.OnClickListener.
 */
package com.tt.ug.alvenix.game;

import android.view.View;

public interface PendantClickListener {

    void onPendantClick(View v);
}
