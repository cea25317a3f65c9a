/*
 * Reflection helpers: a two-way map between primitive classes and their wrappers, a check for
 * public non-synthetic members, and a helper that disables access checks for public members of
 * package-private classes. The reverse map is derived from the forward map when the class loads.
 */
package app.util2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class ReflectionHelper {

    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        PRIMITIVE_TO_WRAPPER = new HashMap<>();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        // void maps to itself, and the check below leaves it out of the reverse map, which
        // therefore holds eight entries.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
        WRAPPER_TO_PRIMITIVE = new HashMap<>();
        for (Class<?> primitive : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapper = PRIMITIVE_TO_WRAPPER.get(primitive);
            if (!primitive.equals(wrapper)) {
                WRAPPER_TO_PRIMITIVE.put(wrapper, primitive);
            }
        }
    }

    static boolean isPublicNonSynthetic(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    /**
     * Returns true only when it actually turned access checks off. It returns false for null, for
     * an object already accessible, for a non-public member, for a member whose class is not
     * package-private, and when setAccessible throws SecurityException.
     */
    static boolean makeAccessible(AccessibleObject obj) {
        if (obj == null || obj.isAccessible()) {
            return false;
        }
        // Assumes the object is also a Member, as Field, Method and Constructor are.
        Member m = (Member) obj;
        if (obj.isAccessible() || !Modifier.isPublic(m.getModifiers()) || !isPackagePrivate(m.getDeclaringClass().getModifiers())) {
            return false;
        }
        try {
            obj.setAccessible(true);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    private static boolean isPackagePrivate(int modifiers) {
        // A class with none of the private, protected or public bits set has package-private
        // access.
        return (modifiers & (Modifier.PRIVATE | Modifier.PROTECTED | Modifier.PUBLIC)) == 0;
    }

}
