package app.core

import java.util.Date

/**
 * The trial info screen's state: the shown step (the pager page, 0 or 1), whether the screen was
 * opened outside the onboarding, and the day the trial reminder comes.
 */
data class TrialInfoState(val step: Int, val isImmediate: Boolean, val reminderDate: Date)
