/*
 * Process-wide holder for the Requester delegate, reached through a static singleton; an
 * initialized flag is checked before the delegate is handed out.
 */
package webx;

public class WebXManager {

    public void checkInit() {
        // The assert fires only when assertions are enabled; otherwise getDelegate proceeds even
        // when initialized is false.
        assert initialized : "please call init";
    }

    /**
     * Volatile so a flag set on one thread is seen by others.
     */
    public volatile boolean initialized = false;

    public Requester delegate;

    public Requester getDelegate() {
        checkInit();
        return delegate;
    }


    public static class Holder {
        public static WebXManager INSTANCE = new WebXManager();

        public static WebXManager getInstance() {
            return INSTANCE;
        }
    }


    public static WebXManager getInstance() {
        return Holder.getInstance();
    }
}
