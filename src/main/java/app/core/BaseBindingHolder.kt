/*
 * Pairs each exercise page with a presenter. The holder keeps the page's task and forwards binding
 * and the first showing to the presenter. The presenter keeps the holder as its view, the task as
 * its state, and the delayed work it schedules. The holder's hooks do nothing by default, so a
 * page overrides only those it needs.
 */
package app.core

/**
 * A training pager page (one exercise): its view binding and the item presenter that drives it.
 * ExerciseAdapter hands it its task ([exercise], [showExercise]); the training screen calls the
 * rest as the page is selected, left or resumed, when keyboard text changes and when the training
 * ends.
 */
abstract class BaseBindingHolder(@JvmField val binding: BindingRoot) : ViewHolderBase(binding.root) {

    abstract val presenter: CountdownPresenterBase

    @JvmField
    var exercise: TaskModel? = null

    /** Binds the page's task through its presenter. */
    fun showExercise() {
        // Order matters: view and state are set before bind so that bind can read both. exercise
        // must already be set, or the !! throws NullPointerException.
        presenter.view = this
        presenter.state = exercise!!
        presenter.bind()
    }

    /** The page is selected for the first time. */
    open fun onShown() {
        // The base start only sets started to true; an override that skips super leaves it false.
        presenter.start()
    }

    open fun onNavigatedTo() {}

    open fun onNavigatedFrom() {}

    open fun stopMedia() {}

    open fun onWrongAnswer() {}

    open fun updateText(text: String) {}

    open fun onTextComplete(text: String) {}
}

/**
 * The presenter of one exercise page: [view] is the page, [state] its task; [bind] fills the
 * views, [start] runs when the page is first shown, [onExitTraining] when the training screen
 * goes; delayed actions are kept in [disposables].
 */
abstract class CountdownPresenterBase {
    var view: BaseBindingHolder? = null

    /**
     * lateinit: reading it before showExercise has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: TaskModel

    @JvmField
    var started = false

    @JvmField
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    open fun bind() {}

    open fun start() {
        started = true
    }

    open fun onExitTraining() {
        // Uses clear, not dispose, so the composite still accepts new work if the page is used
        // again.
        disposables.clear()
    }
}
