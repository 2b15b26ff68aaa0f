package app.core

public class PresentedScreen(
    public val state: NewBaseTrainingPresenter,
    paramsHolder: ScreenBinding,
) : BaseBindingHolder(paramsHolder), PresenterHost {

    public val primaryRows: ArrayList<Any> by lazy { ArrayList() }
    public val secondaryRows: ArrayList<Any> by lazy { ArrayList() }
    public val tertiaryRows: ArrayList<Any> by lazy { ArrayList() }

    public lateinit var presenter: TranslationCardHolder

    init {
        val context = paramsHolder.root.context.applicationContext
        val app = ComponentLocator.get(context, Marker::class.java) as AppComponent
        presenter = TranslationCardHolder(app.eventTrackerProvider.get(), app.availabilityCheckerProvider.get(), )

        // Rows are added in order first, third, fourth, second, and index i in each list refers to
        // the same row, so any reordering must be applied to all three lists.
        primaryRows.add(paramsHolder.firstRowEnd)
        primaryRows.add(paramsHolder.thirdRowEnd)
        primaryRows.add(paramsHolder.fourthRowEnd)
        primaryRows.add(paramsHolder.secondRowEnd)
        secondaryRows.addAll(listOf(
            paramsHolder.firstRowMiddle,
            paramsHolder.thirdRowMiddle,
            paramsHolder.fourthRowMiddle,
            paramsHolder.secondRowMiddle,
        ))
        tertiaryRows.addAll(listOf(
            paramsHolder.firstRowStart,
            paramsHolder.thirdRowStart,
            paramsHolder.fourthRowStart,
            paramsHolder.secondRowStart,
        ))
    }

    override fun providePresenter(): CountdownPresenterBase {
        return presenter
    }

    override fun onShown() {
        // Availability is checked on every show, so each call takes exactly one of the two paths.
        if (presenter.availabilityChecker.isAvailable()) {
            EventTracker.observe(presenter.eventTracker, presenter.screenState().data.key) {
                presenter.onReady()
            }
        } else {
            // When the checker reports unavailable, the ready path is skipped and only the delay
            // callback runs, 500 ms later.
            AppUtils.postDelayed(presenter, 500) {
                presenter.onDelayElapsed()
            }
        }
    }
}
