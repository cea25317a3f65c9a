/*
 * Global on/off switch for the container extension machinery. The state is computed once, when
 * EnabledState is first loaded. If a provider is set by then, its answer is cached; otherwise the
 * value stays true. A provider assigned after that load is not consulted.
 */
package webx.container;

public class ContainerSwitch {

    public interface EnabledProvider {
        boolean isEnabled();
    }

    public static class EnabledState {

        public static boolean enabled = true;

        static {
            if (getProvider() != null) {
                synchronized (ContainerSwitch.class) {
                    if (getProvider() != null) {
                        enabled = getProvider().isEnabled();
                    }
                }
            }
        }

        public static boolean checkEnabled() {
            return isEnabled();
        }

        public static boolean isEnabled() {
            return enabled;
        }
    }

    public static volatile EnabledProvider provider;

    public static EnabledProvider getProvider() {
        return provider;
    }

    public static boolean isContainerEnabled() {
        return EnabledState.checkEnabled();
    }
}
