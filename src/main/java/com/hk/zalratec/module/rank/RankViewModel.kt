/*
 * Holds the gender RankFragment builds its pages from. On any GenderChangeEvent it ignores the
 * event's contents and posts the current session flag. postValue lets the bus call this from any
 * thread.
 */
package com.hk.zalratec.module.rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import app.common.AppSession
import app.common.RxBus

class RankViewModel(application: Application) : BaseViewModel<MvvmView>(application) {
    val gender = MutableLiveData<Int>()

    init {
        addReqDisposable(RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe {
            gender.postValue(AppSession.getInstance().gardenFlag)
        })

    }


}
