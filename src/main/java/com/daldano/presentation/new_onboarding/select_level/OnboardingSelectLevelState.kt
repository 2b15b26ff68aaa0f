package com.daldano.presentation.new_onboarding.select_level

import app.core.LevelItem

/** What the select-level page lists: the title row and the three level rows. */
data class OnboardingSelectLevelState(val items: List<LevelItem>)
