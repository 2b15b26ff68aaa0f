package app.core;

/**
 * Three variance kinds: INVARIANT, IN and OUT, in that ordinal order.
 */
public enum Variance {
    INVARIANT,
    IN,
    OUT
}
