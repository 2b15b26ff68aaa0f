/*
 * Writes entity objects into Room insert statements, one table per adapter, chosen by the type
 * number. createQuery gives the INSERT text for that table. bind fills its ? slots from an entity
 * of the matching model class, numbered from 1 in the same order as the query's column list. Both
 * methods switch on the same type, so an instance always pairs one query with one binding layout.
 * Types 0 to 6 pick seven tables and any other value picks WordModel.
 */
package app.core;

import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.Objects;

public final class RoomInsertAdapter extends InsertAdapter {
    /**
     * Selects the table and entity class for both bind and createQuery. It is fixed at
     * construction, so one adapter serves one table for its whole life.
     */
    public final int type;

    public RoomInsertAdapter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void bind(Cursor2 statement, Object entity) {
        switch (type) {
            case 0: {
                AiDialogCategoryModel category = (AiDialogCategoryModel) entity;
                // Text fields are null-checked first so that bindText only ever receives a
                // non-null string; a null id becomes SQL NULL.
                if (category.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, category.id);
                }
                statement.bindLong(2, category.sort);
                break;
            }
            case 1: {
                AiDialogTopicModel topic = (AiDialogTopicModel) entity;
                if (topic.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, topic.id);
                }
                if (topic.categoryId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, topic.categoryId);
                }
                statement.bindLong(3, topic.difficulty);
                statement.bindLong(4, topic.sort);
                // Booleans are stored as integers: true binds 1 and false binds 0.
                statement.bindLong(5, topic.isCompleted ? 1L : 0L);
                statement.bindLong(6, topic.isEnabled ? 1L : 0L);
                break;
            }
            case 2: {
                DailyFlagsModel flags = (DailyFlagsModel) entity;
                // Case 2 takes only the date from the entity. id and both flag columns are always
                // bound as 0, and the query's nullif turns that id 0 into NULL.
                statement.bindLong(1, 0L);
                Long timestamp = DateConverter.dateToLong(flags.date);
                // A null from dateToLong binds NULL; otherwise the date goes in as its long value.
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                statement.bindLong(3, 0L);
                statement.bindLong(4, 0L);
                break;
            }
            case 3: {
                LearningProgressModel progress = (LearningProgressModel) entity;
                // Fourteen slots follow the LearningProgressModel column list, from id to
                // translationSentencesFinished, and counters and steps go in as plain longs. Each
                // of the four dates is converted separately, so any of them can be NULL on its
                // own.
                statement.bindLong(1, progress.id);
                Long creationDate = DateConverter.dateToLong(progress.creationDate);
                if (creationDate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, creationDate);
                }
                statement.bindLong(3, progress.trainingProgress);
                statement.bindLong(4, progress.trainingError);
                statement.bindLong(5, progress.repetitionStep);
                Long repetitionDate = DateConverter.dateToLong(progress.repetitionDate);
                if (repetitionDate == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, repetitionDate);
                }
                Long learnedDate = DateConverter.dateToLong(progress.learnedDate);
                if (learnedDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, learnedDate);
                }
                statement.bindLong(8, progress.onFastBrain ? 1L : 0L);
                statement.bindLong(9, progress.repetitionFastBrainStep);
                Long repetitionFastBrainDate = DateConverter.dateToLong(progress.repetitionFastBrainDate);
                if (repetitionFastBrainDate == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, repetitionFastBrainDate);
                }
                statement.bindLong(11, progress.markedAsKnown ? 1L : 0L);
                statement.bindLong(12, progress.deletedByUser ? 1L : 0L);
                statement.bindLong(13, progress.translationPracticeFinished);
                statement.bindLong(14, progress.translationSentencesFinished);
                break;
            }
            case 4: {
                TopicModel topic = (TopicModel) entity;
                statement.bindLong(1, topic.id);
                if (topic.originalName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, topic.originalName);
                }
                if (topic.translatedName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, topic.translatedName);
                }
                statement.bindLong(4, topic.isEnabled ? 1L : 0L);
                statement.bindLong(5, topic.order);
                statement.bindLong(6, topic.isSelected ? 1L : 0L);
                break;
            }
            case 5: {
                TranslationPracticeCachedModel cached = (TranslationPracticeCachedModel) entity;
                statement.bindLong(1, cached.id);
                statement.bindLong(2, cached.wordId);
                statement.bindLong(3, cached.topicId);
                if (cached.spelling == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, cached.spelling);
                }
                TranslationPracticeDirection direction = cached.translationPracticeDirection;
                // A null direction throws NullPointerException here, so this row cannot be written
                // without a direction.
                Objects.requireNonNull(direction);
                // The direction is stored as its ordinal position, so the first constant is stored
                // as 0. Reordering the enum's constants would change what rows already stored
                // mean.
                statement.bindLong(5, direction.ordinal());
                break;
            }
            case 6: {
                VisitModel visit = (VisitModel) entity;
                // VisitModel binds 21 slots, and its id goes through nullif in the query, so an id
                // of 0 is stored as NULL.
                statement.bindLong(1, visit.id);
                Long date = DateConverter.dateToLong(visit.date);
                if (date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, date);
                }
                Boolean areDailyTasksFinished = visit.areDailyTasksFinished;
                // areDailyTasksFinished is a nullable Boolean with three outcomes: null binds
                // NULL, true binds 1 and false binds 0.
                Integer tasksFinished = areDailyTasksFinished == null ? null : Integer.valueOf(areDailyTasksFinished.booleanValue() ? 1 : 0);
                if (tasksFinished == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, tasksFinished.intValue());
                }
                statement.bindLong(4, visit.atLeastOneTaskFinished ? 1L : 0L);
                statement.bindLong(5, visit.repeatWordsGoal);
                statement.bindLong(6, visit.learnWordsGoal);
                statement.bindLong(7, visit.trainWordsGoal);
                statement.bindLong(8, visit.difficultWordsGoal);
                statement.bindLong(9, visit.wordsInSentencesGoal);
                statement.bindLong(10, visit.repeatedWordsCount);
                statement.bindLong(11, visit.learnedWordsCount);
                statement.bindLong(12, visit.trainedWordsCount);
                statement.bindLong(13, visit.difficultWordsTrainedCount);
                statement.bindLong(14, visit.wordsInSentencesCount);
                statement.bindLong(15, visit.problemWordsHealedCount);
                statement.bindLong(16, visit.learningsWithoutMistakes);
                statement.bindLong(17, visit.learnedWordsWithoutMistakes);
                statement.bindLong(18, visit.translationPracticeFinished);
                statement.bindLong(19, visit.sentencesTrainedCount);
                statement.bindLong(20, visit.sentencesTrainedExtraCount);
                statement.bindLong(21, visit.isEnoughWordsForAdditionalFastBrain ? 1L : 0L);
                break;
            }
            default: {
                // Any type other than 0 to 6 lands here and treats the entity as a WordModel.
                WordModel word = (WordModel) entity;
                statement.bindLong(1, word.id);
                statement.bindLong(2, word.topicId);
                // frequency is a nullable Integer: null binds NULL, and otherwise its int value is
                // bound.
                if (word.frequency == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, word.frequency.intValue());
                }
                BrightLevel sublevel = word.sublevel;
                if (sublevel == null) {
                    statement.bindNull(4);
                } else {
                    // The level is stored as fixed text, so B2 is written as the string B2 rather
                    // than as a position. Each level value needs its own case here.
                    String levelName;
                    switch (sublevel) {
                        case A1:
                            levelName = "A1";
                            break;
                        case A2:
                            levelName = "A2";
                            break;
                        case A3:
                            levelName = "A3";
                            break;
                        case B1:
                            levelName = "B1";
                            break;
                        case B2:
                            levelName = "B2";
                            break;
                        case B3:
                            levelName = "B3";
                            break;
                        case C1:
                            levelName = "C1";
                            break;
                        case C2:
                            levelName = "C2";
                            break;
                        case C3:
                            levelName = "C3";
                            break;
                        default:
                            // Any other sublevel value is passed in the message to
                            // throwIllegalArgument. If that call returns, bind stops without
                            // binding slots 4 to 12.
                            Preconditions2.throwIllegalArgument("Can't convert enum to string, unknown enum value: " + sublevel);
                            return;
                    }
                    statement.bindText(4, levelName);
                }
                if (word.writing == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, word.writing);
                }
                if (word.translation == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, word.translation);
                }
                if (word.transcription == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, word.transcription);
                }
                if (word.transliteration == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, word.transliteration);
                }
                // Slots 9 to 12 hold the enabled flag as 1 or 0, followed by three plain integer
                // columns.
                statement.bindLong(9, word.isEnabled ? 1L : 0L);
                statement.bindLong(10, word.priority);
                statement.bindLong(11, word.level);
                statement.bindLong(12, word.showCount);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        // Returns the SQL for the same type that bind uses. The number of ? marks in each string
        // equals the number of slots bind fills for that type, for example 2 for type 0 and 21 for
        // type 6.
        switch (type) {
            case 0:
                // INSERT OR REPLACE removes any row that clashes on a unique key and writes the
                // new one, so saving the same id again overwrites it.
                return "INSERT OR REPLACE INTO `AiDialogCategoryModel` (`id`,`sort`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `AiDialogTopicModel` (`id`,`categoryId`,`difficulty`,`sort`,`isCompleted`,`isEnabled`) VALUES (?,?,?,?,?,?)";
            case 2:
                // Only this table uses INSERT OR IGNORE, so a clashing row is kept and the new one
                // is dropped. nullif(?, 0) turns the bound id 0 into NULL.
                return "INSERT OR IGNORE INTO `DailyFlagsModel` (`id`,`date`,`isAnimatedAdditionalTaskCompleted`,`isAdditionalAutoExpandTracked`) VALUES (nullif(?, 0),?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `LearningProgressModel` (`id`,`creationDate`,`trainingProgress`,`trainingError`,`repetitionStep`,`repetitionDate`,`learnedDate`,`onFastBrain`,`repetitionFastBrainStep`,`repetitionFastBrainDate`,`markedAsKnown`,`deletedByUser`,`translationPracticeFinished`,`translationSentencesFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `TopicModel` (`id`,`originalName`,`translatedName`,`isEnabled`,`order`,`isSelected`) VALUES (?,?,?,?,?,?)";
            case 5:
                // nullif(?, 0) stores NULL for id when the entity's id is 0 and keeps any other
                // id, so id 7 stays 7.
                return "INSERT OR REPLACE INTO `TranslationPracticeCachedModel` (`id`,`wordId`,`topicId`,`spelling`,`translationPracticeDirection`) VALUES (nullif(?, 0),?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `VisitModel` (`id`,`date`,`areDailyTasksFinished`,`atLeastOneTaskFinished`,`repeatWordsGoal`,`learnWordsGoal`,`trainWordsGoal`,`difficultWordsGoal`,`wordsInSentencesGoal`,`repeatedWordsCount`,`learnedWordsCount`,`trainedWordsCount`,`difficultWordsTrainedCount`,`wordsInSentencesCount`,`problemWordsHealedCount`,`learningsWithoutMistakes`,`learnedWordsWithoutMistakes`,`translationPracticeFinished`,`sentencesTrainedCount`,`sentencesTrainedExtraCount`,`isEnoughWordsForAdditionalFastBrain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `WordModel` (`id`,`topicId`,`frequency`,`sublevel`,`writing`,`translation`,`transcription`,`transliteration`,`isEnabled`,`priority`,`level`,`showCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    public RoomInsertAdapter(int type, Object database) {
        super();
        this.type = type;
    }
}
