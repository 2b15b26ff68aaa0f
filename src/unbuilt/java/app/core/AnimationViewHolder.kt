package app.core

import android.os.Handler
import android.os.Looper

class AnimationViewHolder(val host: NewBaseTrainingPresenter, holder: TestOptionsBinding) : BaseBindingHolder(holder), PresenterHost {

    val items by lazy {
        arrayListOf<Any>()
    }

    /**
     * The presenter is assigned here, before any click handler can fire, because the lateinit
     * property would throw if read before assignment.
     */
    init {
        holder.root.context.applicationContext.let { context ->
            val appComponent = ComponentLocator.get(context, TestOptionsEntryPoint::class.java)
            presenter = TestOptionsPresenter(appComponent.testRepository(), appComponent.appSettings())
        }
        // Order matters: an option's index in items is its position, from first to fourth.
        items.add(holder.firstOption)
        items.add(holder.secondOption)
        items.add(holder.thirdOption)
        items.add(holder.fourthOption)

        holder.firstAnimation.let { fist ->
            fist.displayClick {
                // Index 0 refers to the first animation and index 1 to the second; the presenter
                // receives the clicked view along with the index.
                presenter.onAnimationClick(0, fist)
            }
        }

        holder.secondAnimation.let {
            it.displayClick {
                presenter.onAnimationClick(1, it)
            }
        }

        holder.actionButton.displayClick {
            presenter.onActionClick()
        }
        // Animations are initialized after their click handlers are attached.
        holder.secondAnimation.initAnimation()
        holder.firstAnimation.initAnimation()
    }

    override fun refreshAll() {
        // The cast fails if the presenter's attached holder is not an AnimationViewHolder.
        val animationViewHolder = presenter.attachedHolder() as AnimationViewHolder
        // The body is posted to the main looper, so it runs on the UI thread after the current
        // message.
        Handler(Looper.getMainLooper()).post {
            with(animationViewHolder) {
            }
        }
    }

    override lateinit var presenter: TestOptionsPresenter
}
