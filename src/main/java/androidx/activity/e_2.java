package androidx.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.l4_2;
import androidx.appcompat.widget.m_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.k_2;
import androidx.recyclerview.widget.f1_2;
import androidx.viewpager.widget.ViewPager;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.woxthebox.draglistview.DragItemRecyclerView;

import animation.AnimatorEndAction;

import app.util2.AppUtils;
import appupdate.UpdateInfoRequest;
import appupdate.UpdateManager;
import appupdate.UpdateManagerHolder;
import appupdate.UpdateModule;
import appupdate.UpdateService;

import behavior.BehaviorHolder;

import callbacks.NoOpListener;

import click.ClickListener;

import core.PackLocation;
import core.PackManager;
import core.SplitManager;
import core.SplitTask;

import drag.DragHelper;

import dragitem.FloatingDragItem;

import drawable.ToggleDrawable;

import app.listener2.ActivityHolder;

import logging.Logger;

import app.swipe.CallbackQueue;

import scroll.ListAutoScroller;
import scroll.ListScrollHelper;
import scroll.ScrollerState;

import sheet.SheetSettleTask;

import support.InstanceProvider;
import support.ServiceConnector;
import support.SingletonProvider;

import tasks.DefaultExecutors;
import app.tasks.ListenerDispatcher;
import app.tasks.MainThreadExecutor;
import tasks.SuccessListener;
import tasks.TaskSource;

