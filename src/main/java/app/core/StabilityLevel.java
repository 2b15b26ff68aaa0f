package app.core;

/**
 * Enum with two levels, stable and unstable.
 */
public enum StabilityLevel {
   STABLE,
   UNSTABLE;
}
