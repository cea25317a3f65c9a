/*
 * The shorter onSuccess and onFailure overloads fill in an empty message or null data and pass on
 * to the longest form, which hands result's map to the callback. provideContext looks up services
 * in the container given to setProviderFactory and returns null until one is set.
 */
package bridge

import di.ServiceContainer

/**
 * Base of the bridge methods: holds the page's services and builds the {code, data, msg} reply.
 * code is 1 for success; a failure carries the code the method gives.
 */
abstract class AbstractJsbMethod : ServiceProvider {

    var contextProviderFactory: ServiceContainer? = null
        private set

    override fun getAccess(): ServiceProvider.Access? = ServiceProvider.Access.PROTECT

    override fun setProviderFactory(factory: ServiceContainer?) {
        contextProviderFactory = factory
    }

    fun <T> provideContext(clazz: Class<T>): T? = contextProviderFactory?.get(clazz)

    open fun provideParamModel(): Class<*>? = null

    open fun provideResultModel(): Class<*>? = null

    open fun onSuccess(callback: ServiceProvider.JsbCallback, data: Map<String, Any?>) {
        onSuccess(callback, data, "")
    }

    open fun onSuccess(callback: ServiceProvider.JsbCallback, data: Map<String, Any?>, msg: String?) {
        callback.invoke(result(1, msg, data))
    }

    open fun onFailure(callback: ServiceProvider.JsbCallback, code: Int) {
        onFailure(callback, code, "")
    }

    open fun onFailure(callback: ServiceProvider.JsbCallback, code: Int, msg: String?) {
        onFailure(callback, code, msg, null)
    }

    open fun onFailure(callback: ServiceProvider.JsbCallback, code: Int, msg: String?, data: Map<String, Any?>?) {
        callback.invoke(result(code, msg, data))
    }

    private fun result(code: Int, msg: String?, data: Map<String, Any?>?): Map<String, Any?> {
        // data is copied into a new LinkedHashMap, with null becoming an empty map, and a null msg
        // becomes an empty string, so the map always holds code, data and msg in that order.
        return linkedMapOf("code" to code, "data" to LinkedHashMap(data ?: emptyMap()), "msg" to (msg ?: ""))
    }
}
