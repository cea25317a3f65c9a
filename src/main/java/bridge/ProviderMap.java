/*
 * Holds one page's bridge methods by name, in the order they were added. Putting a name that is
 * already present replaces its wrapper, and get returns null for an unknown name.
 */
package bridge;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The bridge methods made for one page, by bridge name. */
public class ProviderMap {

    private final Map<String, ProviderWrapper> providers = new LinkedHashMap<>();

    public void put(String name, ProviderWrapper wrapper) {
        providers.put(name, wrapper);
    }

    public ProviderWrapper get(String name) {
        return providers.get(name);
    }

    public Collection<ProviderWrapper> values() {
        return providers.values();
    }
}
