/*
 * Shows a web page in a single fragment, framed by a configurable title bar and back and close
 * buttons. onCreate reads the status-bar options from the launching Intent, sets up the immersive
 * status bar, inflates the layout and runs initViews. initViews reads the remaining extras and
 * styles the back button. It finishes the activity for URLs that are not HTTP, and otherwise
 * passes the URL and WebView options in a Bundle to the fragment from createBrowserFragment.
 * onResume finds that fragment by tag and keeps its proxy in fragmentProxy. Public setters restyle
 * or hide the chrome after creation.
 */
package com.bytedance.ug.sdk.luckycat.impl.browser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity;
import com.bytedance.ug.sdk.luckycat.api.base.FragmentV4;
import com.bytedance.ug.sdk.luckycat.utils.ImmersedStatusBarHelper;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.UIUtils;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;
import com.tt.ug.le.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.AlveNixRunState;
import com.tt.ug.alvenix.game.PageHost;

public class AlveNixBrowserActivity extends BaseActivity {
    @Nullable
    private ImageView closeButton;
    @Nullable
    private TextView backButton;
    @Nullable
    protected View rootView;
    @Nullable
    protected ViewGroup titleBar;
    @Nullable
    protected TextView backText;
    @Nullable
    protected TextView titleText;
    @Nullable
    protected TextView rightText;
    /**
     * Set from the "disableHistory" extra, and forced true when the back icon is "close" or
     * "down_arrow".
     */
    private boolean disableHistory;
    private boolean hideMore;
    private boolean hideBackButton;
    /**
     * True only when "hide_status_bar" is set and the device runs API 23 or later. It makes the
     * status bar transparent, moves the back button below the status bar and hides the title bar.
     */
    private boolean fullScreen;
    private ImmersedStatusBarHelper statusBarHelper;
    private String statusBarTextColor;
    private String backButtonColor;
    private String backButtonIcon;
    /**
     * Filled in onResume from the tagged fragment. It keeps its previous value, null at first,
     * when the lookup or the casts fail.
     */
    protected PageHost fragmentProxy;
    private String statusBarBgColor;
    /**
     * Back is routed through onBackPressed, so subclass overrides of it apply, while the close
     * button finishes the activity directly.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.right_text) {

            } else if (id == R.id.browser_back_btn) {
                AlveNixBrowserActivity.this.onBackPressed();
            } else if (id == R.id.close_all_webpage) {
                closeActivity();
            }
        }
    };

    public AlveNixBrowserActivity() {
    }

    /**
     * Adds the fragment under a fixed tag the first time, and replaces the one already under that
     * tag otherwise (for example, one the manager restored after recreation), so the container
     * holds one browser fragment. If createBrowserFragment returns null, an empty transaction is
     * committed.
     */
    private void showBrowserFragment(Bundle extras) {
        Fragment fragment = this.createBrowserFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragment.setArguments(extras);
            if (this.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag") == null) {
                transaction.add(R.id.browser_fragment, fragment, "browser_fragment_tag");
            } else {
                transaction.replace(R.id.browser_fragment, fragment, "browser_fragment_tag");
            }
        }

