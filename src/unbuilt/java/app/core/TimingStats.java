/*
 * Mutable fields for a count, elapsed time, and start and end times, layered on CarouselStrategy.
 */
package app.core;

public final class TimingStats extends CarouselStrategy {
    public int count;
    public long elapsed;
    public long startTime;
    public long endTime;
}
