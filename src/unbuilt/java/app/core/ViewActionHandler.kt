/*
 * Click handler that acts on a screen's presenter in one of two ways, fixed by the variant given
 * at construction.
 */
package app.core

import android.view.View

// Click handler of the screen: variant 0 shows the word hint, any other variant inserts the word.
class ViewActionHandler(private val screen: ScreenOwner, private val variant: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (variant) {
            0 -> {
                val presenter = screen.presenter
                // If the view is not a ScreenOwner (a null view gives null here), no tooltip is
                // shown, but the hint bookkeeping below still runs.
                val d0 = presenter.view as ScreenOwner?
                if (d0 != null) {
                    val title = (presenter.currentItem() as KeyedItem).title
                    d0.hintTooltip = TooltipHelper.showHint(
                        d0.binding.container, title, null, null, true,
                        d0.presenter::speakWordForHint
                    )
                }
                // The hintShown flag makes onHintShown fire only for the first hint of this
                // presenter, even though the tooltip can be shown again on later clicks.
                if (!presenter.hintShown) {
                    presenter.hintShown = true
                    val d02 = presenter.view as ScreenOwner?
                    if (d02 != null) {
                        d02.hintController.onHintShown()
                    }
                }
            }
            else -> {
                val presenter = screen.presenter
                // Loads the INSERT_WORD data for the current item's key from the repository,
                // subscribed on the background scheduler.
                val pause = presenter.repository.load(
                    presenter.state,
                    (presenter.currentItem() as KeyedItem).key,
                    ExerciseType.INSERT_WORD
                ).subscribeOn(BackgroundSchedulers.background)
                val ui = Schedulers2.getScheduler()
                // The load result goes through ScheduledSingle on the scheduler from Schedulers2;
                // success goes to TracingObserver and errors go to ErrorUtils.logError.
                ScheduledSingle(pause, ui, 0).subscribe(
                    TracingObserver(9, presenter),
                    ErrorUtils.logError
                )
            }
        }
    }
}
