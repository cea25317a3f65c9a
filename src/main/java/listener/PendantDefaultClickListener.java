package listener;

/** The host's default handling of a pendant tap (PendantView takes it and does not use it yet). */
public interface PendantDefaultClickListener {
}
