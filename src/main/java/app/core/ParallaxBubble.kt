package app.core

import com.daldano.presentation.tutorial.paywall.TutorialPaywallBubbleView

/** A bubble of the tutorial paywall and how far it moves with the drift (its depth). */
data class ParallaxBubble(val view: TutorialPaywallBubbleView, val factor: Float)
