package kc;

/**
 * Supplies the content of the floating listen view. ListenManager asks it for a fresh callback
 * each time it puts the float on a screen.
 */
public interface FloatViewProvider {

    FloatViewCallback createCallback();
}
