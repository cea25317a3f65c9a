package event;

/**
 * What happened to a dialog, as its tracking events report it.
 */
public enum DialogAction {
    show, click, cancle, close
}
