package app.core;

/**
 * The word-task repository as the component hands it out (cases 90/91: WordTaskRepository over the
 * LearningProgressModel DAO). Callers that need its members cast to WordTaskRepository.
 */
public interface ExerciseRepository {
}
