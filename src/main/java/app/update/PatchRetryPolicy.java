/*
 * Retry policy for a patch download that walks the patch URL list. A retry is allowed only for a
 * NetworkException or ServerException, and only while retryIndex is below the URL count. Each
 * nextOutput call pairs the URL at retryIndex with the same package, then advances the index.
 */
package app.update;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.geckox.model.UpdatePackage;

import download.NetworkException;
import download.ServerException;
import log.GeckoLogger;
import pipeline.RetryInterceptor;

import java.util.List;

public class PatchRetryPolicy extends RetryInterceptor<UpdatePackage, Pair<Uri, UpdatePackage>> {

    public int retryIndex = 0;

    @Override
    public boolean shouldRetry(Throwable throwable) {
        GeckoLogger.error("gecko-debug-tag", "patch update failed", throwable);
        List<String> urlList = getInput().getPatch().getUrlList();
        // Example: with one patch URL, after a single nextOutput call retryIndex is 1, so every
        // later failure ends retrying.
        if (retryIndex >= urlList.size()) {
            return false;
        }
        if (throwable instanceof NetworkException || throwable instanceof ServerException) {
            return true;
        }
        return false;
    }

    @Override
    public Pair<Uri, UpdatePackage> nextOutput() {
        UpdatePackage updatePackage = getInput();
        List<String> urlList = updatePackage.getPatch().getUrlList();
        return new Pair<>(Uri.parse(urlList.get(retryIndex++)), updatePackage);
    }
}
