package bridge;

import di.ServiceContainer;

/**
 * A bridge method that a page may call by name. The host registers its class in ProviderTable;
 * BridgeInjector makes one instance per page and hands it the page's services.
 */
public interface ServiceProvider {

    String getName();

    Access getAccess();

    void setProviderFactory(ServiceContainer factory);

    void handle(BridgeParams params, JsbCallback callback, BridgeType type) throws Exception;

    /** Who may call a method. */
    enum Access {
        PUBLIC, PROTECT, PRIVATE
    }

    /** Takes a call's result, {code, data, msg}, back to the page. */
    interface JsbCallback {
        void invoke(java.util.Map<String, Object> result);
    }

    /** Sends a named event to the page that the method was bound to. */
    interface BridgeInfo {
        void sendJsEvent(String eventName, BridgeParams params);
    }
}
