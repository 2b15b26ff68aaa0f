package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Function;

/**
 * One class whose meaning depends on kind: the constructor picks what primary and secondary hold,
 * and each method assumes the kind that built it. Calling a method on a holder built for another
 * kind fails with a ClassCastException. Only the app-wired kind 25 is here; the merged class's
 * other members wait in TypedHolder.screens.java and TypedHolder.library.java.
 */
public class TypedHolder implements Function {
    public static TypedHolder sharedInstance;
    public final int kind;
    public Object primary;
    public Object secondary;

    public TypedHolder(ExerciseType exerciseType, UserLanguageRepository progressPresenter, Object obj) {
        kind = 25;
        primary = exerciseType;
        secondary = obj;
    }

    @Override
    public Object apply(Object obj) {
        boolean z = false;
        switch (kind) {
            default: {
                ExerciseContent content = (ExerciseContent) obj;
                Object primal = secondary;
                content.getClass();
                String incomingValue = content.text;
                ExerciseType type = (ExerciseType) primary;
                switch (type.ordinal()) {
                    case 0: {
                        String s = (String) primal;
                        incomingValue.getClass();
                        z = (TextNormalizer.normalize(s).equalsIgnoreCase(TextNormalizer.normalize(incomingValue)));
                        break;
                    }
                    case 1: {
                        // The accepted answers are the alternatives plus the main answer. A match
                        // against any one, after normalizing and ignoring case, counts as correct.
                        List commonResult = CollectionsKt.plus((Collection) content.alternativeAnswers, content.answer);
                        z = false;
                        if (!commonResult.isEmpty()) {
                            Iterator it2 = commonResult.iterator();
                            while (it2.hasNext()) {
                                String varUserInput = (String) it2.next();
                                String expected = (String) primal;
                                varUserInput.getClass();
                                if (TextNormalizer.normalize(expected).equalsIgnoreCase(TextNormalizer.normalize(varUserInput))) {
                                    z = true;
                                    break;
                                }
                                z = false;
                            }
                        }
                        break;
                    }
                    case 2: {
                        String s = (String) primal;
                        incomingValue.getClass();
                        z = (TextNormalizer.normalize(s).equalsIgnoreCase(TextNormalizer.normalize(incomingValue)));
                        break;
                    }
                    case 3:
                        // The order matters here: the expected list must equal the content parts
                        // element by element.
                        z = (((List) primal).equals(content.parts));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return z;
            }
        }
    }

    public TypedHolder(Object obj, int i, Object obj2) {
        kind = i;
        primary = obj;
        secondary = obj2;
    }

    public TypedHolder(int i, boolean z) {
        kind = i;
    }
}
