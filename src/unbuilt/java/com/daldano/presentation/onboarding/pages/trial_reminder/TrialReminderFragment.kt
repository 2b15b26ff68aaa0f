/*
 * Shows a trial-reminder screen: a list of items plus a continue button, with an optional back
 * button. The navigation argument paywallContext decides three things: whether the back button is
 * shown, how items are built, and which context is passed on when the user continues. When both
 * theme checks pass, the status bar and the screen background use the same background colour. The
 * presenter comes from an injected Provider, and showData rebuilds the adapter's items from the
 * data it is given.
 */
package com.daldano.presentation.onboarding.pages.trial_reminder

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.daldano.presentation.onboarding.pages.paywall_challenge.PaywallContext
import com.engbright.R

import javax.inject.Inject
import javax.inject.Provider

import x.BaseFragment
import x.FragmentTrialReminderBinding
import x.StatusBarConfig
import x.SystemBars
import x.TextDecorator
import x.ThemeExperiment
import x.ThemeFeature
import x.TrialReminderAdapter
import x.TrialReminderFragmentArgs
import x.click
import x.navigateSafely
import x.setTextColorResource

class TrialReminderFragment : BaseFragment<FragmentTrialReminderBinding, TrialReminderView, TrialReminderPresenter>(FragmentTrialReminderBinding::inflate), TrialReminderView {

    /**
     * Read lazily from the fragment arguments, so it is only valid once the fragment has its
     * arguments.
     */
    private val args: TrialReminderFragmentArgs by navArgs()

    /**
     * Evaluated once, when the fragment is constructed. It uses the same theme condition as
     * onViewCreated so the bars match the br_background_4 content background.
     */
    override val statusBarConfig: StatusBarConfig = if (ThemeFeature.isAvailable() && ThemeExperiment.isEnabled()) {
        StatusBarConfig(
            statusBarColorRes = R.color.br_background_4,
            statusBarIconsColor = SystemBars.IconsColor.Dark,
            navigationBarColorRes = R.color.br_background_4,
            navigationBarIconsColor = SystemBars.IconsColor.Dark
        )
    } else StatusBarConfig.Secondary

    /**
     * A Provider, so createPresenter gets its instance from the provider at the moment it is
     * called.
     */
    @Inject
    lateinit var trialReminderPresenter: Provider<TrialReminderPresenter>

    override fun createPresenter(): TrialReminderPresenter = trialReminderPresenter.get()

    @Inject
    lateinit var textDecorator: TextDecorator

    /**
     * Created on first use and then kept for the life of this fragment instance.
     */
    private val adapter: TrialReminderAdapter by lazy { TrialReminderAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ThemeFeature.isAvailable() && ThemeExperiment.isEnabled()) {
            binding.apply {
                contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.br_background_4))
                learn7DaysTextView.setTextColorResource(R.color.br_text_primary)
                backImageView.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.black_shaft)
            }
        }

        binding.apply {
            itemsRecyclerView.setAdapter(adapter)

            continueButton.click {
                onContinueClicked()
            }
            // The back button is hidden only for the ONBOADRING context.
            backImageView.visibility = if (args.paywallContext == PaywallContext.ONBOADRING) View.GONE else View.VISIBLE
        }

        binding.backImageView.click {
            findNavController().popBackStack()
        }
    }

    fun onContinueClicked() {
        findNavController().navigateSafely(TrialReminderFragmentDirections.actionContinue(args.paywallContext))
    }

    override fun showData(trialReminderDataWrapper: TrialReminderPresenter.TrialReminderDataWrapper) {
        // The flag is true only for the ONBOADRING context. The factory receives resources,
        // textDecorator and the presenter's data.
        adapter.setItems({ TrialReminderItemsFactory.createItems(resources, textDecorator, trialReminderDataWrapper, args.paywallContext == PaywallContext.ONBOADRING) })
    }
}
