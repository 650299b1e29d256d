package torvetra;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anet.channel.util.ALog;

/**
 * Binds only for intents whose action equals the name of the t interface; any other action gets
 * null.
 */
public class NetworkService extends Service {

	private static final String SERVICE_NAME = "anet.NetworkService";
	Context context;
	ai.a[] sessions = new ai.a[2];
	t.a binder = new x(this);

	@Override
	public IBinder onBind(Intent intent) {
		this.context = getApplicationContext();
        if(ALog.isPrintLog(2)) {
            ALog.i("anet.NetworkService", "onBind:" + intent.getAction(), (String)null, new Object[0]);
        }
        
		if (t.class.getName().equals(intent.getAction())) {
			return binder;
		}
		return null;
	}

	@Override
	public void onDestroy() {
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted by the system after it is killed.
        return START_NOT_STICKY;
    }
}
