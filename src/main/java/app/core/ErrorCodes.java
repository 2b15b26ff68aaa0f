package app.core;

import java.util.HashMap;

public abstract class ErrorCodes {
    public static final HashMap<Integer, String> valueMessages;
    public static final HashMap<Integer, String> valueNames;

    static {
        HashMap<Integer, String> hashMap = new HashMap<>();
        valueMessages = hashMap;
        HashMap<Integer, String> hashMap2 = new HashMap<>();
        valueNames = hashMap2;
        // The -1, -2 and -100 keys appear in both maps, so a code's message and its name stay
        // paired.
        hashMap.put(-1, "The Play Store app is either not installed or not the official version.");
        hashMap.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        hashMap.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        hashMap2.put(-1, "PLAY_STORE_NOT_FOUND");
        hashMap2.put(-2, "INVALID_REQUEST");
        hashMap2.put(-100, "INTERNAL_ERROR");
    }
}
