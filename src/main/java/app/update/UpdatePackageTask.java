/*
 * Declares no members of its own; all of its behavior comes from ElementInterceptor typed to
 * UpdatePackage.
 */
package app.update;

import com.bytedance.geckox.model.UpdatePackage;

import pipeline.ElementInterceptor;

public class UpdatePackageTask extends ElementInterceptor<UpdatePackage> {
}
