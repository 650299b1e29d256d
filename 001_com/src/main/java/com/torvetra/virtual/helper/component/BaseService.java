/*
 * Service base that refuses binding by returning null from onBind unless a subclass overrides it.
 */
package com.torvetra.virtual.helper.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
