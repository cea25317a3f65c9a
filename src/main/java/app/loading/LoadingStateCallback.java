package app.loading;

import android.content.Context;
import android.view.View;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state shown while loading; it consumes taps, so no reload starts from it.
 */
public class LoadingStateCallback extends Callback
{
    @Override
    protected int onCreateView()
    {
        return R.layout.layout_loadsir_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view)
    {
        return true;
    }
}
