package com.daldano.presentation.choose_words

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.ChooseWordsBinding
import app.core.ChooseWordsPresenter
import app.core.ChosenWordsAdapter
import app.core.StatusBarStyle
import app.core.TopicPageCallback
import app.core.TopicPagerAdapter
import app.core.UiSettings
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class ChooseWordsFragment :
    Hilt_ChooseWordsFragment<ChooseWordsBinding, ChooseWordsFragment, ChooseWordsPresenter>(ChooseWordsBinding::inflate) {

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun createPresenter(): ChooseWordsPresenter = chooseWordsPresenter.get()

    @Inject lateinit var chooseWordsPresenter: Provider<ChooseWordsPresenter>

    @JvmField
    val pagerAdapter = lazy { TopicPagerAdapter(presenter::onWordClicked) }
    @JvmField
    val wordsAdapter = lazy { ChosenWordsAdapter(presenter::onWordClicked) }

    val args: ChooseWordsFragmentArgs by navArgs()

    val pageChangeCallback: TopicPageCallback by lazy {
        TopicPageCallback(
            onPageChange = { position ->
                if (view == null) return@TopicPageCallback
                presenter.onTopicItemChanged(position)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedTopicId = args.selectedTopicId
        // The topic id goes to the presenter, so it opens on the selected topic's page.
        presenter.selectedTopicId = selectedTopicId
        presenter.isFromAdditionalTask = args.isFromAdditionalTask
        // Back presses go through the presenter, the same path the back button uses.
        requireActivity().onBackPressedDispatcher.addCallback(this) { presenter.onBackClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener { presenter.onContinueClicked() }
        binding.btnBack.setOnClickListener { presenter.onBackClicked() }

        // The count is shown right away, from words chosen before the view existed.
        setChosenCount(presenter.chosenWords.size)

        binding.rvWords.adapter = wordsAdapter.value
        (binding.rvWords.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // One page on each side is kept laid out, so the neighbouring pages stay ready while the
        // pager scrolls.
        binding.vpWords.offscreenPageLimit = 1
        binding.vpWords.adapter = pagerAdapter.value
        binding.vpWords.registerOnPageChangeCallback(pageChangeCallback)
    }

    fun setChosenCount(chooseWordsCount: Int) {
        // The total is fixed at 4, so the text reads, for example, "2 of 4".
        binding.tvChooseCount.text = getString(
            R.string.chosen_lu_from_lu,
            chooseWordsCount,
            ChooseWordsPresenter.WORDS_TO_CHOOSE
        )
    }

    fun scrollToPage(targetPage: Int, smoothScroll: Boolean) {
        // Jumps straight to the page, with no animation, unless smoothScroll asks for one.
        binding.vpWords.setCurrentItem(targetPage, smoothScroll)
    }
}
