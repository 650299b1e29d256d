/*
 * Crashes a real thread while CrashHandler is the default handler. Then it checks that the stub
 * server got the report and that the process was killed and exit was called with status 1. The
 * test does not call init itself.
 */
package com.torvetra.importapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.google.gson.JsonObject;
import com.torvetra.stub.server.ImportAppEndpoints;
import com.torvetra.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsReportedToTheCrashServerThenTheProcessEnds() throws Exception {
        StubServer server = StubServer.start();
        ImportAppEndpoints endpoints = ImportAppEndpoints.install(server);
        System.setProperty("importapp.server", server.url().substring("http://".length()));
        final int[] exitStatus = {0};
        // the test's JVM stays: System.exit is refused and its status kept
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // The handler sleeps three seconds before killing, so the join waits up to ten.
            crashing.join(10000);
        } finally {
            // finally restores the security manager and property and stops the server even if the
            // thread hangs.
            System.setSecurityManager(null);
            System.clearProperty("importapp.server");
            server.stop();
        }
        JsonObject report = endpoints.reports.get(0);
        assertTrue(report.get("content").getAsString().contains("IllegalStateException: boom"));
        // 32 hex chars, the length of an MD5.
        assertEquals(32, report.get("md5_value").getAsString().length());
        assertEquals("com.torvetra.importapp", report.get("package_name").getAsString());
        // ShadowProcess records the killProcess call instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, exitStatus[0]);
    }
}
