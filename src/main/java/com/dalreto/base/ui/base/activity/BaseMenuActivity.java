/*
 * Activity whose screen is a scrollable vertical column that subclasses fill from init through
 * contentLayout.
 */
package com.dalreto.base.ui.base.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

public class BaseMenuActivity extends AppCompatActivity {

    /**
     * Subclasses add their rows here; the field is set before init runs.
     */
    protected LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView verticalLayout = new ScrollView(this);
        // A 50 pixel top padding in raw pixels, not dp, so the space looks different on screens of
        // different density.
        verticalLayout.setPadding(0, 50, 0, 0);
        verticalLayout.setClipToPadding(true);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.addView(contentLayout);
        setContentView(verticalLayout);
        // init runs after setContentView, so views added to contentLayout appear at once.
        init();
    }

    public void init() {

    }
}
