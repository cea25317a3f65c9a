package app.loading;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state for a failed load; a tap on it reloads (default reload handling).
 */
public class RetryCallback extends Callback
{
    @Override
    protected int onCreateView()
    {
        return R.layout.layout_net_error;
    }
}
