package app.core

import java.io.File

class AiDialogsViewModel(
    id: String,
    scenarioStore: ScenarioStore,
    val dialogRepository: DialogRepository,
) : BaseViewModel() {

    /**
     * Initial state holds zero id, empty text and 1, so onInfoClick acts on id 0L before the first
     * update arrives.
     */
    val mutableState = StateSubject(DialogViewState(0L, "", 1, null, DefaultValues.EMPTY))
    val state: StateSubject<DialogViewState> = mutableState

    /**
     * Buffer size 1: one undelivered event is kept until it is read.
     */
    val mutableEvents = EventChannel<Any>(1)
    val events: EventChannel<Any> = mutableEvents

    init {
        val scenarioSource = scenarioStore.dataSource
        val scenarioDao = scenarioSource.dao
        val subscription = Subscriptions.subscribe(
            Streams.combine(
                DatabaseQueries.create(scenarioDao.database, DaoQuery(scenarioDao, 1, id)),
                scenarioSource.observe(id),
                ScenarioCombiner(this)
            ),
            StateUpdater(2, this),
            ErrorHandler(6)
        )
        // Only this subscription is added to disposables. The repository subscription below is not
        // tracked here.
        disposables.add(subscription)

        val cause = TrainingRequested(3)
        val repositorySource = dialogRepository.dataSource
        val repositoryDao = repositorySource.dao
        Subscriptions.subscribe(
            Streams.combine(
                DatabaseQueries.create(repositoryDao.database, DaoQuery(repositoryDao, 1, id)),
                repositorySource.observe(id),
                CombineFunctions.DEFAULT
            ),
            RepositoryAction(dialogRepository, id, cause, 1),
            ErrorHandler(12)
        )

        // Clears cached AI dialog files on every creation of this view model.
        FileUtils.deleteRecursively(File(scenarioStore.contextProvider.context.filesDir.absolutePath + "/brightfiles/ai_dialogs"))
    }

    fun onInfoClick() {
        // The section is requested only when state exists. Back is emitted in either case.
        mutableState.getState()?.id?.let {
            dialogRepository.requestSection(it, DialogSection.About, TrainingRequested(2))
        }
        mutableEvents.onNext(Back)
    }
}
