package com.daldano.presentation.trainings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseBindingHolder
import app.core.NewBaseTrainingPresenter
import app.core.NewBaseTrainingView
import app.core.OnKeyboardTextChangedListener
import app.core.PageChangeListener
import app.core.SpacingItemDecoration
import app.core.StatusBarStyle
import app.core.TrainingBinding
import app.core.TrainingItemsAdapter
import app.core.UiSettings
import app.core.ViewPagerUtils
import app.core.fadeIn
import app.core.fadeOut
import app.core.setOnBackPressedListener
import com.daldano.presentation.base.BaseMvpFragment
import com.engbright.R

abstract class NewBaseTrainingFragment<V : NewBaseTrainingFragment<V, P>, P : NewBaseTrainingPresenter<V>> :
    BaseMvpFragment<TrainingBinding, V, P>(TrainingBinding::inflate), OnKeyboardTextChangedListener,
    NewBaseTrainingView {

    var isBackgrounded = false

    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    val showsBottomBar: Boolean = true
    final override fun shouldShowSplash(): Boolean = showsBottomBar

    fun currentPageFragment(): BaseBindingHolder? {
        return (ViewPagerUtils.getRecyclerView(binding.trainingPager) as RecyclerView)
            .findViewHolderForAdapterPosition(binding.trainingPager.currentItem) as? BaseBindingHolder
    }

    private val adapter by lazy {
        TrainingItemsAdapter(this)
    }

    val itemSet = LinkedHashSet<Any>()

    /**
     * Builds a tag that identifies the pager item at [position].
     */
    fun itemTag(position: Int) =
        "${position}_${adapter.items[position]::class.java.simpleName}_${adapter.items[position].hashCode()}"

    final override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spaceSize =
            resources.getDimension(R.dimen.defaultMarginOne) + resources.getDimension(R.dimen.defaultMarginTriple)

        val spacePageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -spaceSize * position
        }
        binding.trainingPager.apply {
            this.adapter = this@NewBaseTrainingFragment.adapter
            offscreenPageLimit = 4
            isUserInputEnabled = false
            setPageTransformer(spacePageTransformer)
            addItemDecoration(SpacingItemDecoration(R.dimen.defaultMarginTriple, 1, requireContext()))
            registerOnPageChangeCallback(PageChangeListener(this@NewBaseTrainingFragment))
        }
        binding.trainingToolbar.setOnCloseClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.trainingToolbar.setTitle(getString(R.string.training))
        binding.bottomLayout.setOnKeyboardTextChangedListener(this)
        setOnBackPressedListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    final override fun onResume() {
        super.onResume()
        if (!isBackgrounded) {
            (currentPageFragment() as? BaseBindingHolder)?.onNavigatedTo()
        }
    }

    final override fun onPause() {
        (currentPageFragment() as? BaseBindingHolder)?.onNavigatedFrom()
        super.onPause()
    }

    final override fun onDestroyView() {
        (currentPageFragment() as? BaseBindingHolder)?.presenter?.onExitTraining()
        super.onDestroyView()
    }

    fun fadeContent(show: Boolean) {
        val content = binding.bottomLayout
        if (show) {
            content.alpha = 0f
            content.visibility = View.VISIBLE
            content.fadeIn()
        } else {
            content.fadeOut {
                binding.bottomLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
