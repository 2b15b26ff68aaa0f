package com.daldano.util.notifications

/**
 * One entry of json/local_notifications.json: [key] names the string (or plurals) resource of the
 * text; [shown] marks it used in its group's cycle.
 */
data class LocalNotification(val key: String, var shown: Boolean)
