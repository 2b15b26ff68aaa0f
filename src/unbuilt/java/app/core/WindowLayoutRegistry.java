/*
 * Shares one platform window-layout listener per activity among many callbacks. activityToInfo
 * maps each activity to its ActivityLayoutListener, and listenerToActivity maps each callback back
 * to its activity. Within this class both maps are read and changed only under lock, and each
 * listener's own lock guards its callback set. Registering for a new activity creates and
 * registers the platform listener, and removing the last callback unregisters it.
 */
package app.core;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class WindowLayoutRegistry implements WindowBackend {
    public final WindowLayoutComponent windowComponent;
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedHashMap activityToInfo = new LinkedHashMap();
    public final LinkedHashMap listenerToActivity = new LinkedHashMap();

    public WindowLayoutRegistry(WindowLayoutComponent windowLayoutComponent) {
        this.windowComponent = windowLayoutComponent;
    }

    @Override
    public final void unregisterLayoutChangeCallback(ResultConsumer resultConsumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Activity activity = (Activity) this.listenerToActivity.get(resultConsumer);
            // A callback that is unknown or already removed is ignored, so a second unregister
            // call for the same callback does nothing.
            if (activity == null) {
                return;
            }
            ActivityLayoutListener listener = (ActivityLayoutListener) this.activityToInfo.get(activity);
            if (listener == null) {
                return;
            }
            Set set = listener.listeners;
            ReentrantLock reentrantLock2 = listener.lock;
            reentrantLock2.lock();
            try {
                set.remove(resultConsumer);
            } finally {
                reentrantLock2.unlock();
            }
            this.listenerToActivity.remove(resultConsumer);
            // The platform listener and its map entry are removed once the last callback is gone.
            if (set.isEmpty()) {
                this.windowComponent.removeWindowLayoutInfoListener(listener);
                this.activityToInfo.remove(activity);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void registerLayoutChangeCallback(Activity activity, ExecutorRef executor, LayoutCallback callback) {
        LinkedHashMap linkedHashMap = this.activityToInfo;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ActivityLayoutListener listener = (ActivityLayoutListener) linkedHashMap.get(activity);
            LinkedHashMap linkedHashMap2 = this.listenerToActivity;
            Unit unit;
            // An activity that already has a listener just gains the callback. unit stays null
            // only when no listener exists, which selects the creation branch below.
            if (listener == null) {
                unit = null;
            } else {
                listener.addListener(callback);
                linkedHashMap2.put(callback, activity);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                ActivityLayoutListener listener2 = new ActivityLayoutListener(activity);
                // Both maps are filled before the platform listener is added, and all of it
                // happens while lock is held.
                linkedHashMap.put(activity, listener2);
                linkedHashMap2.put(callback, activity);
                listener2.addListener(callback);
                this.windowComponent.addWindowLayoutInfoListener(activity, listener2);
            }
            Unit unit2 = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }
}
