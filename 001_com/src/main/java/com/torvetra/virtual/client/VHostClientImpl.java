/*
 * Remote handler for IVHostClient: given a package name, it looks up that package's
 * StubBroadcastReceiver, rewrites the held Intent's action when the action is in either
 * protected-broadcast filter, and broadcasts the Intent through VirtualCore's context. One
 * instance is created eagerly and shared through getHostClientmpl.
 */
package com.torvetra.virtual.client;

import android.content.Intent;
import android.os.RemoteException;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.stub.StubBroadcastReceiver;
import com.torvetra.virtual.helper.cache.StubBroadcastReceiverMap;
import com.torvetra.virtual.helper.filter.CallStaticBroadcastFilter;
import com.torvetra.virtual.helper.filter.PackageAppStaticBroadcastFilter;
import com.torvetra.virtual.helper.utils.ProtectedBroadcastConvertUtils;
import com.torvetra.virtual.helper.utils.VLog;

public class VHostClientImpl extends IVHostClient.Stub
{
    private static final String TAG = VHostClientImpl.class.getSimpleName();
    private static final VHostClientImpl hostClientmpl = new VHostClientImpl();

    public static VHostClientImpl getHostClientmpl()
    {
        return hostClientmpl;
    }

    @Override
    public void sendStaticBroadcastReceiver(String packageName) throws RemoteException
    {
        StubBroadcastReceiver stubBroadcastReceiver = (StubBroadcastReceiver) StubBroadcastReceiverMap.getInstance().getBroadcastReceiver(packageName);
        // With no receiver for the package or no held Intent, nothing is sent and no error is
        // reported.
        if(stubBroadcastReceiver != null) {
            Intent intent = stubBroadcastReceiver.getIntent();
            if(intent != null) {
                String protectedAction = intent.getAction();
                VLog.e(TAG, "protected action="  + protectedAction);
                //如果当前action属于受保护的静态广播，转换后再发送
                if(PackageAppStaticBroadcastFilter.contains(protectedAction)
                        || CallStaticBroadcastFilter.contains(protectedAction)) {
                    // The filters only decide whether conversion happens; the new action name
                    // comes from ProtectedBroadcastConvertUtils, and actions in neither filter are
                    // sent unchanged.
                    String realAction = ProtectedBroadcastConvertUtils.getInstance().Protected2Torvetra(protectedAction);
                    VLog.e(TAG, "torvetra action="  + realAction);
                    intent.setAction(realAction);
                }
                VirtualCore.getCore().getContext().sendBroadcast(stubBroadcastReceiver.getIntent());
            }
        }
    }

}
