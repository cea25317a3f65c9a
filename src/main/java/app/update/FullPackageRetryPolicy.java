/*
 * Retry policy for a full-package download that walks the package's full-package URL list.
 * shouldRetry allows another try only for a NetworkException or ServerException, and only while
 * unused URLs remain. Each nextOutput call pairs the next URL with the same package.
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

public class FullPackageRetryPolicy extends RetryInterceptor<UpdatePackage, Pair<Uri, UpdatePackage>> {

    public int retryIndex = 0;

    @Override
    public boolean shouldRetry(Throwable throwable) {
        GeckoLogger.error("gecko-debug-tag", "full update failed and retry", throwable);
        List<String> urlList = getInput().getFullPackage().getUrlList();
        // The URL count is checked before the error type. Example: with two URLs, once two
        // nextOutput calls have moved retryIndex to 2, any error stops retrying.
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
        List<String> urlList = updatePackage.getFullPackage().getUrlList();
        // The post-increment means every call uses up one URL.
        return new Pair<>(Uri.parse(urlList.get(retryIndex++)), updatePackage);
    }
}
