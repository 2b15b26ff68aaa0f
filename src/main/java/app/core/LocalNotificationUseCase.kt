/*
 * Picks and posts local reminder notifications. Notification texts sit in a JSON map of group key
 * to entries, which is kept in preferences and seeded from a bundled asset on first use.
 * scheduleLocalNotifications loads that map and re-arms exhausted groups. It then either posts a
 * trial-end message directly or chooses an entry; for EveryDay it tries the block-screen,
 * workout-streak, words-to-repeat and skip-training checks in that order. markShownAndNotify flags
 * the chosen entry as shown, builds its text from the current visit and hands it to
 * sendNotification, which posts it and writes the whole map, flags included, back to preferences.
 * subscribeToNotifications must have delivered the NotificationManager before anything is posted.
 */
package app.core

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import com.daldano.billing.data.AppAccessState
import com.daldano.presentation.splash.SplashActivity
import com.daldano.util.notifications.LocalNotification
import com.engbright.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.collections.firstOrNull

/**
 * The parsed map and the pending EveryDay subscription are instance state shared by the methods
 * below.
 */
class LocalNotificationUseCase(
    private val context: Context,
    private val settings: AppComponent2,
    appHelpers: AppHelpers,
    private val logger: Logger,
    private val progressRepository: WordRepository,
    private val notificationSwitchState: NotificationSwitchState,
    private val reminderRepository: AppAccessRepository,
    private val userRepository: VisitRepository
) {

    /**
     * The TrialReminder branch computes the trial-end date it shows from this time.
     */
    private var trialReminderTime: Long by settings.trialReminderTimePref()
    /**
     * Kept so that a new EveryDay request can dispose of the previous wait for the access state;
     * it is cleared on error.
     */
    private var reminderDisposable: Disposable? = null
    /**
     * Maps group key to entries and is replaced on each scheduleLocalNotifications call. It stays
     * empty until that first call, so the get*Notification lookups return null before then.
     */
    private var localNotifications: Map<String, List<LocalNotification>> = mutableMapOf()
    /**
     * Epoch millis; the default 0 means no expiry is known and disables the block-screen
     * notification.
     */
    private var subscriptionExpireTime: Long by
        BooleanPref(settings.preferences, "subscriptionExpireTime", 0L)
    /**
     * Set asynchronously by subscribeToNotifications; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManager
    private val gson = Gson()

    companion object {
        // Preference key of the JSON group map, shown flags included; scheduleLocalNotifications
        // and sendNotification both rewrite it.
        private const val NOTIFICATIONS_PREFERENCE_KEY = "localNotificationTypes"
        // Group keys in the JSON map, looked up by the get*Notification methods.
        private const val NOTIFICATION_BLOCK_SCREEN = "block_screen"
        private const val NOTIFICATION_7_DAY_STREAK = "workout_completed_7_days"
        private const val NOTIFICATION_3_DAY_STREAK = "workout_completed_3_days"
        private const val NOTIFICATION_WORKOUT_COMPLETED = "workout_completed"
        private const val NOTIFICATION_SKIP_TRAINING_3_DAYS_WORDS_TO_REPEAT_3 =
            "skip_training_3_days_words_to_repeat"
        private const val NOTIFICATION_SKIP_TRAINING_3_DAYS = "skip_training"
        // Used only as the message and type extras of the trial-reminder intent, never as map
        // keys.
        private const val TRIAL_REMINDER_SPECIAL_KEY_IN_NOTIFICATION = "trial_5th_day_reminder"
        private const val REMINDER_TYPE_REMINDER = "reminder_hope_you_like"
        // Extra names that createIntent puts on the intent the notification opens.
        private const val NOTIFICATION_USER_CLICKED_EXTRA = "notification-type"
        private const val NOTIFICATION_MESSAGE_EXTRA = "notification-message"
        private const val NOTIFICATION_SHOW_PAYWALL_EXTRA = "notification-paywall"
        private const val CHANNEL_ID = "notifications_channel"
        // The first entry of this group is used every time, whether or not it was shown.
        private const val NOTIFICATION_PAYWALL_CLOSED_KEY = "paywall_closed"
    }

    @SuppressLint("CheckResult")
    fun subscribeToNotifications() {
        Single.fromCallable {
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ manager ->
                notificationManager = manager
            }, { error ->
                error.printStackTrace()
            })
    }

    /**
     * Only TrialReminder falls through to the sendNotification call at the end. EveryDay and
     * PaywallClosed return after handing an entry to markShownAndNotify; EveryDay does so only
     * once the access state arrives.
     */
    fun scheduleLocalNotifications(reminderType: ReminderType) {
        // Nothing is loaded, reset or saved while notifications are switched off.
        if (!notificationSwitchState.isNotificationsEnabled()) {
            return
        }

        var localNotificationsTypeString: String by
            BooleanPref(settings.preferences, NOTIFICATIONS_PREFERENCE_KEY, "")

        // An empty stored string means first use, so the bundled asset becomes the stored map.
        if (localNotificationsTypeString.length == 0) {
            localNotificationsTypeString = context.assets.open("json/local_notifications.json")
                .bufferedReader().use { json -> json.readText() }
        }

        val storedObject = localNotificationsTypeString

        // The TypeToken keeps the generic Map and List types, so Gson builds LocalNotification
        // entries rather than untyped maps.
        val itemType = object : TypeToken<Map<String, List<LocalNotification>>>() {}.type
        localNotifications =
            gson.fromJson<Map<String, List<LocalNotification>>>(storedObject, itemType)

        // A group counts as exhausted when it is empty or every entry is shown, and then all its
        // flags are cleared so the cycle starts again. Example: flags [true, true, true] become
        // [false, false, false], while [true, false, true] is left alone.
        localNotifications.forEach { (_, notifications) ->
            val isReadyToRestart =
                notifications.isNotEmpty() && notifications.any { !it.shown }
            if (!isReadyToRestart) {
                notifications.forEach { it.shown = false }
            }
        }

        // Saved right away so the reset flags persist even when nothing is posted below.
        var savedNotificationsTypeString: String by
            BooleanPref(settings.preferences, NOTIFICATIONS_PREFERENCE_KEY, "")
        savedNotificationsTypeString = gson.toJson(localNotifications)

        val notification = when (reminderType) {
            // A random id keeps this post from replacing an earlier notification. The '@' in the
            // text is replaced by the AppHelpers.addDays result for the trial reminder time and 2,
            // formatted like '5 March'.
            ReminderType.TrialReminder -> Random().nextInt() to context.resources.getString(
                R.string.your_trial_will_end_push_2
            ).replace(
                "@",
                SimpleDateFormat("d MMMM")
                    .format(
                        AppHelpers.addDays(
                            Date(trialReminderTime),
                            2
                        )
                    )
            )

            ReminderType.EveryDay -> {
                // An earlier wait that is still pending is disposed, so only one EveryDay
                // selection runs at a time.
                reminderDisposable?.let { it.dispose() }
                // When no access state is known yet, a sync is started. The checks below read that
                // state, so they wait for the first value of accessStateHolder.
                reminderDisposable = reminderRepository.also { if (it.getAccessState() == null) it.syncSubscription() }
                    .accessStateHolder.firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The elvis chain fixes the priority: block screen, then workout streak,
                        // then words to repeat, then plain skip training. If all four return null,
                        // markShownAndNotify does nothing.
                        val dailyNotification = getBlockScreenNotification()
                            ?: getWorkoutCompletedNotification()
                            ?: getSkipTrainingWordsRepeatNotification()
                            ?: getSkipTrainingNotification()
                        markShownAndNotify(dailyNotification, ReminderType.EveryDay)
                    }, {
                        // Dropping the reference lets the next call start fresh; nothing is posted
                        // on error.
                        reminderDisposable = null
                    })
                return
            }

            ReminderType.PaywallClosed -> {
                // Takes the first entry whether or not it was shown, so the same text repeats on
                // every paywall close.
                val paywallNotification = localNotifications[NOTIFICATION_PAYWALL_CLOSED_KEY]
                    ?.firstOrNull()
                markShownAndNotify(paywallNotification, ReminderType.PaywallClosed)
                return
            }
        }

        // Reached only for TrialReminder, whose pending intent needs no entry.
        sendNotification(
            notification.first,
            createPendingIntent(null, ReminderType.TrialReminder),
            notification.second
        )
    }

    /**
     * Sets shown before posting, and the flag reaches preferences when sendNotification saves the
     * map. The text uses the current visit, or no visit when that lookup fails, so a post still
     * happens on error.
     */
    @SuppressLint("CheckResult")
    fun markShownAndNotify(
        notification: LocalNotification?,
        reminderType: ReminderType
    ) {
        if (notification == null) {
            return
        }
        notification.run { shown = true }

        userRepository.getCurrentVisit()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ visit ->
                sendNotification(
                    Random().nextInt(),
                    createPendingIntent(notification, reminderType),
                    getNotificationText(notification.key, visit)
                )
            },
                {
                    sendNotification(
                        Random().nextInt(),
                        createPendingIntent(notification, reminderType),
                        getNotificationText(notification.key, null)
                    )
                })
    }

    /**
     * Posts with the given id, high priority and expandable text, and auto cancel removes the
     * notification when tapped. It then saves the whole in-memory map, which persists the shown
     * flag set by markShownAndNotify.
     */
    fun sendNotification(
        notificationId: Int,
        pendingIntent: PendingIntent,
        message: String
    ) {
        AppLogger2.instance.log("[NotificationUseCase] sendNotification: text = $message, id = $notificationId")

        val builder = NotificationCompat
            .Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)

        // Throws if subscribeToNotifications has not yet assigned notificationManager.
        notificationManager.notify(notificationId, builder.build())

        var localNotificationsTypeString: String by
            BooleanPref(settings.preferences, NOTIFICATIONS_PREFERENCE_KEY, "")
        localNotificationsTypeString = gson.toJson(localNotifications)
    }

    fun createPendingIntent(
        notification: LocalNotification?,
        reminderType: ReminderType
    ): PendingIntent {
        // Trial reminders get the fixed trial extras; other types get the entry's group key and
        // its own key. A null entry with another type gives a null intent, but the callers in this
        // class pass null only with TrialReminder.
        val intent: Intent? = when (reminderType) {
            ReminderType.TrialReminder -> createIntent(
                REMINDER_TYPE_REMINDER,
                TRIAL_REMINDER_SPECIAL_KEY_IN_NOTIFICATION
            )

            else -> {
                notification?.let {
                    val pair = getNotificationPair(it)
                    createIntent(pair.first, pair.second)
                }
            }
        }
        // Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent for
        // SplashActivity and overwrite its extras. A tap on any posted notification therefore
        // opens with the extras of the latest one.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * fileName carries the group key and message carries the entry key; only the trial-reminder
     * type adds the paywall flag.
     */
    fun createIntent(fileName: String, message: String): Intent {
        val notifyIntent = Intent(context, SplashActivity::class.java)
        notifyIntent.putExtra(NOTIFICATION_USER_CLICKED_EXTRA, fileName)
        notifyIntent.putExtra(NOTIFICATION_MESSAGE_EXTRA, message)
        if (fileName == REMINDER_TYPE_REMINDER) {
            notifyIntent.putExtra(NOTIFICATION_SHOW_PAYWALL_EXTRA, true)
        }

        return notifyIntent
    }

    // The last group that contains a notification with this key wins
    private fun getNotificationPair(notification: LocalNotification): Pair<String, String> {
        // Stays empty when no group holds the key, which gives an empty type extra.
        var type = ""
        for (key in localNotifications.keys) {
            if (localNotifications[key]?.any { it.key == notification.key } == true) type = key
        }
        return Pair(type, notification.key)
    }

    /**
     * Blocks the calling thread on the repository and counts whole elapsed 24-hour periods, so 47
     * hours gives 1. With no recorded visit it returns 6, which matches none of the 1, 3 and 1..5
     * checks below.
     */
    fun getDaysWithoutVisits(): Int {
        val lastVisitTime = userRepository.getLastVisit().blockingGet().lastVisit?.time
        val days = when {
            lastVisitTime != null -> ChronoUnit.DAYS.between(
                Instant.ofEpochMilli(lastVisitTime),
                Instant.ofEpochMilli(System.currentTimeMillis())
            ).toInt()

            else -> 6
        }
        AppLogger2.instance.log("[NotificationUseCase] daysWithoutVisits = $days")
        return days
    }

    /**
     * notification is a resource name here, not a group key.
     */
    fun getNotificationText(notification: String, visit: VisitModel?): String {
        return when (notification) {
            "notification_day_completed_6", "notification_day_completed_8" -> {
                // The visit id is both the plural quantity and the number filled in; with no visit
                // the text is empty.
                val dayNumber = visit?.id
                if (dayNumber != null) {
                    val resources = context.resources
                    try {
                        // getIdentifier returns 0 for an unknown name, so the lookup fails and the
                        // catch rethrows it as a Throwable naming the resource.
                        resources.getQuantityString(
                            resources.getIdentifier(notification, "plurals", "com.engbright"),
                            dayNumber.toInt(),
                            dayNumber.toInt()
                        )
                    } catch (e: Exception) {
                        throw Throwable("Cant find resource with name: $notification")
                    }
                } else {
                    ""
                }
            }

            "notification_1_day_1" -> {
                // 'XXX' becomes the daily notification time in the device's clock style, for
                // example '21:05' or '09:05 PM'.
                context.resources.getStringByName(notification)
                    .replace(
                        "XXX",
                        SimpleDateFormat(
                            if (DateFormat.is24HourFormat(context)) {
                                "HH:mm"
                            } else {
                                "hh:mm a"
                            }
                        ).format(Date(notificationSwitchState.getNotificationTimeInMillis()))
                    )
            }

            else -> {
                context.resources.getStringByName(notification)
            }
        }
    }

    /**
     * Applies only to non-paying users, exactly one day after the last visit.
     */
    fun getWorkoutCompletedNotification(): LocalNotification? {
        var notification: LocalNotification? = null
        val isSubscribed = reminderRepository.getAccessState().let { it is AppAccessState.PaidAccess || it is AppAccessState.W2wPaidAccess }

        if (!isSubscribed && getDaysWithoutVisits() == 1) {
            var completedStreak = 0
            val visits = userRepository.getVisits().blockingGet()
            var isCompleted = true

            // Counts the leading visits, in the order getVisits returns them, whose daily tasks
            // are finished; the first unfinished visit stops the count. Example: [true, true,
            // false, true] gives 2, which selects the generic completed group; exactly 3 or 7
            // select the streak groups.
            for (i in visits) {
                isCompleted = if (i.areDailyTasksFinished == true && isCompleted) {
                    completedStreak++
                    true
                } else {
                    false
                }
            }
            if (completedStreak != 0) {
                val key = when (completedStreak) {
                    3 -> NOTIFICATION_3_DAY_STREAK
                    7 -> NOTIFICATION_7_DAY_STREAK
                    else -> NOTIFICATION_WORKOUT_COMPLETED
                }
                // first throws when no entry is unshown, and an empty group counts. After the
                // reset in scheduleLocalNotifications, each non-empty group has at least one
                // unshown entry. A missing group gives null.
                notification =
                    localNotifications[key]?.first { notification -> !notification.shown }
            }
        }
        return notification
    }

    /**
     * Matches when today's calendar date in the default time zone equals the date of
     * subscriptionExpireTime, ignoring the time of day. For example, an expiry at 23:00 matches at
     * 08:00 the same day. The first entry is used whether shown or not.
     */
    fun getBlockScreenNotification(): LocalNotification? {
        var notification: LocalNotification? = null
        if (subscriptionExpireTime != 0L) {
            val currentPurchaseWeek = Calendar.getInstance()
            val subscriptionExpireWeek = Calendar.getInstance()
            subscriptionExpireWeek.time = Date(subscriptionExpireTime)
            if (currentPurchaseWeek.get(Calendar.YEAR) == subscriptionExpireWeek.get(Calendar.YEAR) &&
                currentPurchaseWeek.get(Calendar.MONTH) == subscriptionExpireWeek.get(Calendar.MONTH) &&
                currentPurchaseWeek.get(Calendar.DAY_OF_MONTH) ==
                subscriptionExpireWeek.get(Calendar.DAY_OF_MONTH)
            ) {
                notification = localNotifications[NOTIFICATION_BLOCK_SCREEN]?.firstOrNull()
            }
        }
        return notification
    }

    /**
     * Needs a non-paying user, exactly three days since the last visit and a nonzero
     * words-to-repeat count; it blocks on both repositories.
     */
    fun getSkipTrainingWordsRepeatNotification(): LocalNotification? {
        val isSubscribed = reminderRepository.getAccessState().let { it is AppAccessState.PaidAccess || it is AppAccessState.W2wPaidAccess }
        var notification: LocalNotification? = null
        if (!isSubscribed) {
            val daysWithoutVisits = getDaysWithoutVisits()
            val wordsToRepeat = progressRepository.getWordsToRepeatCount().blockingGet() != 0
            if (daysWithoutVisits == 3 && wordsToRepeat) {
                notification =
                    localNotifications[NOTIFICATION_SKIP_TRAINING_3_DAYS_WORDS_TO_REPEAT_3]
                        ?.first { !it.shown }
            }
        }
        return notification
    }

    /**
     * Needs a non-paying user away 1 to 5 days. It runs last in the EveryDay chain, so on day 3
     * with words to repeat the previous check wins, and on day 1 a nonzero streak wins.
     */
    fun getSkipTrainingNotification(): LocalNotification? {
        val isSubscribed = reminderRepository.getAccessState().let { it is AppAccessState.PaidAccess || it is AppAccessState.W2wPaidAccess }
        var notification: LocalNotification? = null

        if (!isSubscribed) {
            val daysWithoutVisits = getDaysWithoutVisits()
            if (daysWithoutVisits in (1..5)) {
                notification = localNotifications[NOTIFICATION_SKIP_TRAINING_3_DAYS]
                    ?.first { !it.shown }
            }
        }
        return notification
    }
}
