/*
 * Full-screen loading dialog that plays its Lottie animation when shown and pauses it on dismiss.
 * The cancel flag given at construction controls both outside-touch and back-key cancelling.
 */
package app.update2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.zalratec.R;

public class LoadingDialog extends Dialog {

    private boolean cancelable = true;
    private LottieAnimationView animationView;


    public LoadingDialog(Context context) {
        this(context, true);
    }

    public LoadingDialog(Context context, boolean cancel) {
        super(context, R.style.Dialog_Fullscreen);
        setCanceledOnTouchOutside(cancel);
        cancelable = cancel;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // animationView is set only in onCreate, so this check covers a dismiss before the content
        // view exists.
        if(animationView != null){
            animationView.pauseAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // With cancel false, the back key is ignored.
        if (cancelable) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_novel_loading);
        animationView = findViewById(R.id.lottie_animation);
    }

    @Override
    public void show() {
        super.show();
        // super.show() creates the dialog on first show, so animationView is normally set by this
        // point.
        if(animationView != null){
            animationView.playAnimation();
        }
    }
}
