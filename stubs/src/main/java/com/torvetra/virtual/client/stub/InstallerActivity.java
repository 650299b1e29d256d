// Stand-in for the virtual-app engine (not rebuilt here): the host screen that takes the install and uninstall
// intents of virtual apps (the activity hooks redirect them here) and hands them to the engine's package service.
package com.torvetra.virtual.client.stub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torvetra.virtual.service.pm.VAppManagerService;

public class InstallerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null && "android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE".equals(intent.getAction())) {
            VAppManagerService.getService().installPackage(data.getPath());
        } else if (data != null && "android.intent.action.GODINSECVIRTUAL_UNINSTALL_PACKAGE".equals(intent.getAction())) {
            VAppManagerService.getService().uninstallPackage(data.getSchemeSpecificPart());
        }
        finish();
    }
}
