/*
 * Builds a bottom-sheet panel of reader settings with five parts: font size, page theme, page-turn
 * mode, line spacing, and a grid of extra functions. Each control applies its choice at once,
 * either through the PageLoader or by saving it in SettingManager, and many also send an analytics
 * event. init sets up the parts in a fixed order and ends with onThemeChange, which recolours
 * every part from the stored page style. Picking a theme runs changeTheme, which saves the style
 * and then runs onThemeChange again. Actions that open other screens go to
 * mOnReaderSettingListener, and the dialog then dismisses itself.
 */
package com.hk.zalratec.module.read.setting

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsHelper
import app.callback.NightModeListener
import app.common.AppSession
import app.common.ViewUtils
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogReaderSettingBinding
import com.hk.zalratec.databinding.ItemReaderSettingOtherBinding
import com.hk.zalratec.module.read.ReaderActivity
import com.hk.zalratec.module.read.ReaderRechargeDialog
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.widget.page.PageLoader
import com.hk.zalratec.widget.page.PageTurnMode
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import ad.util.setDrawableRight
import ad.util.setDrawableTop
/**
 * novelId is used only when the recharge dialog is opened for a VIP theme. nightModeChangeListener
 * may be null, and then a theme change reports nothing about night mode.
 */
class ReaderSettingDialog(
    val mActivity: ReaderActivity,
    private val mPageLoader: PageLoader,
    val novelId: String,
    private val nightModeChangeListener: NightModeListener?
) : BindingDialog<DialogReaderSettingBinding>(mActivity) {

    override val layoutId: Int = R.layout.dialog_reader_setting

    /**
     * Holds the theme chosen in this dialog. It starts from SettingManager in initTheme and is
     * replaced on each changeTheme.
     */
    private var pageStyle: PageStyle? = null

    private var mAdapter: ReaderThemeAdapter? = null

    /**
     * Set by the caller after construction. While it is null, the font, eye-protection and
     * auto-read buttons only dismiss the dialog.
     */
    var mOnReaderSettingListener: OnReaderSettingCallBack? = null

    private var otherAdapter: MultiTypeAdapter2? = null

    /**
     * Colour for numbers, page-mode labels and the function grid. It stays 0 until onThemeChange
     * first runs, and coverBinding reads it on every bind.
     */
    private var fontColor: Int = 0

    /**
     * onThemeChange must come last: it sets fontColor and calls notifyDataSetChanged on
     * otherAdapter, which exists only after initOther, so the grid is rebound in the right colour.
     */
    override fun init(savedInstanceState: Bundle?) {
        initFontSize()
        initTheme()
        checkPageMode()
        initLineExtra()
        initOther()
        onThemeChange()
    }

    /**
     * Night mode is true only for PageStyle.THEME_NIGHT, so a null style counts as day mode.
     */
    private fun changeTheme(pageStyle: PageStyle?) {
        val nightMode = pageStyle == PageStyle.THEME_NIGHT
        mPageLoader.applyPageStyle(pageStyle)
        this.pageStyle = pageStyle
        var toVipTheme = false
        pageStyle?.let {
            // The recharge prompt opens only for a VIP theme when the user is not VIP and
            // needsLogin() is false.
            if (it.vipTheme && !AppSession.getInstance().isVip && !AppSession.getInstance().needsLogin()) {
                toVipTheme = true
            }
        }
        // The recharge dialog does not stop the change: the style was already sent to mPageLoader
        // above, and it is still selected and saved below.
        if (toVipTheme) {
            ReaderRechargeDialog(
                mActivity,
                RechargeScene.recharge_scene_vip_bg, false,
                novelId, null, mActivity
            ).show()
        }
        mAdapter?.select(pageStyle)
        // Saving must come before onThemeChange, because onThemeChange reads the style back from
        // SettingManager, not from this.pageStyle.
        SettingManager.getInstance().pageStyle = pageStyle
        nightModeChangeListener?.onNightModeChange(nightMode)
        onThemeChange()
    }

    /**
     * The stored mode is checked before the listener is attached, so showing the saved state does
     * not call setPageMode again.
     */
    private fun checkPageMode() {
        when (SettingManager.getInstance().getPageMode()) {
            PageTurnMode.COVER -> binding.rvCover.isChecked = true
            PageTurnMode.NONE -> binding.rvNone.isChecked = true
            PageTurnMode.SCROLL -> binding.rvScroll.isChecked = true
            PageTurnMode.SIMULATION -> binding.rvSimulation.isChecked = true
            else -> {}
        }
        binding.rgGroup.setOnCheckedChangeListener { group, checkedId ->
            val pageMode = when (checkedId) {
                R.id.rv_cover -> {
                    // isPressed separates a user tap from a programmatic check. A change without a
                    // press still yields its mode, but sends no analytics event.
                    if (binding.rvCover.isPressed) {
                        ViewUtils.fadeIn(mActivity, binding.rvCover)
                        AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "覆盖")
                        PageTurnMode.COVER
                    } else PageTurnMode.COVER
                }
                R.id.rv_none -> {
                    if (binding.rvNone.isPressed) {
                        ViewUtils.fadeIn(mActivity, binding.rvNone)
                        AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "无")
                        PageTurnMode.NONE
                    } else PageTurnMode.NONE
                }
                R.id.rv_scroll -> {
                    if (binding.rvScroll.isPressed) {
                        ViewUtils.fadeIn(mActivity, binding.rvScroll)
                        AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "上下")
                        PageTurnMode.SCROLL
                    } else PageTurnMode.SCROLL
                }
                R.id.rv_simulation -> {
                    if (binding.rvSimulation.isPressed) {
                        ViewUtils.fadeIn(mActivity, binding.rvSimulation)
                        AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "仿真")
                        PageTurnMode.SIMULATION
                    } else PageTurnMode.SIMULATION
                }
                else -> null
            }
            // This is also reached with a null pageMode, for an unknown
            // id.
            mPageLoader.setPageMode(pageMode, true)
        }
    }

    /**
     * Each tap on reduce or increase reads the current size back from tvFour's text, so the shown
     * number is the only record of the size while the dialog is open.
     */
    private fun initFontSize() {
        binding.currTvFont.text = SettingManager.getInstance().getFontName()
        binding.currTvFont.setClickDebounced {
            mOnReaderSettingListener?.onFontShowClick()
            dismiss()
        }
        binding.tvFontReduce.setClickDebounced {
            // A step is 2 and the lower limit is 14. From 16 a tap gives 14, which is applied;
            // from 14 a tap gives 12, which is dropped and nothing changes.
            val fontSize = Integer.parseInt(binding.tvFour.text.toString()) - 2
            if (fontSize >= 14) {
                binding.tvFour.text = fontSize.toString()
                mPageLoader.setFontSize(fontSize)
                AnalyticsHelper.trackEventValues(
                    "reader_Typesize",
                    "阅读器设置",
                    "字号大小",
                    fontSize.toString()
                )
            }
        }
        binding.tvFontIncrease.setClickDebounced {
            // The upper limit is 150. From 148 a tap gives 150, which is applied; from 150 a tap
            // gives 152, which is ignored.
            val fontSize = Integer.parseInt(binding.tvFour.text.toString()) + 2
            if (fontSize <= 150) {
                binding.tvFour.text = fontSize.toString()
                mPageLoader.setFontSize(fontSize)
                AnalyticsHelper.trackEventValues(
                    "reader_Typesize",
                    "阅读器设置",
                    "字号大小",
                    fontSize.toString()
                )
            }
        }
        // The saved size is written only after the listeners are set, but before any click can
        // happen, so parseInt always sees this number or one written by a step.
        binding.tvFour.text = SettingManager.getInstance().getReadFontSize().toString()
    }

    /**
     * Stored modes 1 and 3 map to close and loosen. Any other value, such as 0, shows the normal
     * button without being saved, until the user changes it.
     */
    private fun initLineExtra() {
        when (SettingManager.getInstance().getLineExtraMode()) {
            1 -> {
                binding.rgNested.check(R.id.rb_close)
            }

            3 -> {
                binding.rgNested.check(R.id.rb_loosen)
            }

            else -> {
                binding.rgNested.check(R.id.rb_normal)
            }
        }
        // This listener is attached after the initial check, so opening the dialog neither saves a
        // mode nor calls onTextLineChange. The normal button, like any id that is not close or
        // loosen, saves 2.
        binding.rgNested.setOnCheckedChangeListener { _, checkedId, _ ->
            when (checkedId) {
                R.id.rb_close -> {
                    SettingManager.getInstance()
                        .saveLineExtraMode(1)
                }
                R.id.rb_loosen -> {
                    SettingManager.getInstance()
                        .saveLineExtraMode(3)
                }
                else -> {
                    SettingManager.getInstance()
                        .saveLineExtraMode(2)
                }
            }
            mOnReaderSettingListener?.onTextLineChange()
        }
    }

    /**
     * Diffing and animations are off. Each refresh rebinds the row directly, so a toggled row
     * changes colour at once.
     */
    private fun initOther() {
        otherAdapter =
            MultiTypeAdapter2.create(binding.rvSecond).setDiffEnabled(false).setAnimationEnabled(false)
                .register(OtherFun::class.java, object :
                    BindingItemAdapter<OtherFun, ItemReaderSettingOtherBinding>() {
                    override fun getViewLayoutId(): Int {
                        return R.layout.item_reader_setting_other
                    }

                    override fun coverBinding(
                        binding: ItemReaderSettingOtherBinding,
                        item: OtherFun,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        super.coverBinding(binding, item, position, payloads)
                        // The on/off state of each item is read fresh from SettingManager on every
                        // bind. OtherFun.自动阅读 is always false, so it always gets the unselected
                        // background and the open icon.
                        val fun状态 = when (item) {
                            OtherFun.护眼模式 -> {
                                SettingManager.getInstance().openProtectEyeMode()
                            }
                            OtherFun.自动阅读 -> {
                                false
                            }
                            OtherFun.不锁屏 -> {
                                SettingManager.getInstance().isLockScreen()
                            }
                            OtherFun.音量键翻页 -> {
                                SettingManager.getInstance().isVolumeFlipEnable()
                            }
                        }
                        binding.tv.text = item.funName
                        binding.tv.setTextColor(fontColor)
                        binding.container.setBackground(
                            intArrayOf(
                                getColorLegacy(
                                    this@ReaderSettingDialog.mContext, if (fun状态) {
                                        SettingManager.getInstance().getRealPageStyle()
                                            .settingBtnBg
                                    } else {
                                        SettingManager.getInstance().getRealPageStyle()
                                            .settingBtnBgUn
                                    }
                                )
                            )
                        )
                        // A deep theme uses the night icon set. Within each set, an item that is
                        // on gets its close icon and an item that is off gets its open icon.
                        val funResId = if (SettingManager.getInstance().isDeepTheme()) {
                            if (fun状态) {
                                item.closeResNight
                            } else {
                                item.openResNight
                            }
                        } else {
                            if (fun状态) {
                                item.closeResLight
                            } else {
                                item.openResLight
                            }
                        }
                        // A resource id of 0 means the item has no icon, and the text is left
                        // without a right drawable.
                        if (funResId != 0) {
                            binding.tv.setDrawableRight(funResId)
                        }
                    }

                    override fun onItemClick(view: View?, position: Int, item: OtherFun) {
                        when (item) {
                            // OtherFun.护眼模式 and OtherFun.自动阅读 hand off to the listener and close
                            // the dialog. The refreshItem below still runs for them.
                            OtherFun.护眼模式 -> {
                                mOnReaderSettingListener?.onProtectEyeClick()
                                dismiss()
                            }
                            OtherFun.自动阅读 -> {
                                mOnReaderSettingListener?.onAutoReaderClick()
                                dismiss()
                            }
                            OtherFun.不锁屏 -> {
                                // The flag is flipped and saved first, then applied to the window,
                                // so the stored value and the window state match after each tap.
                                val lockScree = !SettingManager.getInstance().isLockScreen()
                                SettingManager.getInstance().saveLockScreen(lockScree)
                                if (lockScree) {
                                    lockScreen(mActivity)
                                } else {
                                    unlockScreen(mActivity)
                                }
                                AnalyticsHelper.trackEventValues(
                                    "reader_keepSystemLight",
                                    "阅读器设置",
                                    if (lockScree)
                                        "开启阅读时不锁屏"
                                    else
                                        "关闭阅读时不锁屏"
                                )
                            }
                            OtherFun.音量键翻页 -> {
                                // The flag is flipped from its stored value. The analytics label
                                // then reads the value again, so it names the new state.
                                SettingManager.getInstance().saveVolumeFlipEnable(
                                    !SettingManager.getInstance().isVolumeFlipEnable()
                                )
                                AnalyticsHelper.trackEventValues(
                                    "reader_settings",
                                    "阅读器设置",
                                    if (SettingManager.getInstance()
                                            .isVolumeFlipEnable()
                                    ) {
                                        "打开音量键翻页"
                                    } else {
                                        "关闭音量键翻页"
                                    }
                                )
                            }
                        }
                        // Only the clicked row is rebound, so it picks up the new state from
                        // SettingManager.
                        otherAdapter?.refreshItem(position, null)
                    }
                })
        // The grid holds every OtherFun entry in declaration order, so adding an entry also needs
        // a branch in both when blocks above.
        otherAdapter?.setItems(OtherFun.values().toList(), true, true)
    }

    /**
     * Adding FLAG_KEEP_SCREEN_ON keeps the display on while this activity's window is visible. Any
     * exception is only printed, and the saved setting is kept. The parameter shadows the
     * mActivity property, so any Activity passed in is the one changed.
     */
    fun lockScreen(mActivity: Activity) {
        try {
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing FLAG_KEEP_SCREEN_ON lets the system turn the screen off again. Errors are printed
     * and not rethrown.
     */
    fun unlockScreen(mActivity: Activity) {
        try {
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is given the saved style so it can mark it as selected. A tap goes through
     * onThemeItemClick by position.
     */
    private fun initTheme() {
        pageStyle = SettingManager.getInstance().getPageStyle()
        mAdapter = ReaderThemeAdapter(mActivity, READ_THEME_LIST, pageStyle)
        mAdapter?.setOnThemeItemClickListener { _, position ->
            onThemeItemClick(position)
        }
        binding.rvPrimary.layoutManager =
            LinearLayoutManager(mActivity).apply {
                orientation = RecyclerView.HORIZONTAL
                isSmoothScrollbarEnabled = true
            }
        binding.rvPrimary.adapter = mAdapter
    }

    /**
     * Recolours every part of the panel from SettingManager's current style. It is run once by
     * init and again after each changeTheme.
     */
    private fun onThemeChange() {
        val realPageStyle = SettingManager.getInstance().getRealPageStyle()
        val deepTheme = SettingManager.getInstance().isDeepTheme()
        val nightMode = SettingManager.getInstance().isNightMode()
        //背景颜色
        binding.llSection.setBackgroundColor(
            getColorLegacy(
                mContext,
                realPageStyle.readerBackgroundColor
            )
        )
        //标题字体
        val fontColor = if (deepTheme) {
            if (nightMode) {
                getColorLegacy(mContext, R.color.white70)
            } else {
                getColorLegacy(mContext, R.color.color_5B5F66)
            }
        } else {
            getColorLegacy(mContext, R.color.read_menu_font_txt)
        }
        binding.tvThree.setTextColor(fontColor)
        binding.tvOne.setTextColor(fontColor)
        binding.tvTwo.setTextColor(fontColor)
        binding.tvFive.setTextColor(fontColor)
        binding.currTvFont.setTextColor(fontColor)
        //数字字体
        this.fontColor = if (deepTheme) {
            if (nightMode) {
                getColorLegacy(mContext, R.color.color_959595)
            } else {
                getColorLegacy(mContext, R.color.color_C2C8D3)
            }
        } else {
            getColorLegacy(mContext, R.color.read_menu_font_txt)
        }
        binding.tvFontReduce.setTextColor(this.fontColor)
        binding.tvFontIncrease.setTextColor(this.fontColor)
        binding.tvFour.setTextColor(this.fontColor)
        binding.rvCover.setTextColor(this.fontColor)
        binding.rvNone.setTextColor(this.fontColor)
        binding.rvScroll.setTextColor(this.fontColor)
        binding.rvSimulation.setTextColor(this.fontColor)
        //字体两侧
        binding.tvFontReduce.setBackground(
            *intArrayOf(getColorLegacy(mContext, realPageStyle.settingBtnBgUn))
        )
        binding.tvFontIncrease.setBackground(
            *intArrayOf(getColorLegacy(mContext, realPageStyle.settingBtnBgUn))
        )
        //间距
        val checkDrawableId = realPageStyle.settingCheckBg
        binding.rbClose.setBackgroundResource(checkDrawableId)
        binding.rbLoosen.setBackgroundResource(checkDrawableId)
        binding.rbNormal.setBackgroundResource(checkDrawableId)
        //翻页模式
        binding.rvCover.setBackgroundResource(checkDrawableId)
        binding.rvNone.setBackgroundResource(checkDrawableId)
        binding.rvScroll.setBackgroundResource(checkDrawableId)
        binding.rvSimulation.setBackgroundResource(checkDrawableId)
        // The spacing icons follow the theme depth, not the checked state: a deep theme gets the
        // select icons on all three buttons.
        if (deepTheme) {
            binding.rbClose.setDrawableTop(R.mipmap.icon_line_extra_close_select)
            binding.rbLoosen.setDrawableTop(R.mipmap.icon_line_extra_loosen_select)
            binding.rbNormal.setDrawableTop(R.mipmap.icon_line_extra_normal_select)
        } else {
            binding.rbClose.setDrawableTop(R.mipmap.icon_line_extra_close_unselect)
            binding.rbLoosen.setDrawableTop(R.mipmap.icon_line_extra_loosen_unselect)
            binding.rbNormal.setDrawableTop(R.mipmap.icon_line_extra_normal_unselect)
        }
        // Rebinds the function grid so coverBinding uses the fontColor and background colours just
        // set.
        otherAdapter?.notifyDataSetChanged()
    }

    /**
     * The analytics event is sent only after changeTheme returns, so a failure there skips it. Any
     * exception, including a null mAdapter, is printed and ignored.
     */
    private fun onThemeItemClick(position: Int) {
        try {
            val item = mAdapter!!.getItem(position)
            changeTheme(item)
            // Only positions 0 to 3 send a background event. Other positions still change the
            // theme but send nothing.
            when (position) {
                0 -> AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "背景-黄")
                1 -> AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "背景-绿")
                2 -> AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "背景-灰")
                3 -> AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "背景-红")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog sits at the bottom of the screen, at full width, with no dimming behind it, and
     * uses the AnimBottom style for its animation.
     */
    override val gravity: Int get() = Gravity.BOTTOM

    override val widthRate: Float get() = 1f

    override val dimAmount: Float get() = 0f

    override val animationId: Int get() = R.style.AnimBottom

}
