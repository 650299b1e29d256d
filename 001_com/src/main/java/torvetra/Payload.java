/*
 * Contract for objects that expose a payload string and a signature string.
 */
package torvetra;

public interface Payload {
    String getPayload();

    String getSignature();
}
