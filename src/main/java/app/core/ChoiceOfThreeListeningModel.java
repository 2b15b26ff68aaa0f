/*
 * Holds an image resource id and an exercise state in final fields, and derives equality, hash
 * code and string form from both of them.
 */
package app.core;

public final class ChoiceOfThreeListeningModel implements ListeningModel {
    public final int imageRes;
    public final ExerciseState exerciseModel;

    public ChoiceOfThreeListeningModel(int imageRes, ExerciseState exerciseModel) {
        this.imageRes = imageRes;
        this.exerciseModel = exerciseModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceOfThreeListeningModel)) {
            return false;
        }
        ChoiceOfThreeListeningModel choiceOfThreeListeningModel = (ChoiceOfThreeListeningModel) obj;
        // Equal only when the ids match and the states are equal; equals is called on
        // exerciseModel directly, so it must be non-null.
        if (this.imageRes != choiceOfThreeListeningModel.imageRes || !this.exerciseModel.equals(choiceOfThreeListeningModel.exerciseModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, imageRes 2 and a state hash of 5 give 2 * 31 + 5 = 67.
        return this.exerciseModel.hashCode() + (Integer.hashCode(this.imageRes) * 31);
    }

    public final String toString() {
        return "ChoiceOfThreeListeningModel(imageRes=" + this.imageRes + ", exerciseModel=" + this.exerciseModel + ")";
    }
}
