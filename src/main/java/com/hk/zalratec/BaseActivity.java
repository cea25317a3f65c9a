/*
 * Base screen for the app's activities. onCreate sets the layout from getLayoutId, optionally sets
 * up the immersion status bar, then calls configViews and initData, in that order. The
 * getResources override pins the font scale at 1 by default. The screen name for Sensors Analytics
 * auto-tracking comes from a class-name-to-page map. The soft keyboard is hidden whenever the
 * activity finishes.
 */
package com.hk.zalratec;

import analytics.ActivityPageMap;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {

  protected ImmersionBar immersionBar;
  private InputMethodManager inputMethodManager;

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish; the focused view is still available here, so its window token can
    // be used to close the keyboard.
    hideSoftKeyBoard();
  }

  @Override
  public Resources getResources() {
    if (!isSystemFontConfig()) {
      return super.getResources();
    }
    try {
      Resources resources = super.getResources();
      Configuration configuration = resources.getConfiguration();
      // Forces font scale 1 so that the system font size setting does not resize text. Subclasses
      // opt out by returning false from isSystemFontConfig.
      configuration.fontScale = 1;
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
      return resources;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.getResources();
  }

  @Override
  public String getScreenUrl() {
    try {
      Map<String, String> pageNames = ActivityPageMap.getPageNames();
      // Yields null for a class missing from the map; the class name is used only when the lookup
      // throws.
      return pageNames.get(getClass().getName());
    } catch (Exception e) {
      e.printStackTrace();
      return getClass().getName();
    }
  }

  @Nullable
  @Override
  public JSONObject getTrackProperties() throws JSONException {
    return null;
  }

  public void hideSoftKeyBoard() {
    View localView = getCurrentFocus();
    // Fetched lazily and cached until onDestroy clears it.
    if (inputMethodManager == null) {
      inputMethodManager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
    }
    if ((localView != null) && (inputMethodManager != null)) {
      inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public abstract void configViews();

  public abstract int getLayoutId();

  public abstract void initData();

  protected void initImmersionBar() {
    immersionBar = ImmersionBar.with(this);
    immersionBar.init();
  }

  protected boolean isImmersionBarEnabled() {
    return true;
  }

  protected boolean isSystemFontConfig() {
    return true;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated before configViews, so subclasses can find their views there.
    setContentView(getLayoutId());
    if (isImmersionBarEnabled()) {
      initImmersionBar();
    }
    configViews();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    inputMethodManager = null;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
