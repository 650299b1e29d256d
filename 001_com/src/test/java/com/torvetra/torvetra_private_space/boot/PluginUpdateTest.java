package com.torvetra.torvetra_private_space.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.torvetra.stub.server.StubServer;
import com.torvetra.stub.server.PluginUpdateEndpoints;
import com.torvetra.torvetra_private_space.base.BaseActivity;
import com.torvetra.torvetra_private_space.loading.UpdateLoadingActivity;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.patchs.am.BaseStartActivity;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.client.stub.InstallerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

/** Plugin update at boot: check against the update server stand-in, download, install through the engine, restart. */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {
    private static final String PLUGIN = "com.torvetra.notes";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private PluginUpdateEndpoints endpoints;
    private File dir;
    /** One key for the run: the host's signature is read once and kept (IsSignaturesSame). */
    private static Signature hostKey;

    @Before
    public void serverAndHostKey() throws Exception {
        server = StubServer.start();
        endpoints = PluginUpdateEndpoints.install(server);
        System.setProperty("privatespace.update.server", server.url());
        dir = Files.createTempDirectory("plugins").toFile();
        if (hostKey == null) {
            File keys = new File(dir, "keys");
            run("keytool", "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                    "-alias", "host", "-dname", "CN=host", "-keyalg", "RSA", "-validity", "1");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keys)) {
                store.load(in, "secret".toCharArray());
            }
            hostKey = new Signature(store.getCertificate("host").getEncoded());
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{hostKey};
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void run(String... command) throws Exception {
        assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
    }

    private File apk(String pkg, int versionCode) throws Exception {
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionCode=\"" + versionCode + "\"/>");
        }
        File apk = new File(dir, pkg + "-" + versionCode + ".apk");
        run("aapt", "package", "-f", "-M", manifest.getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath());
        return apk;
    }

    /**
     * The plugin is in the space at version 1 and the server holds version 2 (null: listed, not downloadable). Signed
     * with the host's key: the platform's reading of the downloaded file's signature, which the JVM can't make.
     */
    private void installedAndHeld(String pkg, boolean downloadable, boolean signed) throws Exception {
        assertTrue(VirtualCore.get().installApp(apk(pkg, 1).getPath(), 0));
        File newer = apk(pkg, 2);
        endpoints.put(pkg, 2, downloadable ? Files.readAllBytes(newer.toPath()) : null);
        if (signed) {
            PackageInfo info = app.getPackageManager().getPackageArchiveInfo(newer.getPath(), 0);
            info.signatures = new Signature[]{hostKey};
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(new File(app.getFilesDir(), "2-" + pkg + ".apk").getPath(), info);
        }
    }

    /** Runs the main looper until an activity start is recorded, as the update thread makes it. */
    private Intent nextStarted() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(50);
        }
        return null;
    }

    private void waitFinished(Activity activity) throws Exception {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerPluginIsDownloadedInstalledAndTheSpaceRestarts() throws Exception {
        installedAndHeld(PLUGIN, true, true);
        Activity update = Robolectric.buildActivity(PluginUpdateActivity.class).setup().get();

        Intent loading = nextStarted();
        assertEquals(UpdateLoadingActivity.class.getName(), loading.getComponent().getClassName());
        List<String> apks = loading.getStringArrayListExtra(BaseActivity.EXTRA_INSTALL_APP_LIST);
        assertEquals(1, apks.size());
        waitFinished(update);

        Robolectric.buildActivity(UpdateLoadingActivity.class, loading).setup();
        Intent install = nextStarted();
        assertEquals(apks.get(0), install.getData().getPath());
        // the engine takes the install: its activity hook hands the APK to the host's installer
        BaseStartActivity.packageHandle(app, install);
        assertEquals(InstallerActivity.class.getName(), install.getComponent().getClassName());
        Robolectric.buildActivity(InstallerActivity.class, install).create();

        Intent restart = nextStarted();
        assertEquals(app.getPackageName() + ".boot.MainActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(2, VPackageManager.get().getPackageInfo(PLUGIN, 0, 0).versionCode);
    }

    @Test
    public void withNoUpdateOrNoServerBootGoesOn() throws Exception {
        installedAndHeld(PLUGIN, true, true);
        endpoints.put(PLUGIN, 1, null);
        waitFinished(Robolectric.buildActivity(PluginUpdateActivity.class).setup().get());
        server.stop();
        waitFinished(Robolectric.buildActivity(PluginUpdateActivity.class).setup().get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withAnEmptyAnswerBootGoesOn() throws Exception {
        assertTrue(VirtualCore.get().installApp(apk(PLUGIN, 1).getPath(), 0));
        server.stop();
        server = StubServer.start().on("/api/v1.0/CheckPluginUpdate",
                exchange -> StubServer.reply(exchange, 200, "application/json", new byte[0]));
        System.setProperty("privatespace.update.server", server.url());
        waitFinished(Robolectric.buildActivity(PluginUpdateActivity.class).setup().get());
    }

    @Test
    public void failedDownloadsDoNotLeaveTheUpdateWaiting() throws Exception {
        installedAndHeld("com.torvetra.gone", false, true);
        installedAndHeld("com.torvetra.forged", true, false);
        Activity update = Robolectric.buildActivity(PluginUpdateActivity.class).setup().get();
        waitFinished(update);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, VPackageManager.get().getPackageInfo("com.torvetra.forged", 0, 0).versionCode);
    }
}
