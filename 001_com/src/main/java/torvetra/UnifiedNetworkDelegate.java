/*
 * Implements the remote network binder interface on top of UnifiedRequestTask. asyncSend wraps the
 * request in a RequestConfig with the current sendMode and starts a task that reports to the
 * caller's listener. openConnection starts the same kind of task but routes its events into a
 * ConnectionDelegate, which callers read for status, description and body. The blocking send is
 * built on openConnection and turns every failure into an error code. The constructor initializes
 * the network layer with the context before any request can be made.
 */
package torvetra;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import java.io.ByteArrayOutputStream;

public abstract class UnifiedNetworkDelegate extends IRemoteNetwork.Stub {
    public static final int MODE_ASYNC = 1;
    public static final int MODE_SYNC = 0;
    private static final String TAG = "anet.UnifiedNetworkDelegate";
    /**
     * Defaults to MODE_ASYNC. The value is copied into every RequestConfig this delegate creates.
     */
    protected int sendMode = 1;

    public UnifiedNetworkDelegate(Context context) {
        NetworkInitializer.init(context);
    }

    @Override
    public NetworkResponse send(RemoteRequest request) throws RemoteException {
        return syncSend(request);
    }

    @Override
    public RemoteFuture asyncSend(RemoteRequest request, RemoteListener resultListener) throws RemoteException {
        try {
            return asyncSendInternal(new RequestConfig(request, this.sendMode), resultListener);
        } catch (Exception e) {
            ALog.e(TAG, "asyncSend failed", request.getSeq(), e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    private RemoteFuture asyncSendInternal(RequestConfig request, RemoteListener resultListener) throws RemoteException {
        // The ListenerWrapper pairs the remote listener with the request. UnifiedRequestTask's
        // constructor gives it the request's sequence.
        UnifiedRequestTask task = new UnifiedRequestTask(request, new ListenerWrapper(resultListener, request));
        // start only schedules the work and returns at once. The returned future wraps the task's
        // own future.
        return new FutureResponse(task.start());
    }

    @Override
    public RemoteConnection openConnection(RemoteRequest request) throws RemoteException {
        try {
            RequestConfig networkRequest = new RequestConfig(request, this.sendMode);
            ConnectionDelegate connection = new ConnectionDelegate(networkRequest);
            // The ConnectionListener feeds the task's events into this connection. The task's
            // future is stored on the connection after the task has started.
            connection.setFuture(asyncSendInternal(networkRequest, new ConnectionListener(connection, null, null)));
            return connection;
        } catch (Exception e) {
            ALog.e(TAG, "asyncSend failed", request.getSeq(), e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Blocks through the connection's getters. A RemoteException yields status -103, with its
     * message appended to the description after "|". Any other exception yields -201. The method
     * therefore never throws, and a failed response carries no body.
     */
    private NetworkResponse syncSend(RemoteRequest request) {
        NetworkResponse networkResponse = new NetworkResponse();
        try {
            ConnectionDelegate connection = (ConnectionDelegate) openConnection(request);
            networkResponse.setStatusCode(connection.getStatusCode());
            networkResponse.setDesc(connection.getDesc());
            RemoteInputStream datachenel = connection.getInputStream();
            if (datachenel != null) {
                // The stream's length only presizes the output buffer. Reading continues until
                // read returns -1, and each chunk is copied up to the count returned.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(connection.getInputStream().length());
                ByteArray buf = anet.channel.bytes.a.a_2.a.a(2048);
                while (true) {
                    int len = datachenel.read(buf.getBuffer());
                    if (len == -1) {
                        break;
                    }
                    baos.write(buf.getBuffer(), 0, len);
                }
                byte[] bytedata = baos.toByteArray();
                networkResponse.setBytedata(bytedata);
                // Statistics are attached only when a stream exists. Without one, the response
                // keeps just the status and description.
                networkResponse.setStatisticData(connection.getStatisticData());
            }
        } catch (RemoteException e) {
            networkResponse.setStatusCode(-103);
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                networkResponse.setDesc(StringUtils.concatString(networkResponse.getDesc(), "|", msg));
            }
        } catch (Exception e2) {
            networkResponse.setStatusCode(-201);
        }
        return networkResponse;
    }
}
