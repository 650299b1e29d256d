// Stand-in for the virtual-app engine (not rebuilt here): the engine's keep-alive service.
package com.torvetra.virtual.client.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
