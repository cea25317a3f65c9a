package registry

import eventbus.BridgeMethodRegistry
import java.lang.reflect.Method

/**
 * Receives reflection lookups: class to method, class to per-module handler registry, and class
 * name to class.
 */
interface ReflectionRegistry {
    /**
     * 注册方法映射
     * [coreMethods] 类对象 -> 方法
     */
    fun registerMethods(
        coreMethods: Map<Class<*>, Method>,
    )

    /**
     * 按模块注册处理器
     * [handlerMethods] 类对象 -> 处理器映射，[moduleName] 模块名
     */
    fun registerHandlers(
        handlerMethods: Map<Class<*>, BridgeMethodRegistry>,
        moduleName: String
    )


    /**
     * 注册类名映射
     * [classNames] 类名字符串 -> 类对象映射
     */
    fun registerClassNames(classNames: Map<String, Class<*>>)
}