        transaction.commit();
    }

    /**
     * The isFinishing check turns every close request after the first into a no-op.
     */
    protected void closeActivity() {
        if (this.isFinishing()) {
            return;
        }
        this.finish();
    }

    /**
     * Does nothing for an empty name or a missing back button, and ignores unknown names. "close"
     * and "down_arrow" also disable history and hide the separate close button.
     */
    public void setBackIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        if (this.backButton == null) {
            return;
        }

        if ("back_arrow".equals(icon)) {
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.polaris_leftbackicon_selector, 0, 0, 0);
        } else if ("close".equals(icon)) {
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.polaris_title_bar_close_selector, 0, 0,
                    0);

            this.setDisableHistory(true);
            UIUtils.setViewVisibility(this.closeButton, View.GONE);
        } else if ("down_arrow".equals(icon)) {
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.polaris_black_down_arrow_selector, 0,
                    0, 0);

            this.setDisableHistory(true);
            UIUtils.setViewVisibility(this.closeButton, View.GONE);
        }
    }

    public void setDisableHistory(boolean disableHistory) {
        this.disableHistory = disableHistory;
    }

    public void finish() {
        super.finish();
    }

    /**
     * Runs from onCreate before the layout exists, so fullScreen and statusBarTextColor must
     * already be read. Full screen gets a transparent status bar and otherwise it is white. On API
     * 23 and later, "black" text turns light status-bar mode on and "white" turns it off.
     */
    protected ImmersedStatusBarHelper.ImmersedStatusBarConfig createStatusBarConfig() {
        ImmersedStatusBarHelper.ImmersedStatusBarConfig config = new ImmersedStatusBarHelper.ImmersedStatusBarConfig();

        if (this.fullScreen) {
            config.setIsFullscreen(true).setStatusBarColorRes(R.color.polaris_status_bar_color_transparent);
        }

        if (!TextUtils.isEmpty(this.statusBarTextColor)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ("black".equals(this.statusBarTextColor)) {
                    config.setIsUseLightStatusBar(true);
                } else if ("white".equals(this.statusBarTextColor)) {
                    config.setIsUseLightStatusBar(false);
                }
            }
        }

        if (!this.fullScreen) {
            config.setStatusBarColorRes(R.color.polaris_status_bar_color_white);
        }

        return config;
    }

    /**
     * Each position sets two anchoring rules and clears the opposite two with a 0 subject, so
     * moving from top_left to bottom_right leaves no stale left or top rule. Unknown strings keep
     * the current rules. The cast requires the back button's parent to be a RelativeLayout.
     */
    public void setBackButtonPosition(String position) {
        if (TextUtils.isEmpty(position)) {
            return;
        }

        if (this.backButton == null) {
            return;
        }

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) this.backButton.getLayoutParams();
        if ("top_left".equals(position)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        } else if ("top_right".equals(position)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        } else if ("bottom_left".equals(position)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        } else if ("bottom_right".equals(position)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        }

        this.backButton.setLayoutParams(rlp);
    }

    /**
     * Must run after setContentView because it finds views in the inflated layout. The back and
     * close buttons are used without null checks, so the layout must contain them.
     */
    protected void initViews() {
        this.backButton = this.findViewById(R.id.browser_back_btn);
        this.backButton.setOnClickListener(this.clickListener);
        this.closeButton = this.findViewById(R.id.close_all_webpage);
        this.closeButton.setOnClickListener(this.clickListener);
        boolean hideTitleBar = false;
        boolean bundleUserWebviewTitle = false;
        String url = null;
        String backButtonPosition = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            this.hideMore = intent.getBooleanExtra("hide_more", false);
            this.hideBackButton = intent.getBooleanExtra("hide_back_button", false);
            url = intent.getDataString();

            // Missing color and icon extras fall back to "black" and "back_arrow", so the back
            // button is styled even for a bare intent.
            backButtonColor = intent.getStringExtra("back_button_color");
            if (TextUtils.isEmpty(backButtonColor)) {
                backButtonColor = "black";
            }

            backButtonIcon = intent.getStringExtra("back_button_icon");
            if (TextUtils.isEmpty(backButtonIcon)) {
                backButtonIcon = "back_arrow";
            }

            backButtonPosition = intent.getStringExtra("back_button_position");

            // Read before setBackIcon runs, so a "close" or "down_arrow" icon overrides a false
            // value here.
            disableHistory = intent.getBooleanExtra("disableHistory", false);

            bundleUserWebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);

            hideTitleBar = intent.getBooleanExtra("hide_bar", false);
        }

        this.rootView = this.findViewById(R.id.root_view);
        this.titleBar = this.findViewById(R.id.title_bar);
        if (this.titleBar != null) {
            this.backText = this.titleBar.findViewById(R.id.back);
            this.rightText = this.titleBar.findViewById(R.id.right_text);
            this.titleText = this.titleBar.findViewById(R.id.title);
            ProgressBar rightProgress = this.titleBar.findViewById(R.id.right_progress);
        }

        if (this.backText != null) {
            this.backText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlveNixBrowserActivity.this.closeActivity();
                }
            });
        }

        // The icon is set before the color because setBackButtonColor tints whatever left drawable
        // is present. In the reverse order the tinted drawable would be replaced by an untinted
        // one.
        this.setBackIcon(backButtonIcon);
        this.setBackButtonColor(backButtonColor);
        this.setBackButtonPosition(backButtonPosition);

        // The status bar is transparent in full screen, so the back button's top margin becomes
        // the status-bar height, and the title bar is hidden whatever "hide_bar" says.
        if (this.fullScreen) {
            int statusBarHeight = UIUtils.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.backButton.getLayoutParams();
            params.topMargin = statusBarHeight;
            this.backButton.requestLayout();
            hideTitleBar = true;
        }

        if (hideTitleBar) {
            UIUtils.setViewVisibility(this.titleBar, View.GONE);
        }
        String title = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
        }

        if (TextUtils.isEmpty(title)) {
            title = this.getString(R.string.polaris_ss_title_browser);
        }

        if (this.titleText != null) {
            this.titleText.setText(title);
        }

        if (this.rightText != null) {
            this.rightText.setOnClickListener(this.clickListener);
        }

        // URLs that isHttpUrl rejects end the activity before any fragment is added.
        if (!UriUtils.isHttpUrl(url)) {
            this.finish();
            return;
        }

        // The fragment gets its options only through this Bundle. The two optional keys are copied
        // only when non-empty, so absent extras leave them out entirely.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        bundle.putBoolean("bundle_user_webview_title", bundleUserWebviewTitle);

        if (intent != null) {
            String webviewBackgroundColors = intent.getStringExtra("webview_bg_color");
            if (!TextUtils.isEmpty(webviewBackgroundColors)) {
                bundle.putString("webview_bg_color", webviewBackgroundColors);
            }

            String webviewSizeValue = intent.getStringExtra("webview_text_zoom");
            if (!TextUtils.isEmpty(webviewSizeValue)) {
                bundle.putString("webview_text_zoom", webviewSizeValue);
            }
        }

        this.showBrowserFragment(bundle);
        if (this.hideMore) {
            this.rightText.setVisibility(View.INVISIBLE);
        }

        if (this.hideBackButton) {
            this.backButton.setVisibility(View.GONE);
        }

        // A custom status-bar color applies only outside full screen. Color.parseColor throws
        // IllegalArgumentException for an unparseable string, which is logged and leaves the
        // existing color.
        if (!this.fullScreen && !TextUtils.isEmpty(this.statusBarBgColor)) {
            try {
                ImmersedStatusBarHelper.setStatusBarColor(this, Color.parseColor(this.statusBarBgColor));
            } catch (IllegalArgumentException e) {
                Logger.e(e.getMessage());
            }
        }

    }

    /**
     * Both branches call closeActivity, so back ends the activity whatever disableHistory holds.
     */
    public void onBackPressed() {
        if (this.disableHistory) {
            this.closeActivity();
        } else {
            this.closeActivity();
        }

    }

    /**
     * statusBarHelper is null when its construction in onCreate threw, hence the check.
     */
    public void onContentChanged() {
        super.onContentChanged();
        if (this.statusBarHelper != null) {
            this.statusBarHelper.onContentChanged();
        }

    }

    /**
     * The status-bar fields are read before createStatusBarConfig uses them. The window feature
     * and helper are set up before super.onCreate and setContentView, because window features must
     * be requested before content is added. Status-bar failures are printed and ignored, so the
     * page still opens.
     */
    protected void onCreate(Bundle savedInstanceState) {
        this.fullScreen = this.getIntent().getBooleanExtra("hide_status_bar", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        this.statusBarTextColor = this.getIntent().getStringExtra("status_bar_text_color");
        this.statusBarBgColor = this.getIntent().getStringExtra("status_bar_bg_color");
        this.requestWindowFeature(10);
        try {
            this.statusBarHelper = new ImmersedStatusBarHelper(this, this.createStatusBarConfig());
            this.statusBarHelper.setup();
            ImmersedStatusBarHelper.setUseLightStatusBar(this.getWindow(), this.statusBarHelper.isIsUseLightStatusBar());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.polaris_browser_activity);
        this.initViews();
        // The window neither resizes nor pans when the soft keyboard appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AlveNixConfigManager.getInstance().handlePermissionsResult(this, permissions, grantResults, true);
    }

    /**
     * The lookup happens here because the commit in showBrowserFragment is asynchronous. A missing
     * fragment, or one that is not a FragmentV4, throws; the error is logged and fragmentProxy is
     * left as it was.
     */
    protected void onResume() {
        super.onResume();
        Fragment browserFragment = this.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag");
        try {
            this.fragmentProxy = (AlveNixRunState) ((FragmentV4) browserFragment).getFragProxy();
        } catch (Throwable throwable) {
            Logger.e(throwable.getMessage());
        }

    }

    /**
     * Tints the back button's left drawable and the close button's image with SRC_IN, which keeps
     * each icon's shape and replaces its color. "white" uses one color resource for the back icon
     * and another for the close icon. Other names leave the icons untinted but still update the
     * stored color.
     */
    public void setBackButtonColor(String backButtonColor) {
        if (TextUtils.isEmpty(backButtonColor)) {
            return;
        }
        if (this.backButton == null) {
            return;
        }

        // Index 0 is the left drawable that setBackIcon set, and null when none is set.
        Drawable backIcon = this.backButton.getCompoundDrawables()[0];

        if (backIcon != null) {
            if ("white".equals(backButtonColor)) {
                backIcon.setColorFilter(this.getResources().getColor(R.color.polaris_ssxinxian7), PorterDuff.Mode.SRC_IN);
            } else if ("black".equals(backButtonColor)) {
                backIcon.setColorFilter(this.getResources().getColor(R.color.polaris_black), PorterDuff.Mode.SRC_IN);
            }

            this.backButton.setCompoundDrawablesWithIntrinsicBounds(backIcon, null, null, null);
        }

        // without a close button the back icon is filtered again below
        Drawable closeIcon = backIcon;
        if (this.closeButton != null) {
            closeIcon = this.closeButton.getDrawable();
        }

        if (closeIcon != null) {
            if ("white".equals(backButtonColor)) {
                closeIcon.setColorFilter(this.getResources().getColor(R.color.polaris_white), PorterDuff.Mode.SRC_IN);
            } else if ("black".equals(backButtonColor)) {
                closeIcon.setColorFilter(this.getResources().getColor(R.color.polaris_black), PorterDuff.Mode.SRC_IN);
            }

            if (this.closeButton != null) {
                this.closeButton.setImageDrawable(closeIcon);
            }
        }

        this.backButtonColor = backButtonColor;
    }

    /**
     * Overrides Activity.setTitle to write only into the custom title view, without calling super.
     * Before initViews runs, the call has no effect.
     */
    public void setTitle(CharSequence title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }

    }

    /**
     * A subclass can return a different fragment, and showBrowserFragment accepts null here.
     */
    protected Fragment createBrowserFragment() {
        return new AlveNixRunState().getFragment();
    }

    /**
     * Maps four fixed names to views and sets them GONE; any other name does nothing.
     */
    public void hideViewByName(String name) {
        if (TextUtils.equals("back_btn", name)) {
            UIUtils.setViewVisibility(this.backButton, View.GONE);
        } else if (TextUtils.equals("title", name)) {
            UIUtils.setViewVisibility(this.titleText, View.GONE);
        } else if (TextUtils.equals("title_bar", name)) {
            UIUtils.setViewVisibility(this.titleBar, View.GONE);
        } else if (TextUtils.equals("right_text", name)) {
            UIUtils.setViewVisibility(this.rightText, View.GONE);
        }

    }
}
