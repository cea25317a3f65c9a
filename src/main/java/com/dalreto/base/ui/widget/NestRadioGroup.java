/*
 * A vertical LinearLayout that acts as a radio group for RadioButtons anywhere beneath it.
 * hookButtons walks each added child recursively: it gives a button without an id a generated one,
 * adopts a checked button as the selection and attaches the shared tracker. The selection lives in
 * mCheckedId. mProtectFromCheckedChange mutes the tracker while the group itself calls setChecked,
 * and listener calls come only from setCheckedId.
 */
package com.dalreto.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * A radio group whose radio buttons may sit at any depth inside it, not only as direct children.
 * At most one of them is checked; checking one unchecks the one checked before.
 */
public class NestRadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    /**
     * While true, CheckedStateTracker ignores events, so unchecking the previous button from code
     * does not feed back into selection.
     */
    private boolean mProtectFromCheckedChange = false;
    private boolean mCheckingFromCode = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();

    public NestRadioGroup(Context context) {
        this(context, null);
    }

    public NestRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A button declared checked in the layout becomes the group's checked one.
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        hookButtons(child);
        super.addView(child, index, params);
    }

    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Buttons are found again later through findViewById, so each needs an id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // If two hooked buttons both arrive checked, the later one wins: the earlier one
                // is unchecked with the tracker muted, and the later id becomes mCheckedId.
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId(), false);
            }
            // Only views that pass through this group's addView are walked, so a button added
            // later inside an already added child layout gets no tracker.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with the given id and unchecks the others; -1 clears the selection.
     */
    public void check(@IdRes int id) {
        // Checking the id that is already checked returns without firing the listener. NO_ID
        // always goes on, so clearCheck can still uncheck.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        mCheckingFromCode = true;
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            // The button is checked with the tracker muted, so the listener fires once, from
            // setCheckedId below, with fromUser false. An id that names no RadioButton here still
            // becomes mCheckedId.
            setCheckedStateForView(id, true);
        }
        setCheckedId(id, false);
        mCheckingFromCode = false;
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(@IdRes int id, boolean fromUser) {
        // Fires only on a real change: clearCheck with nothing checked leaves NO_ID in place and
        // calls no listener.
        boolean changed = id != mCheckedId;
        mCheckedId = id;
        if (changed && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId, fromUser);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    /**
     * Told when the checked button of the group changes; fromUser is true when a tap made the
     * change and false when check/clearCheck did.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, @IdRes int checkedId, boolean fromUser);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked matters; the matching uncheck of the previously checked
            // button is done here with the tracker muted.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId(), !mCheckingFromCode);
        }
    }
}
