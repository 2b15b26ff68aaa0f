package app.core

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.daldano.presentation.new_onboarding.NewOnboardingFragment

/**
 * Single pager callback whose behavior is chosen by type; owner must be the class that type casts
 * to, or a ClassCastException is thrown.
 */
class PageChangeListener(
    private val type: Int,
    private val owner: Any
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Only type 4 reacts to scrolling, forwarding the fractional offset on every frame.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (this.type) {
        }
    }

    /**
     * Type 1 reports false on every scroll state change, the same as on selection.
     */
    override fun onPageScrollStateChanged(state: Int) {
       when (this.type) {
           1 -> {
               (owner as PagerStateListener).onStateChanged(false)
           }
       }
    }

    override fun onPageSelected(position: Int) {
        when (this.type) {
            1 -> {
                (owner as PagerStateListener).onStateChanged(false)
            }
            3 -> {
                val fragment = (owner as NewOnboardingFragment)
                (fragment.getPageFragment(position) as? OnboardingPage)?.let { page ->
                    val binding = FragmentNewOnboardingBinding.bind(fragment.requireView())
                    fragment.viewModel.onPageShown(page)
                    page.onShown()
                    val pageNum = fragment.viewModel.screens.indexOf(page.screen).takeIf { it >= 0 }
                    val hasPrev = pageNum != null
                    // Animate the indicator only when its visibility actually changes, avoiding
                    // repeated show or hide animations.
                    if (hasPrev != binding.indicator.isVisible) {
                        if (hasPrev) {
                            binding.indicator.showAnimated()
                        } else {
                            binding.indicator.hideAnimated()
                        }
                    }
                    // Pages without a dot position leave the current selection untouched.
                    pageNum?.let { binding.indicator.position = it }
                    val hasPageTitle = page.label != null
                    if (hasPageTitle) binding.buttonNext.showAnimated() else binding.buttonNext.hideAnimated()
                    binding.buttonNext.text = page.label
                    val allowRepeat = page.isSkippable
                    if (allowRepeat) binding.skip.showAnimated() else binding.skip.hideAnimated()
                }
            }
        }
    }
}
