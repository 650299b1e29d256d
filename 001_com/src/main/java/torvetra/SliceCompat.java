/*
 * Builds list-slice objects by reflection and tests whether a method's declared return type is the
 * parceled slice type.
 */
package torvetra;

import java.lang.reflect.Method;
import java.util.List;

public class SliceCompat {
    public static boolean isSliceReturnType(Method method) {
        return method != null && method.getReturnType() == ParceledListSliceRef.TYPE;
    }

    public static Object createSlice(List items) {
        Object slice;
        // Prefers a constructor that takes the whole list. Without it, each item is appended to an
        // empty parceled slice, which is then marked as the last slice.
        if(ListBackedSliceRef.ctor != null) {
            slice = ListBackedSliceRef.ctor.newInstance(items);
        } else {
            slice = ParceledListSliceRef.ctor.newInstance();

            for(Object obj : items) {
                ParceledListSliceRef.append.call(slice, obj);
            }

            ParceledListSliceRef.setLastSlice.call(slice, true);
        }

        return slice;
    }
}
