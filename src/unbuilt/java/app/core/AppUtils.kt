package app.core

import android.content.Context
import android.content.res.Resources
import com.appsflyer.R
import java.util.ArrayList

object AppUtils {

    /**
     * Builds the adapter rows: an optional header first, then one row per exercise, chosen by the
     * ordinal of its type. Returns null on an ordinal outside 0..8, after calling
     * Preconditions2.throwNotSupported.
     */
    fun buildItems(
        resources: Resources,
        showUniqueWordsCard: Boolean,
        items: List<ExerciseState>
    ): ArrayList<Any>? {
        val adapterItems = arrayListOf<Any>()
        // The header keeps each word once; of several words with the same text, only the first one
        // stays.
        if (showUniqueWordsCard) {
            adapterItems.add(
                UniqueWordsHeader(
                    items.map { it.wordItem }.distinctBy { it.text }
                )
            )
        }
        for (exerciseState in items) {
            when (exerciseState.type.ordinal) {
                0 -> adapterItems.add(
                    ExerciseRow0(exerciseState)
                )
                // Ordinals 1 and 2 share the same row type.
                1,
                2 -> adapterItems.add(
                    ExerciseRow12(exerciseState)
                )
                3 -> adapterItems.add(
                    ExerciseRow3(exerciseState)
                )
                4 -> adapterItems.add(
                    ExerciseRow4(exerciseState)
                )
                5 -> adapterItems.add(
                    ExerciseRow5(exerciseState)
                )
                6 -> adapterItems.add(
                    ExerciseRow6(exerciseState)
                )
                7 -> adapterItems.add(
                    ExerciseRow7(exerciseState)
                )
                // Ordinal 8 adds no row and moves on to the next exercise.
                8 -> continue
                else -> {
                    Preconditions2.throwNotSupported()
                    return null
                }
            }
        }
        return adapterItems
    }

    // Keeps at most five comma-separated values per key; the oldest one is dropped first.
    fun saveMergedValues(newValues: HashMap<String, String>) {
        val tempUserData: MutableMap<String, String> = UserDataStore.internalUserData
        val userDataStore = UserDataStore.instance
        // Nothing is merged while the store class is listed as crashing.
        if (CrashReporter.crashingObjects.contains(UserDataStore::class.java)) {
            return
        }
        try {
            // The store must be initialized before its data is read and merged.
            if (!UserDataStore.initialized.get()) {
                userDataStore.initialize()
            }
            for ((key, value) in newValues) {
                // Trims spaces and control characters, meaning every char up to ' '.
                val stringValue = value.trim { it <= ' ' }

                val normalizedValue = KeyValueFormatter.formatValue(userDataStore.normalizeValue(key, stringValue))

                if (tempUserData.containsKey(key)) {
                    val currentValue = tempUserData[key]
                    val currentValues: Array<String> =
                        currentValue?.let { Regex(",").split(it) }?.toTypedArray() ?: arrayOf()

                    val currentValuesHashSet = hashSetOf(*currentValues)
                    if (currentValuesHashSet.contains(normalizedValue)) {
                        return
                    }
                    val newValue = StringBuilder()
                    when {
                        currentValues.isEmpty() -> {
                            newValue.append(normalizedValue)
                        }
                        // With fewer than five stored values the new one is appended, e.g. "a,b"
                        // plus "c" gives "a,b,c".
                        currentValues.size < 5 -> {
                            newValue.append(currentValue).append(",").append(normalizedValue)
                        }
                        else -> {
                            // With five or more stored values, only indices 1 to 4 are kept before
                            // the new one, e.g. "a,b,c,d,e" plus "f" gives "b,c,d,e,f".
                            for (i in 1 until 5) {
                                newValue.append(currentValues[i]).append(",")
                            }
                            newValue.append(normalizedValue)
                            currentValuesHashSet.remove(currentValues.get(0))
                        }
                    }
                    tempUserData[key] = newValue.toString()
                } else {
                    tempUserData[key] = normalizedValue
                }
            }
            val data = KeyValueFormatter.formatMap(tempUserData)
            // The instance is checked here, apart from the class check above.
            if (CrashReporter.crashingObjects.contains(userDataStore)) {
                return
            }
            try {
                // The save runs on the executor. A failure to hand it over is reported against the
                // instance, not the class.
                ExecutorHolder.getExecutor().execute(SaveRunnable(data, 1))
            } catch (t: Throwable) {
                CrashReporter.reportCrash(userDataStore, t)
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(UserDataStore::class.java, t)
        }
    }

    /**
     * The caller owns the returned Disposable and must dispose it to cancel the action.
     */
    fun scheduleDelayed(owner: Any, delay: Long, action: () -> Unit): Disposable {
        return DelayFactory.timer(delay)
            .observeOn(Schedulers2.getScheduler())
            .subscribe({ action.invoke() }, ErrorLogger.onError)
    }

    /**
     * The subscription is added to the presenter's disposables, so it is cleared with them.
     */
    fun scheduleDelayedWithDisposable(presenter: BasePresenter, delay: Long, action: () -> Unit) {
        val disposable = DelayFactory.timer(delay)
            .observeOn(Schedulers2.getScheduler())
            .subscribe({ action.invoke() }, ErrorLogger.onError)
        presenter.disposables.add(disposable)
    }

    /**
     * Looks up the package that holds this library string. If it is not found, the app's own
     * package name is returned.
     */
    fun getResourcePackage(context: Context): String {
        return try {
            context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
        } catch (e: Resources.NotFoundException) {
            context.packageName
        }
    }
}
