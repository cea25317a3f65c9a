package bridge;

/** The kind of container a bridge method is registered for. */
public enum BridgeType {
    ALL, WEB
}
