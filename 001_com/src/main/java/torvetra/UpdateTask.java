/*
 * Single-method interface for a unit of work run by execute().
 */
package torvetra;

public interface UpdateTask {
    void execute();
}
