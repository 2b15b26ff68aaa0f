/*
 * Wraps one ExerciseState as a SentenceModel. Equality, hash and text all come from that state, so
 * two wrappers are equal exactly when their states are equal. A null state makes equals and
 * hashCode throw NullPointerException.
 */
package app.core;

public final class ConstructorSentenceModel implements SentenceModel {
    public final ExerciseState exerciseModel;

    public ConstructorSentenceModel(ExerciseState exerciseModel) {
        this.exerciseModel = exerciseModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConstructorSentenceModel) {
                ConstructorSentenceModel constructorSentenceModel = (ConstructorSentenceModel) obj;
                if (this.exerciseModel.equals(constructorSentenceModel.exerciseModel)) {
                    return true;
                }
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
        return "ConstructorSentenceModel(exerciseModel=" + this.exerciseModel + ")";
    }
}
