package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.daldano.data.server.AiDialogScenarioResponse.AiScenarioTaskServerModel
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialogArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The tasks of the dialog the tasks dialog was opened for (its conversationId argument). */
class AiDialogTasksViewModel(scenarioStore: ScenarioStore, savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val state = MutableLiveData<TasksState>()

    init {
        val conversationId = AiDialogTasksDialogArgs.fromSavedStateHandle(savedStateHandle).conversationId
        disposables.add(
            (scenarioStore.observeScenario(conversationId) as Single<AiDialogScenarioModel>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ scenario ->
                    state.value = TasksState(scenario.tasks.firstOrNull { it.isMain }, scenario.tasks.filter { !it.isMain })
                }, Throwable::printStackTrace)
        )
    }
}

/** The dialog's main task and its additional ones. */
data class TasksState(val main: AiScenarioTaskServerModel?, val additional: List<AiScenarioTaskServerModel>)