import viewcompat.ViewContentCompat;
import viewcompat.ViewPostHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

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
            case 0:
                try {
                    l_2.i((l_2) obj);
                } catch (IllegalStateException e) {
                    // Only this exact message is swallowed, so the action is silently skipped once
                    // state has been saved; any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            case 7:
                b0_2 lifecycleCounter = (b0_2) obj;
                // ON_PAUSE is dispatched only when b has dropped to zero, and c records that it
                // was sent.
                if (lifecycleCounter.b == 0) {
                    lifecycleCounter.c = true;
                    lifecycleCounter.f.e(k_2.ON_PAUSE);
                }
                // ON_STOP follows only when a is also zero and a pause was already dispatched, so
                // stop never comes before pause.
                if (lifecycleCounter.a == 0 && lifecycleCounter.c) {
                    lifecycleCounter.f.e(k_2.ON_STOP);
                    lifecycleCounter.d = true;
                    return;
                }
                return;
            case 8:
                ViewPager viewPager = (ViewPager) obj;
                viewPager.setScrollState(0);
                viewPager.o();
                return;
            case 9:
                a();
                return;
            case 10:
                SheetSettleTask sheetSettleTask = (SheetSettleTask) obj;
                // Cleared first so that reschedule below can post this task again.
                sheetSettleTask.pending = false;
                DragHelper viewDragHelper = ((BottomSheetBehavior) sheetSettleTask.behaviorRef).M;
                // While the drag helper is still settling, the task reposts itself each frame
                // instead of finishing.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    sheetSettleTask.reschedule(sheetSettleTask.targetState);
                    return;
                }
                BehaviorHolder behaviorHolder = sheetSettleTask.behaviorRef;
                // Once settling ends, the target state is applied only if the behavior's state is
                // still 2; otherwise nothing changes.
                if (((BottomSheetBehavior) behaviorHolder).L == 2) {
                    ((BottomSheetBehavior) behaviorHolder).D(sheetSettleTask.targetState);
                    return;
                }
                return;
            case 11:
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 12:
                PackManager manager = (PackManager) obj;
                Iterator it = ((ArrayList) manager.getPackDirectories()).iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    // listFiles returns null when the path is not a readable directory; such
                    // entries are skipped.
                    if (file.listFiles() != null) {
                        PackManager.cleanDirectory(file);
                        long latestVersion = PackManager.getLatestVersion(file, false);
                        // When the newest version on disk differs from the current one, a
                        // stale.tmp marker is written inside that version's folder; a failed write
                        // is only logged.
                        if (manager.versionSource.getVersion() != latestVersion) {
                            File staleMarker = new File(new File(file, String.valueOf(latestVersion)), "stale.tmp");
                            try {
                                staleMarker.createNewFile();
                            } catch (IOException e) {
                                PackManager.logger.warn("Could not write staleness marker.");
                            }
                        }
                        // Each version subfolder is cleaned after the marker step.
                        for (File child : file.listFiles()) {
                            PackManager.cleanDirectory(child);
                        }
                    }
                }
                return;
            case 13:
                SplitTask splitTask = (SplitTask) obj;
                SplitManager splitManager = (SplitManager) ((SingletonProvider) splitTask.managerProvider).get();
                PackManager packManager = splitTask.packManager;
                HashMap hashMap = new HashMap();
                Logger logger = PackManager.logger;
                HashMap hashMap2 = new HashMap();
                // An IOException ends the scan, but packs collected before it are still installed.
                try {
                    Iterator it2 = ((ArrayList) packManager.getPackDirectories()).iterator();
                    while (it2.hasNext()) {
                        File file2 = (File) it2.next();
                        String packPath = packManager.getPackPath(file2.getName());
                        PackLocation packLocation = null;
                        if (packPath != null) {
                            File file3 = new File(packPath, "assets");
                            // A pack is kept only if it has a path and an assets directory;
                            // otherwise it is left out of the install map.
                            if (file3.isDirectory()) {
                                packLocation = new PackLocation(packPath, file3.getCanonicalPath());
                            } else {
                                logger.warn("Failed to find assets directory: %s", file3);
                            }
                        }
                        if (packLocation != null) {
                            hashMap2.put(file2.getName(), packLocation);
                        }
                    }
                } catch (IOException e2) {
                    logger.warn("Could not process directory while scanning installed packs: %s", e2);
                }
                for (String str : (Set<String>) hashMap2.keySet()) {
                    hashMap.put(str, packManager.getPackInfo(str));
                }
                androidx.emoji2.text.t_2 startInstall = splitManager.startInstall(hashMap);
                SingletonProvider executorProvider = (SingletonProvider) splitTask.executorProvider;
                ((CallbackQueue) startInstall.c).enqueue(new ListenerDispatcher((Executor) executorProvider.get(), (SuccessListener) new Logger(21, packManager)));
                startInstall.g();
                ((CallbackQueue) startInstall.c).enqueue(new ListenerDispatcher((Executor) executorProvider.get(), NoOpListener.INSTANCE));
                startInstall.g();
                return;
            case 5:
                ((DragHelper) obj).setDragState(0);
                return;
            // This default catches every code not named in a case, including 6; the cases written
            // after it are still matched normally.
            default:
                DragItemRecyclerView view2 = (DragItemRecyclerView) obj;
                f1_2 viewHolder = view2.F(view2.P0);
                // With no view holder at position P0, the drop finishes at once through j0 without
                // animating.
                if (viewHolder != null) {
                    if (view2.getItemAnimator() != null) {
                        // Ends any running item animation so the holder's view sits at its final
                        // position before its coordinates are read.
                        view2.getItemAnimator().d(viewHolder);
                    }
                    FloatingDragItem dragItem = view2.N0;
                    AnimatorEndAction endAction = new AnimatorEndAction(this, 2, viewHolder);
                    View itemView = viewHolder.a;
                    View dragView = dragItem.dragView;
                    // Move the dragged view's center onto the center of the item's view.
                    float left = itemView.getX() - (dragView.getMeasuredWidth() - itemView.getMeasuredWidth()) / 2.0f;
                    // Example: item x 100, width 200, drag view width 240 gives left 80 and
                    // centerX 200, the item's own center.
                    float centerX = dragView.getMeasuredWidth() / 2.0f + left;
                    float top = itemView.getY() - (dragView.getMeasuredHeight() - itemView.getMeasuredHeight()) / 2.0f;
                    float centerY = dragView.getMeasuredHeight() / 2.0f + top;
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dragItem,
                            PropertyValuesHolder.ofFloat("X", dragItem.currentX, centerX),
                            PropertyValuesHolder.ofFloat("Y", dragItem.currentY, centerY));
                    animator.setInterpolator(new DecelerateInterpolator());
                    // A fixed 250 ms decelerating move; endAction runs when it ends.
                    animator.setDuration(250L);
                    animator.addListener(endAction);
                    animator.start();
                    return;
                }
                DragItemRecyclerView.j0(view2);
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) obj).a;
                // A missing menu view or overflow presenter makes this a silent no-op.
                if (actionMenuView != null) {
                    m_2 overflowPresenter = actionMenuView.t;
                    if (overflowPresenter != null) {
                        overflowPresenter.l();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ToggleDrawable toggleDrawable = (ToggleDrawable) obj;
                toggleDrawable.setSpinning(true);
                // Redraw so the spinning state becomes visible.
                toggleDrawable.invalidateSelf();
                return;
            case 2:
                c2_2 searchBar = (c2_2) obj;
                searchBar.l = null;
                // Refreshes drawable state after l is cleared.
                searchBar.drawableStateChanged();
                return;
            case 4:
                ListAutoScroller listAutoScroller = (ListAutoScroller) obj;
                // Once active is false, the task stops reposting itself and the scroll loop ends.
                if (listAutoScroller.active) {
                    if (listAutoScroller.firstRun) {
                        listAutoScroller.firstRun = false;
                        ScrollerState scrollerState = listAutoScroller.scroller;
                        scrollerState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        // stopTime -1 means no stop requested; previousTime is seeded so the delta
                        // check below does not throw on the first frame.
                        scrollerState.stopTime = -1L;
                        scrollerState.previousTime = scrollerState.startTime;
                        scrollerState.distance = 0.5f;
                    }
                    ScrollerState scrollerState2 = listAutoScroller.scroller;
                    boolean finished = false;
                    // Finishes only after a stop was requested and delayMillis more has passed.
                    if (scrollerState2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollerState2.stopTime + scrollerState2.delayMillis) {
                        finished = true;
                    }
                    if (finished || !listAutoScroller.canScroll()) {
                        listAutoScroller.active = false;
                        return;
                    }
                    if (listAutoScroller.needsCancel) {
                        listAutoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL; the view gets it once so any touch gesture in
                        // progress is dropped before automatic scrolling starts.
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        listAutoScroller.view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    ScrollerState scrollerState3 = listAutoScroller.scroller;
                    if (scrollerState3.previousTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolate = scrollerState3.interpolate(currentAnimationTimeMillis);
                    long j = currentAnimationTimeMillis - scrollerState3.previousTime;
                    scrollerState3.previousTime = currentAnimationTimeMillis;
                    // 4t - 4t² peaks at 1 when t is 0.5; e.g. 16 ms elapsed at t 0.5 scrolls 16 ×
                    // scale pixels, and 0 at t 0 or 1.
                    int i = (int) (j * ((interpolate * 4.0f) + ((-4.0f) * interpolate * interpolate)) * scrollerState3.scale);
                    int i2 = Build.VERSION.SDK_INT;
                    ListView listView = listAutoScroller.listView;
                    // On API 19 and later the list scrolls directly; older versions shift the
                    // first visible child's top by the same amount.
                    if (i2 >= 19) {
                        ListScrollHelper.scrollListBy(listView, i);
                    } else {
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        if (firstVisiblePosition != -1) {
                            View childAt = listView.getChildAt(0);
                            if (childAt != null) {
                                listView.setSelectionFromTop(firstVisiblePosition, childAt.getTop() - i);
                            }
                        }
                    }
                    AtomicInteger nextViewId = ViewContentCompat.nextGeneratedId;
                    // Reposts on the next animation frame so scrolling continues while active.
                    ViewPostHelper.postOnAnimation(listAutoScroller.view, this);
                    return;
                }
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
                TaskSource taskSource = new TaskSource();
                connector.post(new UpdateInfoRequest(updateService, taskSource, packageName, taskSource), taskSource);
                updateInfoTask = taskSource.task;
            }
            ClickListener clickListener = new ClickListener(spalashScreenActivity2);
            MainThreadExecutor mainThread = DefaultExecutors.mainThread;
            ((CallbackQueue) updateInfoTask.c).enqueue(new ListenerDispatcher(mainThread, clickListener));
            updateInfoTask.g();
            return;
        }
        AppUtils.launch(((SpalashScreenActivity) this.b).getApplicationContext(), HomeActivity.class);
    }
}
