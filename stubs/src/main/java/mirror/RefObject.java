// Stand-in for the virtual-app engine (not rebuilt here): a reflected field of a framework class.
package mirror;

import java.lang.reflect.Field;

public class RefObject<T> {
    private Field field;

    public RefObject(String className, String name) {
        try {
            field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
        } catch (Throwable e) {
            field = null;
        }
    }

    @SuppressWarnings("unchecked")
    public T get(Object receiver) {
        try {
            return field == null ? null : (T) field.get(receiver);
        } catch (Throwable e) {
            return null;
        }
    }

    public void set(Object receiver, T value) {
        try {
            if (field != null) field.set(receiver, value);
        } catch (Throwable e) {
            // not settable here
        }
    }
}
