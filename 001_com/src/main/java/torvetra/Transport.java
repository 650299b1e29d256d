/*
 * Defines a send channel: send a string and get an int result, check readiness, set a token,
 * flush, and close.
 */
package torvetra;

import java.io.IOException;

public interface Transport {

    int send(String paramString)
            throws IOException;

    boolean isReady()
            throws IOException;

    void close();

    void setToken(String message);

    void flush();

}
