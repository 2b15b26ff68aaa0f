/*
 * Mutable holder pairing a text string with a float score.
 */
package app.core;

public final class ScoredText {
    public String text;
    public float score;
}
