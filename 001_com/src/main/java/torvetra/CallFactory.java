package torvetra;

/**
 * Produces the call for a given service interface.
 */
public interface CallFactory<T> {
    axk createCall(T clazz);
}
