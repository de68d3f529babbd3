/*
 * Stand-in for Icepick's runtime (not served): saves and restores a target's @State fields
 * through the generated helper named after the target's class + "$$Icepick", or after its
 * nearest superclass that has one.
 */
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector == null) {
            if (cls == null || cls.getName().startsWith("android.") || cls.getName().startsWith("java.")) {
                injector = NONE;
            } else {
                try {
                    Class<?> helper = Class.forName(cls.getName() + "$$Icepick", true, cls.getClassLoader());
                    injector = (Injector.Object<Object>) helper.getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    injector = injectorFor(cls.getSuperclass());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create the state helper of " + cls.getName(), e);
                }
            }
            INJECTORS.put(cls, injector);
        }
        return injector;
    }

    /**
     * Only the Bundle form is here; Icepick also has a form taking and returning a Parcelable, for
     * custom views.
     */
    public static void saveInstanceState(Object target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).save(target, state);
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).restore(target, state);
        }
    }
}
