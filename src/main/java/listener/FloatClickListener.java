package listener;

/** Told when the host's pendant is tapped: whether the task page opens, and on which page. */
public interface FloatClickListener {
    void onFloatViewClick(boolean open, String page);
}
