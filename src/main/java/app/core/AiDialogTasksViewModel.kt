/*
 * Loads the scenario of one conversation once, at creation, and publishes its tasks split into the
 * main task and the rest. The query runs on the io scheduler, state is set on the main thread, and
 * the subscription is kept in the base's disposables.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.daldano.data.server.AiDialogScenarioResponse.AiScenarioTaskServerModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The tasks of the dialog the tasks dialog was opened for (its conversationId argument, handed to
 * Hilt's factory by the dialog's creation callback, LazyInitializer kind 4).
 */
class AiDialogTasksViewModel(scenarioStore: ScenarioStore, conversationId: Long) : BaseViewModel() {

    val state = MutableLiveData<TasksState>()

    init {
        // state stays empty until the load succeeds, and a failed load is only printed. The
        // scenario needs a task with isMain, or first throws; if several have it, the first is
        // main and the others appear in neither list.
        disposables.add(
            (scenarioStore.observeScenario(conversationId) as Single<AiDialogScenarioModel>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ scenario ->
                    state.value = TasksState(scenario.tasks.first { it.isMain }, scenario.tasks.filter { !it.isMain })
                }, Throwable::printStackTrace)
        )
    }

    /** Hilt's assisted factory: the dialog names its conversation. */
    fun interface Factory {
        fun create(conversationId: Long): AiDialogTasksViewModel
    }
}

/** The dialog's main task and its additional ones. */
data class TasksState(val main: AiScenarioTaskServerModel, val additional: List<AiScenarioTaskServerModel>)
