/*
 * An empty public class that declares no members.
 */
package torvetra;

public class UnusedStub {
}
