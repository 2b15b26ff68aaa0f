/*
 * Three speech modes, declared as DEFAULT, RETRY and NO_SOUND.
 */
package app.core;

public enum SpeechMode {
    DEFAULT,
    RETRY,
    NO_SOUND
}
