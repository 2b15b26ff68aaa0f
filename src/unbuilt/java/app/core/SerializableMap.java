/*
 * Externalizable carrier for a Map. writeExternal writes a zero flag byte, the entry count, and
 * then each key and value. readExternal checks the flag and rebuilds the entries through
 * MapBuilder. readResolve then makes deserialization yield the map itself instead of this wrapper.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;
import java.util.Set;

public final class SerializableMap implements Externalizable {
    public static final SerializableMapCompanion Companion = new SerializableMapCompanion(null);
    private static final long serialVersionUID = 0;
    public Map map;

    /**
     * Externalizable needs a public no-argument constructor; the map starts out empty.
     */
    public SerializableMap() {
        this.map = EmptyMap.INSTANCE;
    }

    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        byte readByte = objectInput.readByte();
        // Any nonzero flag byte is rejected with an InvalidObjectException.
        if (readByte != 0) {
            throw new InvalidObjectException(HashUtil.formatMessage(readByte, "Unsupported flags value: "));
        }
        int readInt = objectInput.readInt();
        // A negative size reads no entries and is handed to SizeChecks.checkSize with an
        // illegal-size message.
        if (readInt >= 0) {
            MapBuilder mapBuilder = new MapBuilder(readInt);
            // Entries are read in pairs, key then value, matching the write order; a size of 2
            // reads four objects.
            for (int i = 0; i < readInt; i++) {
                mapBuilder.put(objectInput.readObject(), objectInput.readObject());
            }
            this.map = mapBuilder.build();
            return;
        }
        SizeChecks.checkSize(readInt, "Illegal size value: ");
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }

    public SerializableMap(int i) {
    }
}
