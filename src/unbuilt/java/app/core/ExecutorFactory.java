/*
 * Holds shared static objects and two helpers. One scores runs of equal values along the rows or
 * columns of a byte matrix; the other builds a fixed thread pool sized from the processor count.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorFactory {
    public static SharedTimerProvider sharedTimer;
    public static final int MAX_PRIORITY = 0;
    public static final AppHelpers sharedCache;

    static {
        sharedCache = new AppHelpers(19);
    }


    public static int penaltyForRuns(ByteMatrix matrix, boolean rows) {
        int width = matrix.width;
        int height = matrix.height;
        // For rows, the outer loop goes over height and the inner loop over width. For columns,
        // the two are swapped.
        int n = rows ? height : width;
        if (!rows) width = height;
        byte[][] cells = (byte[][]) matrix.array;
        int penalty = 0;
        int i = 0;
        while (i < n) {
            byte prev = -1;
            int runLen = 0;
            int j = 0;
            while (j < width) {
                byte value = rows ? cells[i][j] : cells[j][i];
                if (value == prev) {
                    runLen++;
                } else {
                    // A run of five or more costs 3 plus one for each cell beyond five, so a run
                    // of 7 adds 5.
                    if (runLen >= 5) {
                        penalty += 3 + (runLen - 5);
                    }
                    prev = value;
                    runLen = 1;
                }
                j++;
            }
            // Scores a run that reaches the end of the line, since no later value would close it.
            if (runLen >= 5) {
                penalty += 3 + (runLen - 5);
            }
            i++;
        }
        return penalty;
    }

    public static final ExecutorService createBoundedExecutor(boolean debugMode) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(debugMode);
        int processors = Runtime.getRuntime().availableProcessors();
        // Uses one fewer thread than there are processors, kept between 2 and 4. For example, 8
        // processors give 4, 4 give 3, and 1 gives 2.
        int minThreads = Math.max(2, Math.min(processors - 1, 4));
        return Executors.newFixedThreadPool(minThreads, threadFactory);
    }
}
