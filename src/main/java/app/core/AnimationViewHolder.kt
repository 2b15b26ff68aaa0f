package app.core

import dagger.hilt.EntryPoints

/**
 * The listening page: the word is played (at normal speed or slowly from its two sound buttons) and
 * one of four translations is picked; [trainingPresenter] is the training's presenter.
 */
class AnimationViewHolder(val trainingPresenter: NewBaseTrainingPresenter, binding: ListeningBinding) : BaseBindingHolder(binding) {

    val items by lazy {
        arrayListOf<Any>()
    }

    /**
     * The presenter is assigned here, before any click handler can fire, because the lateinit
     * property would throw if read before assignment.
     */
    init {
        binding.root.context.applicationContext.let { context ->
            val appComponent = EntryPoints.get(context, Marker::class.java) as AppComponent
            presenter = TestOptionsPresenter(appComponent.eventTrackerProvider.get() as EventTracker, appComponent.audioPlayer.get() as AudioPlayer)
        }
        // Order matters: an option's index in items is its position, from first to fourth.
        items.add(binding.firstOption)
        items.add(binding.secondOption)
        items.add(binding.thirdOption)
        items.add(binding.fourthOption)

        binding.firstAnimation.let { fist ->
            fist.setOnSafeClickListener {
                // Index 0 refers to the first animation and index 1 to the second; the presenter
                // receives the clicked view along with the index.
                presenter.onAnimationClick(0, fist)
            }
        }

        binding.secondAnimation.let {
            it.setOnSafeClickListener {
                presenter.onAnimationClick(1, it)
            }
        }

        binding.actionButton.setOnSafeClickListener {
            presenter.onActionClick()
        }
    }

    /** The answers' texts, in the order of the task's answers. */
    fun answerTexts(): List<Any> = items

    override lateinit var presenter: TestOptionsPresenter
}
