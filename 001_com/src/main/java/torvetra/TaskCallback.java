/*
 * Reports either a PhoneInfoDataBean result or a Throwable back to the caller.
 */
package torvetra;

public interface TaskCallback {
    void onResult(PhoneInfoDataBean tmpRecord);

    void onError(Throwable error);
}
