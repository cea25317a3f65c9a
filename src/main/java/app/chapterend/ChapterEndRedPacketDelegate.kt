/*
 * Draws three red-packet icons at a chapter end and passes taps to a listener the caller supplies.
 * update stores the listener and the show flag, then refreshStyle recolours the container, tip,
 * triangle and icons for night, gray or default page styles. The icons map to indices 1, 2 and 4,
 * and icon 3 uses 4 both for IntegralTaskManager.isShowIndexEqual and for the click callback. Taps
 * do nothing until update passes true.
 */
package app.chapterend

import ad.util.getColorLegacy
import ad.util.setClickDebounced
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ad2.ReaderPageAdLoader
import com.dalreto.base.BaseAppManager
import app.redpacket.IntegralTaskManager
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DelegateChapterEndTaskBinding
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle

class ChapterEndRedPacketDelegate : ChapterEndDelegate<DelegateChapterEndTaskBinding>() {

    private var clickListener: ((Int, View) -> Unit)? = null

    /**
     * Gates both the icon image and tap handling. It stays false until update sets it.
     */
    private var canShowRedPacket = false

    override fun refreshStyle() {
        val nightMode = SettingManager.getInstance().isDeepTheme
        binding.clTaskContainer.setBackground(
            *intArrayOf(
                when {
                    nightMode -> Color.parseColor("#19FFFFFF")
                    SettingManager.getInstance().pageStyle == PageStyle.THEME_GRAY -> BaseAppManager.getInstance().getApplication().getColorLegacy(com.hk.ixvetec.R.color.white)
                    else -> Color.parseColor("#4cFFFFFF")
                }
            )
        )
        binding.taskTip.setEnabledPlus(!nightMode)
        binding.ivTriangle.setImageResource(
            if (nightMode) {
                R.mipmap.ic_triangle_dark

            } else {
                R.mipmap.ic_triangle
            }
        )
        val showIconRed = if (nightMode) {
            R.mipmap.ic_red_dark
        } else {
            R.mipmap.ic_red
        }

        // The same image marks unavailable icons in every theme.
        val unShowIconRed = R.mipmap.ic_red_yl_dark
        // An icon gets the active image only when canShowRedPacket is true and isShowIndexEqual is
        // false for its index. For example, with the flag true and index 1 matching, icon 1 shows
        // ic_red_yl_dark.
        binding.imRedPacket1.setImageResource(if (!IntegralTaskManager.isShowIndexEqual(1) && this@ChapterEndRedPacketDelegate.canShowRedPacket) showIconRed else unShowIconRed)
        binding.imRedPacket2.setImageResource(if (!IntegralTaskManager.isShowIndexEqual(2) && this@ChapterEndRedPacketDelegate.canShowRedPacket) showIconRed else unShowIconRed)
        binding.imRedPacket3.setImageResource(if (!IntegralTaskManager.isShowIndexEqual(4) && this@ChapterEndRedPacketDelegate.canShowRedPacket) showIconRed else unShowIconRed)
    }

    /**
     * The ad loader and style are ignored; binding only restyles.
     */
    override fun bindAd(readerAdLoader: ReaderPageAdLoader, adStyle: Int) {
        refreshStyle()
    }

    fun update(canShowRedPacketView: Boolean, click: ((Int, View) -> Unit)?) {
        this.clickListener = click
        this.canShowRedPacket = canShowRedPacketView
        refreshStyle()
    }

    override fun getLayoutId(): Int {
        return R.layout.delegate_chapter_end_task
    }

    /**
     * The listeners read the fields at tap time, so a later update changes what taps do without
     * rebinding.
     */
    override fun init(bundle: Bundle?) {
        binding.imRedPacket1.setClickDebounced {
            if (this@ChapterEndRedPacketDelegate.canShowRedPacket) {
                this@ChapterEndRedPacketDelegate.clickListener?.invoke(1, it)
            }
        }
        binding.imRedPacket2.setClickDebounced {
            if (this@ChapterEndRedPacketDelegate.canShowRedPacket) {
                this@ChapterEndRedPacketDelegate.clickListener?.invoke(2, it)
            }
        }
        binding.imRedPacket3.setClickDebounced {
            if (this@ChapterEndRedPacketDelegate.canShowRedPacket) {
                this@ChapterEndRedPacketDelegate.clickListener?.invoke(4, it)
            }
        }
    }
}
