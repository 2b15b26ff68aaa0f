/*
 * Abstract base that keeps the KeyCodec given at construction in a final field for subclasses to
 * use.
 */
package app.core;

public abstract class DataSourceHolder {
    public final KeyCodec handle;

    public DataSourceHolder(KeyCodec keyCodec) {
        this.handle = keyCodec;
    }
}
