package bridge.data

/**
 * BridgeData类是BridgeBase的子类
 */
class BridgeData : BridgeBase() {
    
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
