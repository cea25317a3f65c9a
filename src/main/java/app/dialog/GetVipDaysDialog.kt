/*
 * Shows a centred notice that VIP time was granted and closes itself after five seconds, or sooner
 * on an outside tap. The time string goes into the text unchanged. The single timer emission is
 * delivered on the main thread. Its subscription is handed to the base dialog through
 * addReqDisposable.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import observer.BaseObserver
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogGetVipDaysBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GetVipDaysDialog(context: Context, private val time: String) :
    BaseBindingDialog<DialogGetVipDaysBinding>(
        context
    ) {

    private val layoutId: Int = R.layout.dialog_get_vip_days

    override fun getLayoutId(): Int = layoutId

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidthRate(): Float = 0.8f

    override fun init(bundle: Bundle?) {
        setCanceledOnTouchOutside(true)
        // The text is not parsed or checked. For a time of "30", it reads "30 分钟会员领取成功".
        binding.daysText.text = "$time 分钟会员领取成功"

        Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Long>() {
                override fun onNext(t: Long) {
                    super.onNext(t)
                    dismiss()
                }

                // Registering the subscription here lets the base dialog keep track of the pending
                // timer.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }
            })
    }

}
