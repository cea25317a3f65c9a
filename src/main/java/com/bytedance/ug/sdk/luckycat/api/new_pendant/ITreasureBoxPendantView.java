package com.bytedance.ug.sdk.luckycat.api.new_pendant;

/** The treasure-box pendant; refresh reloads its state. */
public interface ITreasureBoxPendantView extends IPendantView {
    void refresh();
}
