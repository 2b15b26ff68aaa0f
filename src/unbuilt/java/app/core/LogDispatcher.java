/*
 * Binds a LogWriter to a fixed level and two flags, so callers pass only a message and up to three
 * arguments. Every method forwards to the same write call with the same level and flags. Argument
 * slots that are not filled are passed as null, so write always receives the message followed by
 * three argument slots.
 */
package app.core;

public final class LogDispatcher
{
    public final boolean primaryFlag;
    public final int level;
    public final LogWriter logger;
    public final boolean secondaryFlag;

    public LogDispatcher(final LogWriter logger, final int level, final boolean primaryFlag, final boolean secondaryFlag) {
        this.logger = logger;
        this.level = level;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * The parameter order here is object first, yet the object still goes into write's first
     * argument slot, right after the message.
     */
    public final void logWithArg(final Object o, final String s) {
        this.logger.write(this.level, this.primaryFlag, this.secondaryFlag, s, o, null, null);
    }

    public final void log(final String s) {
        this.logger.write(this.level, this.primaryFlag, this.secondaryFlag, s, null, null, null);
    }

    public final void logWithTwoArgs(final String s, final Object o, final Object o2) {
        final LogWriter logger = this.logger;
        final int level = this.level;
        final boolean primaryFlag = this.primaryFlag;
        final boolean secondaryFlag = this.secondaryFlag;
        logger.write(level, primaryFlag, secondaryFlag, s, o, o2, null);
    }

    public final void logWithThreeArgs(final String s, final Object o, final Object o2, final Object o3) {
        this.logger.write(this.level, this.primaryFlag, this.secondaryFlag, s, o, o2, o3);
    }
}
