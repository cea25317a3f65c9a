package com.hk.zalratec.listener;

/**
 * The answers of the listen confirm dialog (module/read/setting/ListenConfirmDialog).
 */
public interface ListenConfirmListener {
    void onConfirm();

    void onListenCancel();

    void onDismiss();
}
