package util

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager

/**
 * The growth SDK's side counts as included once its service is registered (the reward SDK's start
 * registers the project's AlveNixServiceImpl); until then, or without it, it is excluded.
 */
object ExtraStatusHelper {
    @JvmStatic
    fun currentStatus(): StatusType {
        return if (ServiceManager.getInstance().getService(ILuckyCatService::class.java) != null) {
            StatusType.INCLUDE_STATUS
        } else {
            StatusType.EXCLUDE_STATUS
        }
    }
}
