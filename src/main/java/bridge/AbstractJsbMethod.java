package bridge;

import java.util.LinkedHashMap;
import java.util.Map;

import di.ServiceContainer;

/**
 * Base of the bridge methods: holds the page's services and builds the {code, data, msg} reply.
 * code is 1 for success; a failure carries the code the method gives.
 */
public abstract class AbstractJsbMethod implements ServiceProvider {

    private ServiceContainer contextProviderFactory;

    @Override
    public Access getAccess() {
        return Access.PROTECT;
    }

    @Override
    public void setProviderFactory(ServiceContainer factory) {
        this.contextProviderFactory = factory;
    }

    public ServiceContainer getContextProviderFactory() {
        return contextProviderFactory;
    }

    public <T> T provideContext(Class<T> clazz) {
        return contextProviderFactory == null ? null : contextProviderFactory.get(clazz);
    }

    public Class<?> provideParamModel() {
        return null;
    }

    public Class<?> provideResultModel() {
        return null;
    }

    public void onSuccess(JsbCallback callback, Map<String, Object> data) {
        onSuccess(callback, data, "");
    }

    public void onSuccess(JsbCallback callback, Map<String, Object> data, String msg) {
        callback.invoke(result(1, msg, data));
    }

    public void onFailure(JsbCallback callback, int code) {
        onFailure(callback, code, "");
    }

    public void onFailure(JsbCallback callback, int code, String msg) {
        onFailure(callback, code, msg, null);
    }

    public void onFailure(JsbCallback callback, int code, String msg, Map<String, Object> data) {
        callback.invoke(result(code, msg, data));
    }

    private static Map<String, Object> result(int code, String msg, Map<String, Object> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("data", data != null ? new LinkedHashMap<String, Object>(data) : new LinkedHashMap<String, Object>());
        result.put("msg", msg != null ? msg : "");
        return result;
    }
}
