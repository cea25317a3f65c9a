/*
 * Shows a user's reading records and download records as two fragments that share one container
 * and one edit toggle. The radio group picks which fragment is current. The top label's text is
 * the only place the edit state is kept. Whenever the tab changes or a fragment reports that a
 * delete finished, the label goes back to its edit text and the current fragment leaves edit mode,
 * so the two never disagree.
 */
package com.hk.zalratec.module.mine.record

import analytics.ActivityPageMap
import ad.util.setClickDebounced
import ad.util.switchFragment
import android.os.Bundle
import android.text.TextUtils
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityBookRecordBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.NestRadioGroup
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class BookRecordActivity : BaseMvvmNoVmActivity<ActivityBookRecordBinding>(), ScreenAutoTracker {

    private val readerRecordFragment = BookReaderRecordFragment()
    private val readerDownloadFragment = BookDownloadRecordFragment()

    /**
     * Every edit and delete callback acts on this field, so it must be reassigned after each
     * switchFragment call, or the callbacks would reach the hidden fragment.
     */
    private var currentFragment: AbstractRecordFragment<*> = readerRecordFragment;

    /**
     * These lambdas are created while the activity is being constructed, but they only read
     * binding when a delete completes, which is after the layout exists.
     */
    init {
        readerRecordFragment.onDeleteCompleteListener = {
            binding.tvEdit.text = "编辑"
            currentFragment.changeEditStatus(false)
        }
        readerDownloadFragment.onDeleteCompleteListener = {
            binding.tvEdit.text = "编辑"
            currentFragment.changeEditStatus(false)
        }
    }

    override fun getScreenUrl(): String {
        return try {
            // If the map has no entry, the cast to String throws, and the catch falls back to the
            // class name.
            ActivityPageMap.pageNames[BookRecordActivity::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            BookRecordActivity::class.java.name
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_book_record

    override fun getTrackProperties(): JSONObject? = null

    override fun initForSave(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.tvEdit.setClickDebounced {
            // The label's own text decides the toggle: the done text means editing is on, so a tap
            // turns it off, and any other text turns it on.
            if (TextUtils.equals("完成", binding.tvEdit.text.toString())) {
                binding.tvEdit.text = "编辑"
                currentFragment.changeEditStatus(false)
            } else {
                binding.tvEdit.text = "完成"
                currentFragment.changeEditStatus(true)
            }
        }

        // Edit mode is cleared on the outgoing fragment first, so a tab switch never leaves a
        // hidden fragment in edit mode.
        binding.radioGroup.setOnCheckedChangeListener { _: NestRadioGroup, checkedId: Int, _: Boolean ->
            binding.tvEdit.text = "编辑"
            currentFragment.changeEditStatus(false)
            when (checkedId) {
                R.id.rb_recent_reader -> {
                    switchFragment(currentFragment, readerRecordFragment, R.id.fl_container)
                    currentFragment = readerRecordFragment
                }
                R.id.rb_download -> {
                    switchFragment(
                        currentFragment,
                        readerDownloadFragment,
                        R.id.fl_container
                    )
                    currentFragment = readerDownloadFragment
                }
            }
        }
        currentFragment = readerRecordFragment
        // A null source means nothing is hidden; the reading-record fragment is just shown as the
        // first tab.
        switchFragment(null, currentFragment, R.id.fl_container)
    }


}
