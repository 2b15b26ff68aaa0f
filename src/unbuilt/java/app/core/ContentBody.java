/*
 * Abstract body of bytes with a content type and a length, read through a ByteSource that both
 * close() and string() close. EMPTY_BODY has no content type and takes its length from
 * ByteValue.EMPTY's bytes.
 */
package app.core;

import java.io.Closeable;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public abstract class ContentBody implements Closeable {
    public static final SourceContentBody EMPTY_BODY;
    public BodyReader data;

    static {
        ByteValue empty = ByteValue.EMPTY;
        MemoryBuffer buffer = new MemoryBuffer();
        buffer.write(empty);
        long length = empty.bytes.length;
        EMPTY_BODY = new SourceContentBody(null, length, buffer);
    }

    public abstract ContentType contentType();

    public abstract ByteSource source();

    public abstract long contentLength();

    @Override
    public void close() {
        ConverterConsts.closeQuietly(source());
    }

    /** Reads the whole body as text, using the declared charset or UTF-8. */
    public final String string() {
        // Try-with-resources closes the source whether the read succeeds or throws.
        try (ByteSource source = source()) {
            ContentType type = contentType();
            Charset charset;
            // UTF-8 is used when there is no content type or it names no charset;
            // SourceCharsets.detect then gets the source and that charset and returns the one used
            // for reading.
            if (type == null || (charset = ContentType.charsetOf(type)) == null) {
                charset = Charsets.UTF_8;
            }
            return source.readString(SourceCharsets.detect(source, charset));
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as is, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
