/*
 * Bottom dialog for choosing the auto-read speed. On init it loads the saved speed into the seek
 * bar, styles itself from the current page style and night mode, and then listens for drags. Each
 * user drag saves the speed and reports (progress, false) to the optional callback. The quit
 * button reports (0, true) and dismisses. The indicator color is recomputed on every progress
 * change, including programmatic ones.
 */
package app.dialog

import ad.util.getColorLegacy
import ad.util.setClickDebounced
import ad.util.setDrawableLeft
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogAutoReadBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import com.hk.ixvetec.R as ShareR

open class AutoReadDialog(context: Context, val progressCallback: ((progress: Int, isFinished: Boolean) -> Unit)?) : BaseBindingDialog<DialogAutoReadBinding>(context) {
    /**
     * Read once at construction, so a night-mode change made while this dialog exists is not
     * picked up.
     */
    private val nightMode = SettingManager.getInstance().isNightMode

    override fun getLayoutId(): Int = R.layout.dialog_auto_read

    override fun init(savedInstanceState: Bundle?) {

        // Set before the listener is attached, so this initial value is neither saved again nor
        // reported to the callback.
        binding.seekBar.progress = SettingManager.getInstance().autoReaderSpeed
        fetchTheme()
        updateProgressBackground(binding.seekBar.progress)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
                // Only user drags save and notify; programmatic changes still fall through to the
                // indicator update below.
                if (fromTouch) {
                    SettingManager.getInstance().saveAutoReaderSpeed(progress)
                    progressCallback?.let {
                        it(progress, false)
                    }
                }
                updateProgressBackground(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.tvQuit.setClickDebounced {
            progressCallback?.let {
                it(0, true)
            }
            dismiss()
        }
    }

    /**
     * Example: with max 100 the threshold is 20.0, so progress 21 gets the progress color and 20
     * keeps the background color. Night mode picks the night variant of either color.
     */
    private fun updateProgressBackground(progress: Int) {
        // Past 20% of the max the indicator takes the progress color
        val thresholdHigh = binding.seekBar.max * 0.2
        binding.tvIndicator.setBackgroundColor(
            context.getColorLegacy(
                if (progress > thresholdHigh) {
                    if (nightMode) ShareR.color.auto_read_night_progress else ShareR.color.auto_read_light_progress
                } else {
                    if (nightMode) ShareR.color.auto_read_night_bg else ShareR.color.auto_read_light_bg
                }
            )
        )
    }

    private fun fetchTheme() {
        val pageStyle = SettingManager.getInstance().realPageStyle

        binding.clRoot.setBackgroundColor(ContextCompat.getColor(mContext, pageStyle.readerBackgroundColor))
        binding.seekBar.thumb = ContextCompat.getDrawable(mContext, pageStyle.seekBarThumb)
        val temp = ContextCompat.getDrawable(mContext, pageStyle.seekBarBg)
        // The old drawable's bounds are copied onto the replacement so it keeps the size the seek
        // bar had already given it.
        val rect = binding.seekBar.progressDrawable.bounds
        binding.seekBar.progressDrawable = temp
        binding.seekBar.progressDrawable.bounds = rect
        // In night mode this overwrites the background set from the page style with a fixed dark
        // color.
        if (nightMode) {
            binding.clRoot.setBackgroundColor(context.getColorLegacy(ShareR.color.color_191919))
            binding.tvTitle.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvLabel.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvTip.setTextColor(context.getColorLegacy(ShareR.color.color_444444))
            binding.tvQuit.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvQuit.setDrawableLeft(R.mipmap.icon_quit_night)
        } else {
            binding.tvTitle.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvLabel.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvTip.setTextColor(context.getColorLegacy(ShareR.color.color_999999))
            binding.tvQuit.setTextColor(context.getColorLegacy(ShareR.color.color_666666))
            binding.tvQuit.setDrawableLeft(R.mipmap.icon_quit_nor)
        }
    }

    override fun getAnimationId(): Int = ShareR.style.AnimBottom

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidthRate(): Float = 1f
}
