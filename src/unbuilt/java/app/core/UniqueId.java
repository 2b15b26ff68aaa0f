/*
 * Builds an uppercase hex ID from the current time, a counter and the process ID, followed by a
 * prefix of a random seed that is fixed when the class loads. Each constructor call takes the next
 * counter value, so IDs made in the same millisecond by one process differ as long as fewer than
 * 65536 are made.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {
    public static final AtomicLong counter;
    public static final String seed;
    public final String idString;

    static {
        // Hashed once per class load from a random UUID and the current time; its first 12
        // characters end every ID.
        seed = HexCodec.hashToHex(UUID.randomUUID().toString() + System.currentTimeMillis());
        counter = new AtomicLong(0L);
    }

    public UniqueId() {
        Date date = new Date();
        long time = date.getTime();
        // Seconds since the epoch, cast to int below, fill four bytes, and the leftover
        // milliseconds (0 to 999) fill two.
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.putInt((int) seconds);
        // A ByteBuffer starts out big-endian, so the int was already written with its most
        // significant byte first.
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        byte[] array = allocate.array();
        byte b = array[0];
        byte b2 = array[1];
        byte b3 = array[2];
        byte b4 = array[3];
        byte[] twoBytes = toTwoBytes(millis);
        byte b5 = twoBytes[0];
        byte b6 = twoBytes[1];
        // Only the low 16 bits of the counter are kept, so it wraps after 65535.
        byte[] twoBytes2 = toTwoBytes(counter.incrementAndGet());
        byte b7 = twoBytes2[0];
        byte b8 = twoBytes2[1];
        // The process ID is likewise cut to its low 16 bits.
        byte[] twoBytes3 = toTwoBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte b9 = twoBytes3[0];
        byte b10 = twoBytes3[1];
        byte[] bArr = {b, b2, b3, b4, b5, b6, b7, b8, b9, b10};
        String hex = HexCodec.toHex(bArr);
        Locale locale = Locale.US;
        // The three substrings follow one another, so together they are the first 20 characters of
        // the hex form of the ten bytes, in order.
        this.idString = String.format(locale, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), seed.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps the low 16 bits of the value, big-endian; 70000 is 0x11170, which gives the bytes 0x11
     * and 0x70.
     */
    public static byte[] toTwoBytes(long value) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) value);
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        return allocate.array();
    }

    public final String toString() {
        return this.idString;
    }
}
