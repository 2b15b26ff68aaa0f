package app.core;

import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of json/vocabulary_test.json: the list of vocabulary test questions. */
public final class VocabularyQuestionListTypeToken extends TypeToken<List<VocabularyTestDataModel>> {
}
