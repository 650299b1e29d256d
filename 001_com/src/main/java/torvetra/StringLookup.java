package torvetra;

public abstract interface StringLookup
{
  /**
   * Returns the value for the given key, wrapped in a ValueResult.
   */
  public abstract ValueResult<String> lookup(String key);
}
