/*
 * Extension point for building a web view container from a context and an optional, possibly null,
 * configuration.
 */
package webx.container;

import core.ContainerConfig;
import core.ExtensionPoint;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.webx.core.webview.WebViewContainer;

public interface ContainerFactory extends ExtensionPoint {
    WebViewContainer createContainer(Context context, @Nullable ContainerConfig config);
}
