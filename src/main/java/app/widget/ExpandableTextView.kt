/*
 * Limits the text to a number of lines with an ellipsis at the end, and switches between the full
 * text and the limit on each click. Every change of state or limit goes through applyStatus, which
 * is the only place maxLines is set, so the limit applies only while the view is contracted.
 */
package app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可折叠文本：收起时最多显示 mLimitLines 行并以省略号结尾，点击切换展开/收起并回调新状态。
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var mLimitLines = 3
    private var currStatus = ExpandStatus.STATUS_CONTRACT
    private var expandOrContractClickListener: ((ExpandStatus) -> Unit)? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
        applyStatus()
        // The status changes before the listener runs, so the listener gets the new state. Calling
        // setCurrStatus from code does not notify the listener.
        setOnClickListener {
            setCurrStatus(
                if (currStatus == ExpandStatus.STATUS_CONTRACT) ExpandStatus.STATUS_EXPAND
                else ExpandStatus.STATUS_CONTRACT
            )
            expandOrContractClickListener?.invoke(currStatus)
        }
    }

    fun setContent(content: String) {
        text = content
    }

    fun setmLimitLines(limitLines: Int) {
        mLimitLines = limitLines
        applyStatus()
    }

    fun setCurrStatus(status: ExpandStatus) {
        currStatus = status
        applyStatus()
    }

    fun setExpandOrContractClickListener(listener: ((ExpandStatus) -> Unit)?) {
        expandOrContractClickListener = listener
    }

    private fun applyStatus() {
        maxLines = if (currStatus == ExpandStatus.STATUS_EXPAND) Int.MAX_VALUE else mLimitLines
    }
}
