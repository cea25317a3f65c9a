package listener;

import androidx.annotation.NonNull;

import app.refresh2.RefreshLayoutHost;

/**
 * Pull-to-refresh and load-more callbacks of a refresh layout, each given the layout they came from.
 */
public interface RefreshLoadListener {
    void onRefresh(@NonNull RefreshLayoutHost refreshLayout);

    void onLoadMore(@NonNull RefreshLayoutHost refreshLayout);
}
