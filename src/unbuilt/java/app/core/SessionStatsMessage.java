/*
 * Mutable session statistics: sessionId starts empty, the numbers start at zero, and the inherited
 * typeId is set to 4.
 */
package app.core;

public final class SessionStatsMessage extends CarouselStrategy {
    public String sessionId = "";
    public long startTimeMillis;
    public long endTimeMillis;
    public int pageIndex;
    public int pageSize;
    public int attemptCount;
    public int errorCount;
    {
        typeId = 4;
    }
}
