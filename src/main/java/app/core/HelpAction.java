package app.core;

/**
 * Kinds of help actions, each with its string key.
 */
public enum HelpAction {
    AiAnswer("ai_answer"),
    Sound("sound"),
    Hint("hint"),
    ErrorComment("error_comment");

    /**
     * String identifier of each action, as given in the constant list.
     */
    public final String key;

    HelpAction(String key) {
        this.key = key;
    }
}
