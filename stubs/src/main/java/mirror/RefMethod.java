// Stand-in for the virtual-app engine (not rebuilt here): a reflected instance method of a framework class.
package mirror;

import java.lang.reflect.Method;

public class RefMethod<T> {
    private Method method;

    public RefMethod(String className, String name, Class<?>... params) {
        try {
            method = Class.forName(className).getDeclaredMethod(name, params);
            method.setAccessible(true);
        } catch (Throwable e) {
            method = null;
        }
    }

    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        try {
            return method == null ? null : (T) method.invoke(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
