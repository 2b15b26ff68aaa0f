/*
 * Wraps one ExerciseState as a ListeningModel. Equality, hash code and text form all come from
 * that single state, so two wrappers of equal states are interchangeable as keys or in
 * comparisons.
 */
package app.core;

public final class ChoiceOfFourListeningModel implements ListeningModel {
    public final ExerciseState exerciseModel;

    public ChoiceOfFourListeningModel(ExerciseState exerciseModel) {
        this.exerciseModel = exerciseModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChoiceOfFourListeningModel) {
                // exerciseModel must be non-null here, because equals is called on it directly.
                if (this.exerciseModel.equals(((ChoiceOfFourListeningModel) obj).exerciseModel)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exerciseModel.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChoiceOfFourListeningModel(exerciseModel=");
        sb.append(this.exerciseModel);
        sb.append(')');
        return sb.toString();
    }
}
