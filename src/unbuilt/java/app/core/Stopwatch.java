/*
 * Measures elapsed time from an injected Ticker and formats it with four significant digits in the
 * largest unit that holds at least one whole count. start records the tick and marks the watch as
 * running; while it runs, toString adds the ticks since start to accumulatedNanos.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {

    public final Ticker ticker;
    public boolean running;
    public long accumulatedNanos;
    public long startNanos;

    public Stopwatch(Ticker ticker) {
        if (ticker == null) {
            Preconditions2.throwNullPointer("ticker");
            // This throw is reached only if throwNullPointer returns; throw null then raises
            // NullPointerException itself.
            throw null;
        }
        this.ticker = ticker;
    }

    public final void start() {
        if (!this.running) {
            this.running = true;
            startNanos = ticker.read();
            return;
        }
        // Calling start on a watch that is already running fails through Preconditions2 with an
        // illegal-state message.
        Preconditions2.throwIllegalState("This stopwatch is already running.");
    }

    @Override
    public final String toString() {
        long elapsedNanos =
                (this.running ? (this.ticker.read() - this.startNanos) + this.accumulatedNanos : this.accumulatedNanos);
        // Determine appropriate unit
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // The tests run from the largest unit down and the first nonzero quotient wins; for
        // example, 90,000,000,000 ns gives 0 for days and hours but 1 for minutes, so MINUTES is
        // chosen.
        if (elapsedNanos / 86400000000000L > 0) {
            unit = TimeUnit.DAYS;
        } else if (elapsedNanos / 3600000000000L > 0) {
            unit = TimeUnit.HOURS;
        } else if (elapsedNanos / 60000000000L > 0) {
            unit = TimeUnit.MINUTES;
        } else if (elapsedNanos / 1000000000L > 0) {
            unit = TimeUnit.SECONDS;
        } else if (elapsedNanos / 1000000L > 0) {
            unit = TimeUnit.MILLISECONDS;
        } else if (elapsedNanos / 1000L > 0) {
            unit = TimeUnit.MICROSECONDS;
        } else {
            unit = TimeUnit.NANOSECONDS;
        }
        // Continuing the example, 90,000,000,000 divided by 60,000,000,000 is 1.5; with
        // Locale.ROOT, %.4g prints this as 1.500, giving "1.500 min".
        double value = (double) elapsedNanos / TimeUnit.NANOSECONDS.convert(1, unit);
        String formattedValue = String.format(Locale.ROOT, "%.4g", value);
        String unitSymbol;
        switch (unit) {
            case NANOSECONDS:
                unitSymbol = "ns";
                break;
            case MICROSECONDS:
                unitSymbol = "\u03bcs";
                break;
            case MILLISECONDS:
                unitSymbol = "ms";
                break;
            case SECONDS:
                unitSymbol = "s";
                break;
            case MINUTES:
                unitSymbol = "min";
                break;
            case HOURS:
                unitSymbol = "h";
                break;
            case DAYS:
                unitSymbol = "d";
                break;
            // All seven TimeUnit constants are covered above, so this branch runs only if unit
            // holds something outside them.
            default:
                throw new AssertionError();
        }
        return CoreUtils.concat(formattedValue, " ", unitSymbol);
    }
}
