/*
 * LoadSir status page whose view is inflated from layout_empty.
 */
package app.loading;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback
{
    @Override
    protected int onCreateView()
    {
        return R.layout.layout_empty;
    }
}
