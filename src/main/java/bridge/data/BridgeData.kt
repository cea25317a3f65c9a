package bridge.data

import app.util.ConstantsHolder

/**
 * BridgeData类是ConstantsHolder的子类 (the base of the bridge's param and result models)
 */
class BridgeData : ConstantsHolder() {
    
    companion object {

        /**
         * 将BridgeData对象转换为Map<String, Any>对象（无字段，结果为空Map）
         * @param data BridgeData对象
         * @return Map<String, Any>对象
         */
        @JvmStatic
        fun toMap(data: BridgeData): Map<String, Any> {
            // A LinkedHashMap keeps keys in insertion order if fields are added later.
            val map = LinkedHashMap<String, Any>()

            return map
        }
    }
}
