/*
 * Test screen that inflates activity_sub_test and starts the layout's testView when the action
 * button is clicked.
 */
package com.hk.zalratec.ui

import android.os.Bundle
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivitySubTestBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity

class SubTestActivity : BaseMvvmNoVmActivity<ActivitySubTestBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_sub_test
    }

    /**
     * The bundle is not read, and every call attaches the listener again.
     */
    override fun initForSave(bundle: Bundle?) {
        binding.btnAction.setClickDebounced {
            binding.testView.start()

        }
    }


}
