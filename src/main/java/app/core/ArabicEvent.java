/*
 * Two event kinds, each holding the fixed string key that getKey hands back.
 */
package app.core;

public enum ArabicEvent implements EventKind {
    LettersShown("arabic_letters_shown"),
    LetterTap("arabic_letter_tap");

    public final String key;

    private ArabicEvent(String p1) {
        this.key = p1;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
