package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.compat.ContentPayload;

/**
 * Sends commitContent to the handler first and falls back to the wrapped connection only when the
 * handler returns false.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final InputContentCallback handler;

    public ContentInputConnection(InputConnection inputConnection, InputContentCallback commitContentListener) {
        super(inputConnection, false);
        handler = commitContentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ContentPayload payload = null;
        // A payload is built only on API 25+ with non-null info; otherwise the handler receives
        // null.
        if (!(inputContentInfo == null) && Build.VERSION.SDK_INT >= 25) {
            payload = new ContentPayload(9, new InputContentInfoAdapter(inputContentInfo));
        }
        if (handler.commitInputContent(payload, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
