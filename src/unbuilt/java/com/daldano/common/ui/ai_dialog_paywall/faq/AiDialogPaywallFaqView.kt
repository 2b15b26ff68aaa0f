/*
 * Builds a paged FAQ carousel, a view pager with a dot indicator, filled from a PaywallFaqModel.
 * The first init inflates and binds the layout. The second init must run after it and sets up the
 * pager: a snap helper, one offscreen page, a lazily created adapter, a page transformer, item
 * spacing and a page change listener that starts at page 0. setView then sets the title, submits
 * the items and sets the dot count to the item count.
 */
package com.daldano.common.ui.ai_dialog_paywall.faq

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DotsPagerBinding
import app.core.FaqItemDecoration
import app.core.FaqPageTransformer
import app.core.PageChangeListener
import app.core.PaywallFaqAdapter
import app.core.PaywallFaqModel
import app.core.ViewPagerHolder
import com.engbright.R

class AiDialogPaywallFaqView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val adapter: Lazy<PaywallFaqAdapter> = lazy { PaywallFaqAdapter() }

    private val binding: DotsPagerBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_paywall_faq, this, false)
        addView(view)
        binding = DotsPagerBinding.bind(view)
    }

    /**
     * Declared between the two init blocks, so it already exists when the second block attaches
     * it.
     */
    private val snapHelper = ViewPagerHolder(isHorizontal = true)

    init {
        val pageTransformer = FaqPageTransformer(
            this,
            resources.getDimension(R.dimen.defaultMarginSeventhAndHalf),
            0
        )
        with(binding.viewPager) {
            snapHelper.attachTo(this)
            offscreenPageLimit = 1
            adapter = getAdapter()
            setPageTransformer(pageTransformer)
            addItemDecoration(FaqItemDecoration(R.dimen.defaultMarginFifth, 1, this.context))
            registerOnPageChangeCallback(
                PageChangeListener(
                    INITIAL_STATE,
                    this@AiDialogPaywallFaqView
                )
            )
        }
    }

    private fun getAdapter(): PaywallFaqAdapter = adapter.value

    fun setView(model: PaywallFaqModel) {
        binding.titleView.text = model.title
        snapHelper.attachTo(binding.viewPager)
        PaywallFaqAdapter.submitItems(getAdapter(), model.items)
        binding.indicator.setDotsCount(model.items.size)
    }

    private companion object {
        private const val INITIAL_STATE = 0
    }
}
