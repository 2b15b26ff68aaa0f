/*
 * Builds a table once, at class load, that maps each WordListType ordinal to a small case number
 * for switching on that enum: KNOWN gives 1, REPEATING 2 and DIFFICULT 3.
 */
package app.core;

import com.daldano.presentation.progress.word_list.WordListType;

public abstract class WordListTypeSwitchMap {
    public static final int[] $SwitchMap$com$daldano$presentation$progress$word_list$WordListType;

    static {
        int[] map = new int[WordListType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization; unlisted constants also stay 0.
        try {
            map[WordListType.KNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WordListType.REPEATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WordListType.DIFFICULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$presentation$progress$word_list$WordListType = map;
    }
}
