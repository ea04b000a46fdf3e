package app.util2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.tasks.TaskCompletionSource;

import updateipc.BaseProxy;
import updateipc.ParcelCodec;
import updateipc.RemoteTask;
import updateipc.UpdateService;
import updateipc.UpdateServiceProxy;

/**
 * Runs one of two remote calls on the update service: mode 0 requests update info, and mode 1
 * completes an update.
 */
public final class UpdateRequestTask extends RemoteTask {
    public final int mode;
    public final UpdateServiceClient manager;
    public final String packageName;
    public final TaskCompletionSource listener;

    /**
     * Mode 0 takes the package name before the listener. The mode constructor swaps that order, so
     * the argument order selects the mode.
     */
    public UpdateRequestTask(UpdateServiceClient client, TaskCompletionSource taskCompletionSource, String str, TaskCompletionSource taskCompletionSource2) {
        super(taskCompletionSource);
        this.mode = 0;
        this.manager = client;
        this.packageName = str;
        this.listener = taskCompletionSource2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    UpdateService service = (UpdateService) this.manager.connection.service;
                    String clientPackage = this.manager.packageName;
                    Bundle bundle = UpdateServiceClient.buildRequestBundle(this.manager, this.packageName);
                    RequestInfoCallback callback = new RequestInfoCallback(this.manager, this.listener, this.packageName);
                    BaseProxy proxy = (UpdateServiceProxy) service;
                    Parcel parcel = proxy.obtainData();
                    // Parcel layout: caller package, then 1 marking a present bundle, the bundle
                    // itself, then the callback binder. The receiving side depends on this order.
                    parcel.writeString(clientPackage);
                    int marker = ParcelCodec.marker;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    // Transaction code 2 requests update info here; the completion call uses 3.
                    proxy.transact(parcel, 2);
                    return;
                } catch (RemoteException e) {
                    UpdateServiceClient.logger.error(e, "requestUpdateInfo(%s)", this.packageName);
                    this.listener.setException(new RuntimeException(e));
                    return;
                }
            default:
                try {
                    UpdateService service2 = (UpdateService) this.manager.connection.service;
                    String clientPackage2 = this.manager.packageName;
                    Bundle bundle2 = UpdateServiceClient.buildCompleteBundle();
                    CompleteUpdateCallback callback2 = new CompleteUpdateCallback(this.manager, this.listener);
                    BaseProxy proxy2 = (UpdateServiceProxy) service2;
                    Parcel parcel2 = proxy2.obtainData();
                    parcel2.writeString(clientPackage2);
                    int marker2 = ParcelCodec.marker;
                    parcel2.writeInt(1);
                    bundle2.writeToParcel(parcel2, 0);
                    parcel2.writeStrongBinder(callback2);
                    proxy2.transact(parcel2, 3);
                    return;
                } catch (RemoteException e2) {
                    UpdateServiceClient.logger.error(e2, "completeUpdate(%s)", this.packageName);
                    this.listener.setException(new RuntimeException(e2));
                    return;
                }
        }
    }

    public UpdateRequestTask(UpdateServiceClient client, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, String str) {
        super(taskCompletionSource);
        // Listener before package name selects mode 1.
        this.mode = 1;
        this.manager = client;
        this.listener = taskCompletionSource2;
        this.packageName = str;
    }
}
