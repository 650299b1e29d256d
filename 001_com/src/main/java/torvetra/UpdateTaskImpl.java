package torvetra;

import com.torvetra.torvetra_private_space.mvp.version.moder.IVersionModer;

/**
 * Starts the update flow by calling start() on the wrapped IVersionModer.
 */
public class UpdateTaskImpl implements UpdateTask {

    public IVersionModer manager;

    public UpdateTaskImpl(IVersionModer manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        manager.start();
    }
}
