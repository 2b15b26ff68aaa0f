/*
 * Static lookup tables for three negative error codes: one maps each code to an explanatory
 * message, the other to its constant name, and both are filled once when the class loads.
 */
package app.core;

import java.util.HashMap;

public abstract class ErrorCodes {
    public static final HashMap<Integer, String> valueMessages;
    public static final HashMap<Integer, String> valueNames;

    static {
        HashMap<Integer, String> messages = new HashMap<>();
        valueMessages = messages;
        HashMap<Integer, String> names = new HashMap<>();
        valueNames = names;
        // Each of -1, -2 and -100 goes into both maps, so a get for any other code returns null
        // from either.
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        messages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        messages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
        names.put(-2, "INVALID_REQUEST");
        names.put(-100, "INTERNAL_ERROR");
    }
}
