/*
 * Shows a centred "+N gold" notice that closes itself after five seconds, or sooner on an outside
 * tap. The timer subscription is registered with the base dialog through addReqDisposable, so the
 * dialog's disposable tracking holds it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import observer.BaseObserver
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogGetGoldBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GetGoldDialog(context: Context, private val goldCount: Int) :
    BindingDialog<DialogGetGoldBinding>(context) {

    override val layoutId: Int = R.layout.dialog_get_gold

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRate: Float
        get() = 1f

    override fun init(bundle: Bundle?) {
        setCanceledOnTouchOutside(true)
        // The count is joined between a full-width plus and a suffix. For a goldCount of 20, the
        // text is "＋20金币".
        binding.goldText.text = "＋" + goldCount + "金币"

        // The timer emits once, 5000 ms after subscription. observeOn moves that emission to the
        // main thread, so dismiss() runs on the UI thread.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Long>() {
                override fun onNext(t: Long) {
                    super.onNext(t)
                    dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }
            })
    }

}
