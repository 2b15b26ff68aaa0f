package app.core;

import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * R8-merged lambdas selected by kind; target holds a different type for each kind. Kind 9 is here (a
 * vocabulary test question built from its word); the merged class's other members wait in
 * DispatchHandler.screens.java and DispatchHandler.library.java.
 */
public final class DispatchHandler implements Function {
    public final int kind;
    public final Object target;

    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 9: {
                VocabularyTestDataModel model = (VocabularyTestDataModel) value;
                IdiomsViewModel viewModel = (IdiomsViewModel) this.target;
                Single source = viewModel.userRepository.loadWordsByIds(Collections.singletonList(model.getId()));
                // Fetches the word by the model id and builds the model's question from it.
                return source.flatMapObservable(words -> viewModel.toQuestion(model, (List) words));
            }
            // The other kinds wait in DispatchHandler.screens.java.
            default:
                return null;
        }
    }
}
