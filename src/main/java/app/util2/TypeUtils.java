package app.util2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

class TypeUtils {

    /**
     * Shared zero-length array for no-argument reflective calls.
     */
    static final Object[] EMPTY_ARGS = new Object[0];

    /**
     * Returns null, not an empty list, for a null class. The list keeps discovery order without
     * duplicates.
     */
    public static List<Class<?>> getAllInterfaces(final Class<?> targetClass) {
        if (targetClass == null) {
            return null;
        }

        final LinkedHashSet<Class<?>> allInterfaces = new LinkedHashSet<>();
        collectInterfaces(targetClass, allInterfaces);

        return new ArrayList<>(allInterfaces);
    }

    /**
     * <p>Collects all interfaces implemented by the given class and its
     * superclasses.</p>
     *
     * <p>The directly implemented interfaces of each class are inspected
     * first (recursively), then its superclass.</p>
     *
     * @param cls
     *            the class to look up superclasses and superinterfaces
     * @param interfacesFound
     *            the set of interfaces for the class
     */
    private static void collectInterfaces(Class<?> cls, final HashSet<Class<?>> interfacesFound) {
        while (cls != null) {

            final Class<?>[] interfaces = cls.getInterfaces();

            for (final Class<?> i : interfaces) {
                // add returns false for an interface already seen. Shared superinterfaces are then
                // neither walked again nor listed twice.
                if (interfacesFound.add(i)) {
                    collectInterfaces(i, interfacesFound);
                }
            }
            // Walks up to Object. Interfaces have no superclass, so the recursive calls end after
            // their own superinterfaces.
            cls = cls.getSuperclass();
        }
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static void logThrowable(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
