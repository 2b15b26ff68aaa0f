package app.core

/** What OnboardingLevelView.setView is given for a level button. */
class OnboardingLevelModel
