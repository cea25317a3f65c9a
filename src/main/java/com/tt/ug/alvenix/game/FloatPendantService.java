package com.tt.ug.alvenix.game;

/**
 * What the float pendant's service adds to its controller: the egg progress refresh and its end.
 */
public interface FloatPendantService {

    void refreshEgg();

    boolean isFloatHidden();

    void onDestroy();
}
