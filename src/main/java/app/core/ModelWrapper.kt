/*
 * View model that just carries the given onboarding state store.
 */
package app.core

class ModelWrapper(val model: OnboardingStateStore) : BaseViewModel()
