/*
 * Groups two read-only interfaces: one for a file's URL, size, version, content and flags, one for
 * an HTTP response's code, message and body.
 */
package torvetra;

public class HttpContracts {

    public interface FileInfo {
        String getUrl();
        int getSize();
        int getVersion();
        byte[] getContent();
        int getFlags();
    }

    public interface ResponseInfo {
        int getCode();

        String getMessage();

        ResponseData getBody();
    }
}
