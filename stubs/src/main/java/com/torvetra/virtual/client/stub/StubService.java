// Stand-in for the virtual-app engine (not rebuilt here): the engine's stub services that host a virtual app's
// services in a host process.
package com.torvetra.virtual.client.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class StubService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public static class C102 extends StubService {
    }

    public static class C103 extends StubService {
    }
}
