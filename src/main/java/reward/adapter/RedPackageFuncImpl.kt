/*
 * Handles the reward SDK's red-package actions. Non-empty schemas are forwarded to the injected
 * callBack, and Douyin-button clicks only show a toast.
 */
package reward.adapter

import android.content.Context
import android.widget.Toast
import com.bytedance.pangrowth.reward.DpSDKClickType
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc

class RedPackageFuncImpl(private val callBack: (Context, String) -> Boolean) : AbsRedPackageFunc() {

    override fun openSchema(context: Context, schema: String): Boolean {
        // An empty schema returns false without invoking callBack.
        if (schema.isNotEmpty()) {
            return callBack.invoke(context, schema)
        }
        return false
    }

    @Deprecated("")
    override fun clickMicroAppButton(context: Context?, value: String?) {

    }

    override fun clickDPButton(context: Context?, dpSDKClickType: DpSDKClickType, map: Map<String, String>?) {
        // Only shows a short toast with the click type. map is unused.
        Toast.makeText(context, "打开抖音内容页面 type=$dpSDKClickType", Toast.LENGTH_SHORT).show()
    }
}
