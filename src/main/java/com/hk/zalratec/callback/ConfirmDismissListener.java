/*
 * Receives a dialog's dismiss, confirm and cancel events as three separate callbacks.
 */
package com.hk.zalratec.callback;

/**
 * 对话框消失
 *
 */
public interface ConfirmDismissListener {

    void onDismiss();

    void onConfirm();

    void onCancel();
}
