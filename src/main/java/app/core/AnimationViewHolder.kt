package app.core

import dagger.hilt.EntryPoints

/**
 * The listening page: the word is played (at normal speed or slowly from its two sound buttons) and
 * one of four translations is picked; [trainingPresenter] is the training's presenter.
 */
class AnimationViewHolder(val trainingPresenter: NewBaseTrainingPresenter, holder: ListeningBinding) : BaseBindingHolder(holder) {

    val items by lazy {
        arrayListOf<Any>()
    }

    /**
     * The presenter is assigned here, before any click handler can fire, because the lateinit
     * property would throw if read before assignment.
     */
    init {
        holder.root.context.applicationContext.let { context ->
            val appComponent = EntryPoints.get(context, Marker::class.java) as AppComponent
            presenter = TestOptionsPresenter(appComponent.eventTrackerProvider.get() as EventTracker, appComponent.audioPlayer.get() as AudioPlayer)
        }
        // Order matters: an option's index in items is its position, from first to fourth.
        items.add(holder.firstOption)
        items.add(holder.secondOption)
        items.add(holder.thirdOption)
        items.add(holder.fourthOption)

        holder.firstAnimation.let { fist ->
            fist.setOnSafeClickListener {
                // Index 0 refers to the first animation and index 1 to the second; the presenter
                // receives the clicked view along with the index.
                presenter.onAnimationClick(0, fist)
            }
        }

        holder.secondAnimation.let {
            it.setOnSafeClickListener {
                presenter.onAnimationClick(1, it)
            }
        }

        holder.actionButton.setOnSafeClickListener {
            presenter.onActionClick()
        }
    }

    /** The answers' texts, in the order of the task's answers. */
    fun answerTexts(): List<Any> = items

    override lateinit var presenter: TestOptionsPresenter
}
