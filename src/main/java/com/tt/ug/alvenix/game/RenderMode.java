package com.tt.ug.alvenix.game;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() values.
 */
public enum RenderMode {

    /**
     * H5 direct rendering
     */
    H5,

    /**
     * Pre-rendering
     */
    PRE_RENDER
}
