package app.core;

import java.util.BitSet;
import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public abstract class MiscHelpers {

    public static long bitSetToLong(BitSet bitSet) {
        long retval = 0;
        for (int i = 0; i < bitSet.length(); i++) {
            retval += bitSet.get(i) ? (1L << i) : 0;
        }
        return retval;
    }

    public static BitSet longToBitSet(long value) {
        BitSet bits = new BitSet();
        int index = 0;
        while (value != 0L) {
            if (value % 2L != 0) {
                bits.set(index);
            }
            ++index;
            value = value >>> 1;
        }
        return bits;
    }

    /** Runs a DAO block on the database when subscribed (Database.createSingle). */
    public static <T> Single<T> createSingle(RoomDatabase database, Function1<Database, T> block) {
        return Database.createSingle(database, block);
    }

    /** As createSingle, for a write whose result is not needed. */
    public static Completable createCompletable(RoomDatabase database, Function1<Database, ?> block) {
        return Database.createSingle(database, block).ignoreElement();
    }

    public static String escapeBytes(byte[] bytesx) {
        StringBuilder builder = new StringBuilder(bytesx.length);
        for (int i = 0; i < bytesx.length; i++) {
            byte b = bytesx[i];
            switch (b) {
                case '\b':
                    builder.append("\\b");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\u000B':
                    builder.append("\\v");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\u0007':
                    builder.append("\\a");
                    break;
                default:
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
