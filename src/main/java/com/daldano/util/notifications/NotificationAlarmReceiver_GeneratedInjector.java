/*
 * The receiver casts its application's component to this type and calls injectAlarmReceiver to
 * have its fields set.
 */
package com.daldano.util.notifications;

/**
 * Hand injection of NotificationAlarmReceiver (no Hilt annotation processor runs): the singleton
 * component implements this (AppComponent.injectAlarmReceiver) and the receiver casts its
 * application's component to it.
 */
public interface NotificationAlarmReceiver_GeneratedInjector {
    void injectAlarmReceiver(NotificationAlarmReceiver receiver);
}
