package app.refresh2;

import androidx.annotation.RestrictTo;

/**
 * Refresh component in the footer role that can be switched into or out of a no-more-data mode.
 */
public interface RefreshFooter extends RefreshComponent {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
