package listener;

/** Told when the pendant's window gains or loses focus. */
public interface WindowFocusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}
