package app.core

/** The word shown with the translations to choose from (ChoiceTextBinder's single-text kind). */
data class SingleTextChoiceModel(@JvmField val exerciseModel: ExerciseState) : ListeningModel
