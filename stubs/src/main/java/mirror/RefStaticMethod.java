// Stand-in for the virtual-app engine (not rebuilt here): a reflected static method of a framework class
// (null when the class or method is absent).
package mirror;

import java.lang.reflect.Method;

public class RefStaticMethod<T> {
    private Method method;

    public RefStaticMethod(String className, String name, Class<?>... params) {
        try {
            method = Class.forName(className).getDeclaredMethod(name, params);
            method.setAccessible(true);
        } catch (Throwable e) {
            method = null;
        }
    }

    @SuppressWarnings("unchecked")
    public T call(Object... args) {
        try {
            return method == null ? null : (T) method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
