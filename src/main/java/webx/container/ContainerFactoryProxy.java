/*
 * Lets a chain of extensions intercept container creation on top of the default factory. When
 * ContainerSwitch reports the feature enabled, createContainer and newContainer look up the first
 * registered extension for that method. If it is a ContainerFactoryBase, they call it between a
 * trace begin and end; otherwise they fall back to the default factory. Each extension in turn
 * asks for the next one in the chain. Once no further ContainerFactoryBase is found, the chain
 * reaches the default behaviour through the static invoke methods, which call super on the proxy.
 */
package webx.container;

import core.Container;
import core.ContainerConfig;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.webx.core.webview.WebViewContainer;

import trace.TraceSupport;

import factory.DefaultContainerFactory;

import extension.Extension;
import extension.ExtensionLoader;

public class ContainerFactoryProxy extends DefaultContainerFactory {

    /**
     * Base class for extensions. Its methods forward to the next extension, so a subclass can
     * override one to add behaviour and call super to continue down the chain.
     */
    public static abstract class ContainerFactoryBase extends Extension<ContainerFactoryProxy>
        implements ContainerFactory {

        @Override
        public WebViewContainer createContainer(Context context,
            @Nullable ContainerConfig config) {
            Extension invoke = ExtensionLoader.findNextExtension(getExtensionContext(), this,
                "createContainer");
            if (invoke instanceof ContainerFactoryBase) {
                return ((ContainerFactoryBase) invoke).createContainer(context, config);
            }
            return ContainerFactoryProxy.invokeCreateContainer(getProxy(), context, config);
        }

        public <T extends Container> T newContainer(Context context,
            @Nullable Class<T> c) {
            Extension invoke = ExtensionLoader.findNextExtension(getExtensionContext(), this,
                "newContainer");
            if (invoke instanceof ContainerFactoryBase) {
                return ((ContainerFactoryBase) invoke).newContainer(context, c);
            }
            // The cast back to T is unchecked because the static bridge returns a raw Container.
            return (T) ContainerFactoryProxy.invokeNewContainer(getProxy(), context, c);
        }

    }

    /**
     * These private bridges let the static invoke methods reach the superclass implementation.
     * Calling the proxy's overridden public methods instead would restart the extension chain from
     * the first extension.
     */
    private WebViewContainer superCreateContainer(Context context,
        @Nullable ContainerConfig config) {
        return super.createContainer(context, config);
    }

    private <T extends Container> T superNewContainer(Context context,
        @Nullable Class<T> c) {
        return super.newContainer(context, c);
    }

    public static WebViewContainer invokeCreateContainer(ContainerFactoryProxy $that,
        Context context, ContainerConfig config) {
        return $that.superCreateContainer(context, config);
    }

    public static Container invokeNewContainer(ContainerFactoryProxy $that, Context context,
        Class c) {
        return $that.superNewContainer(context, c);
    }

    @Override
    public WebViewContainer createContainer(Context context,
        @Nullable ContainerConfig config) {
        if (!ContainerSwitch.isContainerEnabled()) {
            return super.createContainer(context, config);
        }
        Extension invoke = ExtensionLoader.findFirstExtension(getExtendableContext(), "createContainer");
        if (invoke instanceof ContainerFactoryBase) {
            // The trace scope brackets the whole run of the extension chain.
            TraceSupport.scope.get().begin();
            WebViewContainer container = ((ContainerFactoryBase) invoke).createContainer(context,
                config);
            TraceSupport.scope.get().end();
            return container;
        }
        return super.createContainer(context, config);
    }

    @Override
    public <T extends Container> T newContainer(Context context, @Nullable Class<T> c) {
        if (!ContainerSwitch.isContainerEnabled()) {
            return super.newContainer(context, c);
        }
        Extension invoke = ExtensionLoader.findFirstExtension(getExtendableContext(), "newContainer");
        if (invoke instanceof ContainerFactoryBase) {
            TraceSupport.scope.get().begin();
            final T container = ((ContainerFactoryBase) invoke).newContainer(context, c);
            TraceSupport.scope.get().end();
            return container;
        }
        return super.newContainer(context, c);
    }
}
