/*
 * LoadSir status page that inflates layout_custom. On each reload event it shows a toast and sets
 * a click toast on its iv_gift view, and that click is also reported to Sensors auto-tracking.
 */
package app.loading;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomCallback extends Callback
{
    @Override
    protected int onCreateView()
    {
        return R.layout.layout_custom;
    }

    @Override
    protected boolean onReloadEvent(final Context context, View view)
    {
        Toast.makeText(context.getApplicationContext(),
            "Hello buddy, how r u! :p", Toast.LENGTH_SHORT).show();
        // Set on every reload event, replacing any earlier listener on the same view.
        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view)
            {
                Toast.makeText(context.getApplicationContext(),
                    "It's your gift! :p", Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Returning true marks the reload as handled by this page, so LoadSir's reload listener is
        // not invoked.
        return true;
    }
}
