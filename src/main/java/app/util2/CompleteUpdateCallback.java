package app.util2;

import android.os.Bundle;

import compat.UpdateLogger;

import app.tasks.TaskCompletionSource;

import updatecore.UpdateException;

public final class CompleteUpdateCallback extends InstallCallbackBase {
    public CompleteUpdateCallback(UpdateServiceClient client, TaskCompletionSource taskCompletionSource) {
        super(client, new UpdateLogger("OnCompleteUpdateCallback"), taskCompletionSource);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) {
        super.onCompleteUpdate(bundle);
        // A missing code reads as -2, so only an explicit 0 counts as success. Any other code
        // fails the task and carries that code in the UpdateException.
        if (bundle.getInt("error.code", -2) != 0) {
            this.taskCompletionSource.setException(new UpdateException(bundle.getInt("error.code", -2), 1));
        } else {
            this.taskCompletionSource.setResult(null);
        }
    }
}
