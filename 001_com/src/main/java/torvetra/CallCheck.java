package torvetra;

/**
 * A check for one hooked method. shouldBlock receives the caller package and the call's argument,
 * and returns true to block.
 */
public abstract class CallCheck
{
  public abstract String getMethodName();
  
  public abstract boolean shouldBlock(String callerPackage, Object arg);
}
