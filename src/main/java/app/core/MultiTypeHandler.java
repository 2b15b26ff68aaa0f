package app.core;

import com.daldano.domain.model.vocabulary_task.BrightLevel;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * R8-merged lambdas selected by kind. Kind 5 is here (the vocabulary test keeps the questions of one
 * level); the merged class's other members wait in MultiTypeHandler.screens.java and
 * MultiTypeHandler.library.java.
 */
public final class MultiTypeHandler implements Function {
    public final int kind;
    public Object target;

    @Override
    public Object apply(Object apiUser) {
        switch (this.kind) {
            case 5: {
                List iterable = (List) apiUser;
                iterable.getClass();
                BrightLevel brightLevel = (BrightLevel) this.target;
                ArrayList filtered = new ArrayList<>();
                for (Object item : iterable) {
                    if (((VocabularyTestDataModel) item).getBrightLevel() == brightLevel) {
                        filtered.add(item);
                    }
                }
                return filtered;
            }
            // The other kinds wait in MultiTypeHandler.screens.java.
            default:
                return null;
        }
    }

    public MultiTypeHandler(int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
