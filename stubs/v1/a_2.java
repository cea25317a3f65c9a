// Stand-in for the time-picker library the birthday dialog builds through its minified builder (not served).
// It shows a plain DatePicker in the given container, starting at the chosen date within the range, and a
// submit text that reports the picked day; the library's styling calls are taken and not applied.
package v1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class a_2 {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private ViewGroup container;
    private String submitText = "";
    private String titleText = "";
    private Calendar selected;
    private Calendar start;
    private Calendar end;

    public a_2(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown; this stand-in shows the date. */
    public a_2 y(boolean[] type) {
        return this;
    }

    public a_2 g(String cancelText) {
        return this;
    }

    /** Submit text. */
    public a_2 t(String text) {
        submitText = text;
        return this;
    }

    public a_2 h(int size) {
        return this;
    }

    public a_2 w(int size) {
        return this;
    }

    /** Container the picker is shown in. */
    public a_2 j(ViewGroup decorView) {
        container = decorView;
        return this;
    }

    public a_2 p(int color) {
        return this;
    }

    public a_2 k(int color) {
        return this;
    }

    public a_2 r(int size) {
        return this;
    }

    /** Title text. */
    public a_2 x(String text) {
        titleText = text;
        return this;
    }

    public a_2 o(boolean cyclic) {
        return this;
    }

    public a_2 n(float spacing) {
        return this;
    }

    public a_2 d(boolean centerLabel) {
        return this;
    }

    public a_2 l(int count) {
        return this;
    }

    public a_2 b(boolean gradient) {
        return this;
    }

    public a_2 v(int color) {
        return this;
    }

    public a_2 s(int color) {
        return this;
    }

    public a_2 u(int color) {
        return this;
    }

    public a_2 f(int color) {
        return this;
    }

    /** Date the picker starts at. */
    public a_2 i(Calendar date) {
        selected = date;
        return this;
    }

    /** Range of dates that can be picked. */
    public a_2 q(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        return this;
    }

    public a_2 m(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public a_2 c(boolean cancelable) {
        return this;
    }

    public a_2 e(boolean dialog) {
        return this;
    }

    /** Builds the picker. */
    public Picker a() {
        return new Picker();
    }

    public class Picker {
        /** Puts the picker into the container. */
        public void v(boolean animate) {
            if (container == null) {
                return;
            }
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setGravity(Gravity.CENTER);
            TextView submit = new TextView(context);
            submit.setText(submitText);
            submit.setGravity(Gravity.END);
            DatePicker picker = new DatePicker(context);
            if (start != null) {
                picker.setMinDate(start.getTimeInMillis());
            }
            if (end != null) {
                picker.setMaxDate(end.getTimeInMillis());
            }
            Calendar at = selected != null ? selected : Calendar.getInstance();
            picker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            submit.setOnClickListener(view -> {
                Calendar picked = Calendar.getInstance();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), view);
                }
            });
            root.addView(submit);
            root.addView(title);
            root.addView(picker);
            container.removeAllViews();
            container.addView(root);
        }
    }
}
