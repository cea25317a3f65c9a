package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the growth SDK's privacy dialog: a plain dialog on the given activity.
 */
public class PrivacyDialogBase extends Dialog {

    public PrivacyDialogBase(Activity activity) {
        super(activity);
    }
}
