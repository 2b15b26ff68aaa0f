/*
 * Holds the suspended state of ChunkLoader.load. invokeSuspend records the resumed result, sets
 * the top bit of label as the coroutine resumption mark, and calls load again with this
 * continuation and a null key.
 */
package app.core;

import java.io.IOException;

public final class ChunkContinuation extends ContinuationImpl3 {
    public ChunkLoader loader;
    public String key;
    public ResultCallback2 callback;
    public Object result;
    public int label;
    public final /* synthetic */ ChunkLoader owner;

    public ChunkContinuation(ChunkLoader chunkLoader, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.owner = chunkLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
