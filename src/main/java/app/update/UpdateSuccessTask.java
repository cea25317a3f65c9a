/*
 * Pipeline stage that logs the incoming package-and-number pair under an update-success message at
 * debug level, then passes the same pair on unchanged.
 */
package app.update;

import android.util.Pair;

import com.bytedance.geckox.model.UpdatePackage;

import log.GeckoLogger;
import pipeline.Chain;
import pipeline.Interceptor;

public class UpdateSuccessTask extends Interceptor<Pair<UpdatePackage, Long>, Pair<UpdatePackage, Long>> {

    @Override
    public Object intercept(Chain<Pair<UpdatePackage, Long>> chain, Pair<UpdatePackage, Long> e) throws Throwable {
        GeckoLogger.debug("gecko-debug-tag", "update success:", e);
        return chain.proceed(e);
    }
}
