package appupdate;

import android.util.Log;

import app.tasks.Task;

import app.tasks.TaskCompletionSource;

import java.util.Locale;

import support.ServiceConnector;

/**
 * Client of the Play update service. connector is null where the service cannot be reached.
 */
public final class UpdateService {
    public static final Logger logger = new Logger();
    public final ServiceConnector connector = ServiceConnector.connect();

    /**
     * A task already failed because the update service is not available.
     */
    public static Task failedTask() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(new IllegalStateException("The Play update service is not available."));
        return source.task;
    }

    public static final class Logger {
        public final void info(String format, Object... args) {
            Log.i("AppUpdateService", String.format(Locale.US, format, args));
        }
    }
}
