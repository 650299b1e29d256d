/*
 * Contract for the update flow: check the server, download APKs, install them, and start or stop
 * the worker.
 */
package com.torvetra.torvetra_private_space.mvp.version.moder;

import java.io.IOException;

public interface IVersionModer {
    int downloading(String url) throws IOException;
    void installing(String apk);
    boolean checkoutUpdate() throws IOException;
    void start();
    void stop();
}
