package torvetra;

import retrofit2.Call;

/**
 * Produces the call for a given service interface.
 */
public interface CallFactory<T> {
    Call createCall(T clazz);
}
