/*
 * Maps one input to a result based on kind, always combined with the captured word. Kind 0 merges
 * the incoming word list with the word through collection helpers and turns each WordModel into an
 * item. Kind 1 pairs the word's item with the incoming list in a listening exercise. Any other
 * kind wraps a start-screen binding with the word's text.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransformFunction implements Mapper {
    public final int kind;
    public final WordModel word;

    public TransformFunction(WordModel word, int i) {
        this.kind = i;
        this.word = word;
    }

    @Override // app.core.Mapper
    public final Object apply(Object obj) {
        int i = this.kind;
        WordModel word = this.word;
        switch (i) {
            case 0:
                List list = (List) obj;
                // Calling getClass throws NullPointerException on a null input before any work is
                // done.
                list.getClass();
                Iterable words = kotlin.collections.a.d(CollectionsKt.W((Collection) list, word));
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(words, 10));
                for (WordModel item : (Iterable<WordModel>) words) {
                    arrayList.add(ColorAnimator.toItem(item));
                }
                return arrayList;
            case 1:
                List list2 = (List) obj;
                list2.getClass();
                return new ExerciseModel(ColorAnimator.toItem(word), list2, CountdownRouter.CHOICE_OF_THREE_LISTENING);
            default:
                StartScreenBinding binding = (StartScreenBinding) obj;
                binding.getClass();
                String str = word.text;
                // A word with null text yields an empty string, so the wrapper never receives
                // null.
                if (str == null) {
                    str = "";
                }
                return new SpeakOrPlayWrapper(str, binding);
        }
    }
}
