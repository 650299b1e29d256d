package torvetra;

public abstract interface ResultFilter<T>
{
  /**
   * Receives the original result and the call's arguments, and returns the result to hand back.
   * That may be the same list changed in place.
   */
  public abstract T filter(T result, Object[] args);
}
