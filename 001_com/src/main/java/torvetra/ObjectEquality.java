/*
 * Null-tolerant equality: two nulls are equal, and otherwise the result comes from a.equals(b).
 */
package torvetra;

public class ObjectEquality {
    public static boolean equal(Object a, Object b) {
        if (a == null) {
            return b == null;
        }

        return a.equals(b);
    }
}
