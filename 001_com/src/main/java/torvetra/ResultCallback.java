/*
 * Two-outcome contract: onSuccess gets an int code with the typed response, and onError gets a
 * Throwable.
 */
package torvetra;

public interface ResultCallback<T> {

    void onSuccess(int code, T response);

    void onError(Throwable e);

}
