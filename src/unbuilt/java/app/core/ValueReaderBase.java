/*
 * Abstract base for readers that test a value and yield one. It also shares an empty TypeRef array
 * and static helpers that resolve a NameTable index into a class id or a parsed KeyCodec.
 */
package app.core;

public abstract class ValueReaderBase {
    public static final TypeRef[] EMPTY = new TypeRef[0];

    public abstract boolean accepts(Object value);

    public abstract Object getValue();

    public static final ClassId2 readPair(NameTable reader, int i) {
        reader.getClass();
        return FunctionBase2.classIdOf(reader.getPackageName(i), reader.getRelativeName(i));
    }

    public static final KeyCodec readString(NameTable reader, int i) {
        reader.getClass();
        return KeyCodec.parse(reader.getString(i));
    }

    public void onValueChanged(Object newValue) {
    }
}
