/*
 * Encodes a collection parameter by passing each element, in order, to the element encoder. Mode 0
 * treats the value as an Iterable, and any other mode treats it as an array read through
 * reflection. A null value encodes nothing.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class ArrayIterableEncoder extends ParamEncoder {
    public final int mode;
    public final ParamEncoder encoder;

    public ArrayIterableEncoder(ParamEncoder encoder, int i) {
        super();
        this.mode = i;
        this.encoder = encoder;
    }

    @Override
    public final void encode(RequestAssembler request, Object obj) {
        int i = this.mode;
        ParamEncoder elementEncoder = this.encoder;
        switch (i) {
            case 0:
                // In mode 0 a value that is not an Iterable fails this cast with
                // ClassCastException.
                Iterable iterable = (Iterable) obj;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        elementEncoder.encode(request, it.next());
                    }
                    break;
                }
                break;
            default:
                if (obj != null) {
                    // Array.getLength and Array.get work on both object and primitive arrays,
                    // boxing primitive elements; a value that is not an array throws
                    // IllegalArgumentException.
                    int length = Array.getLength(obj);
                    for (int i2 = 0; i2 < length; i2++) {
                        elementEncoder.encode(request, Array.get(obj, i2));
                    }
                    break;
                }
                break;
        }
    }
}
