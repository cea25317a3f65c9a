package app.refresh2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The host layout as components see it: its view group, an optional footer, and chainable calls to
 * enable the footer and end a load-more.
 */
public interface RefreshLayoutHost {
    @NonNull
    ViewGroup getLayout();

    @Nullable
    RefreshFooter getRefreshFooter();

    RefreshLayoutHost setEnableFooter(boolean enable);

    RefreshLayoutHost finishLoadMore();
}
