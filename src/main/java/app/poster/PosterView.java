/*
 * Inflates a poster layout into a caller-supplied container, shows a background image whose URL is
 * handed to a delegate requester, and reports single taps on the layout to an optional listener.
 * inflate must run first, because every other method dereferences the views it assigns. Touches on
 * the layout feed a GestureDetector whose callbacks read tapListener when each event arrives, so
 * setTapListener works whether it is called before or after inflate.
 */
package app.poster;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.webx.R;

import ui.scale.ScaleTypeMapper;
import webx.Requester;
import webx.WebXManager;

public class PosterView {

    public View posterLayout;
    public ImageView backgroundView;
    public OnTapListener tapListener;
    public GestureDetector gestureDetector;
    public String posterUrl;

    public interface OnTapListener {
        void onPosterTap(View view);
    }

    public void inflate(Context context, ViewGroup contentView) {
        if (context == null) {
            // Returning here leaves posterLayout and backgroundView null, so any later setter call
            // would throw.
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.native_m_plugin_poster, contentView);
        posterLayout = contentView.findViewById(R.id.video_poster_layout);
        backgroundView = posterLayout.findViewById(R.id.microapp_m_video_background);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN only when a listener exists lets the detector see the rest
                // of the gesture. With no listener, the layout declines the touch and it passes on
                // to other views.
                return tapListener != null;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPosterTap(posterLayout);
                    return true;
                }
                return false;
            }
        });

        posterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setPosterUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // The empty case keeps posterUrl unchanged, so setting the same URL again later only
            // restores visibility and sends no new request.
            backgroundView.setVisibility(View.INVISIBLE);
            return;
        }
        backgroundView.setVisibility(View.VISIBLE);

        // Repeating the last URL skips a second request, and visibility has already been restored
        // above.
        if (!url.equals(posterUrl)) {
            posterUrl = url;
            Requester delegate = WebXManager.getInstance().getDelegate();
            if (delegate != null) {
                delegate.request(backgroundView.getContext(), posterUrl, new Requester.Callback() {
                });
            }
        }
    }

    public void setPosterLayoutVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the layout's space in its parent when hidden.
        posterLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setScaleType(String type) {
        ImageView.ScaleType scaleType = ScaleTypeMapper.toScaleType(type);
        backgroundView.setScaleType(scaleType);
    }
}
