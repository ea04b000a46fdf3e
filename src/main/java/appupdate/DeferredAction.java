/*
 * Runs one of two deferred steps chosen by the action code; other codes do nothing. Code 9 treats
 * target as the splash screen and either opens the home screen or starts the update check. Code 11
 * treats target as a View and asks the input method to show the soft keyboard for it. The update
 * path creates the shared update component once and stores the manager and install listener on the
 * splash activity. It then requests update info for the app's package and registers
 * UpdateInfoListener to run on the main executor when that task completes.
 */
package appupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;

import app.util.AppUtils;

import support.ServiceConnector;

import app.tasks.Task;
import app.tasks.Tasks;
import app.tasks.ListenerDispatcher;
import app.tasks.TaskCompletionSource;

/**
 * Runnable that performs one of several deferred actions on {@link #target}, chosen by {@link #action}.
 */
public final class DeferredAction implements Runnable {
    public final int action;
    public final Object target;

    public DeferredAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 9:
                checkForUpdate();
                return;
            case 11:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }

    /**
     * Offline, HomeActivity is launched directly; online, an update check is started instead.
     */
    private void checkForUpdate() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((SpalashScreenActivity) this.target).getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network, or one that is not connected, takes the offline branch at the
        // end.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            SpalashScreenActivity spalashScreenActivity = (SpalashScreenActivity) this.target;
            Context applicationContext = spalashScreenActivity.getApplicationContext();
            UpdateComponent component;
            // The class lock ensures only one shared component is created even if several callers
            // race.
            synchronized (UpdateManagerHolder.class) {
                if (UpdateManagerHolder.instance == null) {
                    Context appContext = applicationContext.getApplicationContext();
                    // Falls back to the given context when its application context is null.
                    UpdateModule module = new UpdateModule(appContext != null ? appContext : applicationContext, 0);
                    UpdateManagerHolder.instance = new UpdateComponent(module);
                }
                component = UpdateManagerHolder.instance;
            }
            spalashScreenActivity.appUpdateManager = (UpdateManager) component.managerProvider.get();
            SplashInstallListener updateListener = new SplashInstallListener(this);
            spalashScreenActivity.updateListener = updateListener;
            // The listener keeps this action as its startAction and is registered with the manager
            // before the update info is requested.
            spalashScreenActivity.appUpdateManager.notifyUpdate(updateListener);
            UpdateManager updateManager = spalashScreenActivity.appUpdateManager;
            // Update info is requested for this app's own package name, which is also logged when
            // a connector exists.
            String packageName = updateManager.context.getPackageName();
            UpdateService updateService = updateManager.service;
            ServiceConnector connector = updateService.connector;
            Task updateInfoTask;
            // Without a service connector the request yields an already failed task and no request
            // is posted.
            if (connector == null) {
                updateInfoTask = UpdateService.failedTask();
            } else {
                UpdateService.logger.info("requestUpdateInfo(%s)", packageName);
                TaskCompletionSource taskSource = new TaskCompletionSource();
                connector.post(new UpdateInfoRequest(updateService, taskSource, packageName, taskSource), taskSource);
                updateInfoTask = taskSource.task;
            }
            UpdateInfoListener successListener = new UpdateInfoListener(spalashScreenActivity);
            // The listener is queued before runListenersIfComplete is called. If the task is
            // already complete, such as the failed task, it runs at once through the queue's
            // drain. Otherwise the call returns and the listener stays queued.
            updateInfoTask.listeners.enqueue(new ListenerDispatcher(Tasks.MAIN_EXECUTOR, successListener));
            updateInfoTask.runListenersIfComplete();
            return;
        }
        // Started from the application context, which openActivity allows by adding
        // FLAG_ACTIVITY_NEW_TASK. The splash activity itself is not finished here.
        AppUtils.openActivity(((SpalashScreenActivity) this.target).getApplicationContext(), HomeActivity.class);
    }
}
