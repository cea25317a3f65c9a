/*
 * Contract for objects that free their resources through a single release() call.
 */
package ad.container

/**
 * 定义可释放对象
 *
 */
interface Releasable {
    fun release()
}
