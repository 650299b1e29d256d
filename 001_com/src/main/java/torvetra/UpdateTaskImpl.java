/*
 * An UpdateTask whose execute() closes the Transport supplied at construction.
 */
package torvetra;

public class UpdateTaskImpl implements UpdateTask {

    public Transport manager;

    public UpdateTaskImpl(Transport manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        manager.close();
    }
}
