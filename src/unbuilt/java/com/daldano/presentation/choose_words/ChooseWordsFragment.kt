package com.daldano.presentation.choose_words

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.core.AdapterActions
import app.core.BackPressHelper
import app.core.BasePresenter
import app.core.CardPageTransformer
import app.core.ChangeAnimator
import app.core.ChooseWordsPresenter
import app.core.ChooseWordsView
import app.core.ChosenWordsAdapter
import app.core.ErrorHandlers
import app.core.MarginItemDecoration
import app.core.PageRefreshTask
import app.core.ProviderBinding
import app.core.Schedulers2
import app.core.SingleOperator
import app.core.StatusBarStyle
import app.core.TopicPageBinding
import app.core.TopicPageCallback
import app.core.TopicPageViewHolder
import app.core.TopicPagerAdapter
import app.core.TopicWordsUpdate
import app.core.TopicsScreenBinding
import app.core.TypedHolder
import app.core.UiSettings
import app.core.ViewGroups
import app.core.WorkerSchedulers
import app.core.setOnSafeClickListener
import app.core.smoothScrollToPage
import com.engbright.R
import java.util.Objects
import javax.inject.Inject

class ChooseWordsFragment :
    Hilt_ChooseWordsFragment<TopicsScreenBinding, ChooseWordsView, ChooseWordsPresenter>(TopicsScreenBinding::inflate),
    ChooseWordsView {

    @JvmField
    val systemBarStyle = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun getSystemBarStyle(): UiSettings = systemBarStyle

    override fun createPresenter(): BasePresenter = chooseWordsPresenter.get() as ChooseWordsPresenter

    @Inject lateinit var chooseWordsPresenter: ProviderBinding
    @Inject lateinit var dependencies: TypedHolder

    var isInitialized = false

    val pagerAdapter: TopicPagerAdapter by lazy { TopicPagerAdapter() }
    val wordsAdapter: ChosenWordsAdapter by lazy { ChosenWordsAdapter() }

    val args: ChooseWordsFragmentArgs by navArgs()

    var pendingPage = RecyclerView.NO_POSITION
    var pendingScrollPosition = RecyclerView.NO_POSITION

    val pageChangeCallback: TopicPageCallback by lazy {
        TopicPageCallback(
            onPageChange = { position ->
                if (view == null) return@TopicPageCallback
                getPresenter().onTopicItemChanged(position)
            },
            onPageScrolled = {
                if (view == null) return@TopicPageCallback
                getPresenter().onPageScrolled()
            },
            onPageBeginDragging = {
                if (view == null) return@TopicPageCallback
                getPresenter().onPageBeginDragging()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = getPresenter()
        val selectedTopicId = args.selectedTopicId
        // The topic id goes to both the presenter and its interactor, so the two agree on the
        // selected topic from the start.
        presenter.selectedTopicId = selectedTopicId
        presenter.interactor.selectedTopicId = selectedTopicId
        getPresenter().isFromAdditionalTask = args.isFromAdditionalTask
        // Back presses go through the presenter, the same path the back button uses.
        BackPressHelper.register(this) { getPresenter().onBackClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnContinue.setOnSafeClickListener { getPresenter().onContinueClicked() }
        binding!!.btnBack.setOnSafeClickListener { getPresenter().onBackClicked() }

        // The count is shown right away, from words chosen before the view existed.
        setChosenCount(getPresenter().interactor.chosenWords.size)

        binding!!.rvWords.adapter = wordsAdapter
        (binding!!.rvWords.itemAnimator as ChangeAnimator).supportsChangeAnimations = false

        val sideSize = resources.getDimension(R.dimen.defaultMarginOne)
        // The transformer offset is the triple margin plus one default margin. For example, with
        // values of 24 and 8 the offset is 32.
        val cardMargin = resources.getDimension(R.dimen.defaultMarginTriple) + sideSize

        val pageTransformer = CardPageTransformer(0, cardMargin)
        // One page on each side is kept laid out, so the neighbouring cards stay visible at the
        // edges while the pager scrolls.
        binding!!.vpWords.offscreenPageLimit = 1
        binding!!.vpWords.adapter = pagerAdapter
        binding!!.vpWords.setPageTransformer(pageTransformer)
        binding!!.vpWords.addItemDecoration(
            MarginItemDecoration(R.dimen.defaultMarginTriple, 1, Objects.requireNonNull(binding!!.vpWords.context))
        )
        binding!!.vpWords.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        getPresenter().run {
            // If the set of engaged topics changed while the screen was away, everything reloads;
            // otherwise only the engaged ids are fetched in the background and delivered on the
            // main thread.
            if (engagedTopicIds != topicSettings.getEngagedTopicIds()) {
                engagedTopicIds = topicSettings.getEngagedTopicIds()
                reload()
            } else {
                val topicIds = interactor.topics.engagedTopics()
                    .map { it.id }
                    .subscribeOn(WorkerSchedulers.background)
                val mainScheduler = Schedulers2.mainThread()
                disposables.add(
                    SingleOperator(topicIds, mainScheduler, 0)
                        .subscribe(::submitEngagedIds, ErrorHandlers.DEFAULT)
                )
            }
        }
    }

    fun getRealContentHeight(): Int {
        return binding!!.topicsContainer.height +
                binding!!.rvWords.height +
                resources.getDimensionPixelOffset(R.dimen.defaultMarginTriple)
    }

    fun getVisibleTopicViewHolder(state: Int): RecyclerView.ViewHolder? {
        // The pager keeps its pages in an inner RecyclerView, its first child.
        return (ViewGroups.firstChild(binding!!.vpWords) as RecyclerView).findViewHolderForAdapterPosition(state)
    }

    fun submitTopicWords(localId: Long, words: List<*>, ignoreDiff: Boolean) {
        AdapterActions.submit(pagerAdapter, TopicWordsUpdate(this, localId, words, ignoreDiff))
    }

    fun refreshCurrentPage(wordsUpdated: Boolean, forceUpdate: Boolean) {
        val adapterPosition = binding!!.vpWords.currentItem
        val viewHolder = getVisibleTopicViewHolder(adapterPosition) as? TopicPageViewHolder
        // Nothing is refreshed when the current page has no bound holder yet.
        if (viewHolder != null) {
            val pageBinding = viewHolder.binding as TopicPageBinding
            // Posted so the refresh runs after the current layout pass.
            pageBinding.root.post(PageRefreshTask(0, pageBinding, forceUpdate, wordsUpdated))
        }
    }

    fun setChosenCount(chooseWordsCount: Int) {
        // The total is fixed at 4, so the text reads, for example, "2 of 4".
        binding!!.tvChooseCount.text = getString(
            R.string.chosen_lu_from_lu,
            chooseWordsCount,
            4
        )
    }

    fun scrollToPage(targetPage: Int, smoothScroll: Boolean) {
        if (smoothScroll) {
            binding!!.vpWords.smoothScrollToPage(targetPage)
            return
        }
        // Jumps straight to the page, with no animation.
        binding!!.vpWords.setCurrentItem(targetPage, false)
    }
}
