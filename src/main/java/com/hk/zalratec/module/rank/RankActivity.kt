/*
 * Hosts the rank screen by placing a fresh RankFragment into its container. The rank id and gender
 * reach that fragment only through this activity's intent extras, which startMethod writes and
 * RankFragment reads back.
 */
package com.hk.zalratec.module.rank

import analytics.ActivityPageMap
import ad.util.setClickDebounced
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityRankBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.common.AppSession
import org.json.JSONObject

class RankActivity : BaseMvvmNoVmActivity<ActivityRankBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * The default suitGender is read from the session each time the function is called, not
         * once when the class loads.
         */
        fun startMethod(context: Context, rankId: Int, suitGender: Int = AppSession.getInstance().gardenFlag) {
            val intent = Intent(context, RankActivity::class.java)
            intent.putExtra("rank_id", rankId)
            intent.putExtra("suit_gender", suitGender)
            context.startActivity(intent)
        }
    }

    /**
     * Uses the page name mapped to this class, or the runtime class name when the map has no
     * entry.
     */
    override fun getScreenUrl(): String =
            ActivityPageMap.pageNames[RankActivity::class.java.name] ?: javaClass.name

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.backIcon.setClickDebounced { finish() }
        // replace puts a new RankFragment into the container in place of any fragment already in
        // it.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, RankFragment()).commit()

    }

}
