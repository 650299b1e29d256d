/*
 * Builds ids of the form scope.typeN from one counter shared by all callers. For example, ("net",
 * "req") gives "net.req1", then "net.req2".
 */
package torvetra;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static final int MAX_POSITIVE = Integer.MAX_VALUE;
    private static AtomicInteger SEQUENCE = new AtomicInteger(0);

    public static String generateId(String scope, String type) {
        StringBuilder builder = new StringBuilder(16);
        if (scope != null) {
            builder.append(scope).append('.');
        }
        if (type != null) {
            // The mask clears the sign bit, so once the counter wraps to MIN_VALUE the suffix
            // becomes 0 and stays non-negative. With a null type no number is used, and the result
            // is "scope." or an empty string.
            builder.append(type).append(SEQUENCE.incrementAndGet() & MAX_POSITIVE);
        }
        return builder.toString();
    }
}
