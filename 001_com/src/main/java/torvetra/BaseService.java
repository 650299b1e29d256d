/*
 * Abstract service base whose onBind returns null, so clients receive no binder.
 */
package torvetra;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
