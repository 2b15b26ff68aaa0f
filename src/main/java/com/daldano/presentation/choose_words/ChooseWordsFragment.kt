/*
 * Lets the user pick words by topic. A pager of topic cards and a list of chosen words both send
 * word taps to presenter.onWordClicked. onCreate passes the navigation arguments to the presenter
 * and routes system back to it. onViewCreated wires the buttons, the chosen-count label, the list
 * and the pager, whose page events reach the presenter only while a view exists. onResume either
 * reloads when the engaged topic ids have changed, or fetches them again on the io scheduler and
 * submits them on the main thread. The public methods expose layout height, pager view holders,
 * the counter and page scrolling.
 */
package com.daldano.presentation.choose_words

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.CardPageTransformer
import app.core.ChooseWordsBinding
import app.core.ChooseWordsPresenter
import app.core.ChooseWordsView
import app.core.ChosenWordsAdapter
import app.core.ErrorHandlers
import app.core.MainThreadSchedulers
import app.core.MarginItemDecoration
import app.core.StatusBarStyle
import app.core.TopicPageCallback
import app.core.TopicPagerAdapter
import app.core.TypedHolder
import app.core.UiSettings
import app.core.animateToPage
import app.core.setOnSafeClickListener
import com.engbright.R
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import javax.inject.Inject
import javax.inject.Provider

class ChooseWordsFragment :
    Hilt_ChooseWordsFragment<ChooseWordsBinding, ChooseWordsView, ChooseWordsPresenter>(ChooseWordsBinding::inflate),
    ChooseWordsView {

    @JvmField
    val systemBarStyle = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override val statusBarConfig: UiSettings get() = systemBarStyle

    override fun createPresenter(): ChooseWordsPresenter = chooseWordsPresenter.get()

    /**
     * Read through get() in createPresenter, so it must be injected before the presenter is first
     * created.
     */
    @Inject lateinit var chooseWordsPresenter: Provider<ChooseWordsPresenter>
    @Inject lateinit var dependencies: TypedHolder

    var isInitialized = false

    /**
     * Both adapters are lazy, so presenter is read only on first use. The bound reference captures
     * the presenter instance that exists at that moment.
     */
    val pagerAdapter: TopicPagerAdapter by lazy { TopicPagerAdapter(presenter::onWordClicked) }
    val wordsAdapter: ChosenWordsAdapter by lazy { ChosenWordsAdapter(presenter::onWordClicked) }

    /**
     * Arguments are parsed on first access; placeStartedFrom is required by
     * ChooseWordsFragmentArgs.
     */
    val args: ChooseWordsFragmentArgs by navArgs()

    var pendingPage = RecyclerView.NO_POSITION
    var pendingScrollPosition = RecyclerView.NO_POSITION

    /**
     * Each callback returns early when the fragment has no view, so pager events that arrive
     * during teardown are not forwarded to the presenter.
     */
    val pageChangeCallback: TopicPageCallback by lazy {
        TopicPageCallback(
            onPageChange = { position ->
                if (view == null) return@TopicPageCallback
                presenter.onTopicItemChanged(position)
            },
            onPageScrolled = {
                if (view == null) return@TopicPageCallback
                presenter.onPageScrolled()
            },
            onPageBeginDragging = {
                if (view == null) return@TopicPageCallback
                presenter.onPageBeginDragging()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = this.presenter
        val selectedTopicId = args.selectedTopicId
        // The topic id goes to the presenter, so it opens on the selected topic's page.
        presenter.selectedTopicId = selectedTopicId
        // Set in onCreate, before onViewCreated and onResume read state from the presenter.
        presenter.isFromAdditionalTask = args.isFromAdditionalTask
        // Bound to this fragment's lifecycle, so the back callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { presenter.onBackClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnContinue.setOnSafeClickListener { presenter.onContinueClicked() }
        binding!!.btnBack.setOnSafeClickListener { presenter.onBackClicked() }

        // Seeds the label from the presenter's current selection, so a recreated view shows the
        // existing count.
        setChosenCount(presenter.chosenWords.size)

        binding!!.rvWords.adapter = wordsAdapter
        (binding!!.rvWords.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val sideSize = resources.getDimension(R.dimen.defaultMarginOne)
        // The card margin is the triple margin plus the single one. For example, 24 px and 8 px
        // give 32 px.
        val cardMargin = resources.getDimension(R.dimen.defaultMarginTriple) + sideSize

        val pageTransformer = CardPageTransformer(0, cardMargin)
        // Keeps one page on each side laid out, so the neighbouring cards exist for the page
        // transformer to position.
        binding!!.vpWords.offscreenPageLimit = 1
        binding!!.vpWords.adapter = pagerAdapter
        binding!!.vpWords.setPageTransformer(pageTransformer)
        binding!!.vpWords.addItemDecoration(
            MarginItemDecoration(R.dimen.defaultMarginTriple, 1, Objects.requireNonNull(binding!!.vpWords.context))
        )
        // The same lazily created callback instance is registered on each newly created pager.
        binding!!.vpWords.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        presenter.run {
            // If the ids cached on the presenter differ from the settings, the new ids are stored
            // and the screen reloads. Otherwise only the current id list is fetched again and
            // submitted.
            if (engagedTopicIds != topicSettings.getEngagedTopicIds()) {
                engagedTopicIds = topicSettings.getEngagedTopicIds()
                reload()
            } else {
                val topicIds = topicSettings.engagedTopics()
                    .map { it.id }
                    .subscribeOn(Schedulers.io())
                val mainScheduler = MainThreadSchedulers.mainThread()
                // Added to the presenter's disposables, so this subscription is disposed together
                // with the others held there.
                disposables.add(
                    topicIds.toList().observeOn(mainScheduler)
                        .subscribe(::submitEngagedIds, ErrorHandlers.DEFAULT)
                )
            }
        }
    }

    /**
     * Sums the topics container height, the words list height and one triple margin in pixels. For
     * example, 400 + 200 + 24 gives 624. getDimensionPixelOffset truncates the margin to whole
     * pixels.
     */
    fun getRealContentHeight(): Int {
        return binding!!.topicsContainer.height +
                binding!!.rvWords.height +
                resources.getDimensionPixelOffset(R.dimen.defaultMarginTriple)
    }

    fun getVisibleTopicViewHolder(position: Int): RecyclerView.ViewHolder? {
        // The pager keeps its pages in an inner RecyclerView, its first child.
        return (binding!!.vpWords.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
    }

    fun setChosenCount(chooseWordsCount: Int) {
        // Formats the chosen count against the fixed target ChooseWordsPresenter.WORDS_TO_CHOOSE.
        binding!!.tvChooseCount.text = getString(
            R.string.chosen_lu_from_lu,
            chooseWordsCount,
            ChooseWordsPresenter.WORDS_TO_CHOOSE
        )
    }

    fun scrollToPage(targetPage: Int, smoothScroll: Boolean) {
        // A smooth move uses animateToPage, and the early return keeps the instant jump below from
        // also running.
        if (smoothScroll) {
            binding!!.vpWords.animateToPage(targetPage)
            return
        }
        binding!!.vpWords.setCurrentItem(targetPage, false)
    }
}
