package androidx.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.l4_2;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;

import app.util2.AppUtils;
import appupdate.UpdateInfoRequest;
import appupdate.UpdateManager;
import appupdate.UpdateManagerHolder;
import appupdate.UpdateModule;
import appupdate.UpdateService;

import app.input.InputContentCallback;

import app.listener2.ActivityHolder;

import app.swipe.CallbackQueue;

import support.InstanceProvider;
import support.ServiceConnector;

import app.tasks.Tasks;
import app.tasks.ListenerDispatcher;
import app.tasks.MainThreadExecutor;
import app.tasks.TaskCompletionSource;

/**
 * Runnable that performs one of several deferred actions on {@link #b}, chosen by {@link #a}.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        Object obj = this.b;
        switch (this.a) {
            case 9:
                a();
                return;
            case 11:
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
        }
    }

    /**
     * Offline, HomeActivity is launched directly; online, an update check is started instead.
     */
    private void a() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((SpalashScreenActivity) this.b).getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            SpalashScreenActivity spalashScreenActivity = (SpalashScreenActivity) this.b;
            Context applicationContext = spalashScreenActivity.getApplicationContext();
            l4_2 component;
            // The class lock ensures only one shared component is created even if several callers
            // race.
            synchronized (UpdateManagerHolder.class) {
                if (UpdateManagerHolder.instance == null) {
                    Context appContext = applicationContext.getApplicationContext();
                    // Falls back to the given context when its application context is null.
                    UpdateModule module = new UpdateModule(appContext != null ? appContext : applicationContext, 0);
                    UpdateManagerHolder.instance = new l4_2(module);
                }
                component = UpdateManagerHolder.instance;
            }
            spalashScreenActivity.appUpdateManager = (UpdateManager) ((InstanceProvider) component.g).get();
            ActivityHolder updateListener = new ActivityHolder(this);
            spalashScreenActivity.updateListener = updateListener;
            spalashScreenActivity.appUpdateManager.notifyUpdate(updateListener);
            SpalashScreenActivity spalashScreenActivity2 = (SpalashScreenActivity) this.b;
            UpdateManager updateManager = spalashScreenActivity2.appUpdateManager;
            String packageName = updateManager.context.getPackageName();
            UpdateService updateService = updateManager.service;
            ServiceConnector connector = updateService.connector;
            androidx.emoji2.text.t_2 updateInfoTask;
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
            InputContentCallback clickListener = new InputContentCallback(spalashScreenActivity2);
            MainThreadExecutor mainThread = Tasks.MAIN_EXECUTOR;
            ((CallbackQueue) updateInfoTask.c).enqueue(new ListenerDispatcher(mainThread, clickListener));
            updateInfoTask.g();
            return;
        }
        AppUtils.openActivity(((SpalashScreenActivity) this.b).getApplicationContext(), HomeActivity.class);
    }
}
