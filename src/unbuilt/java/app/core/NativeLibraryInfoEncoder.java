/*
 * Serializes a library description as three fields written in a fixed order, arch, libraryName and
 * buildId, taking the NativeLibraryData from the first argument and the ValueWriter from the
 * second; a single INSTANCE and the three field keys are shared constants.
 */
package app.core;

import java.io.IOException;

public final class NativeLibraryInfoEncoder implements ValueSetter {
    public static final FieldKey ARCH_KEY = FieldKey.of("arch");
    public static final FieldKey LIBRARY_NAME_KEY = FieldKey.of("libraryName");
    public static final FieldKey BUILD_ID_KEY = FieldKey.of("buildId");
    public static final NativeLibraryInfoEncoder INSTANCE = new NativeLibraryInfoEncoder();

    @Override // app.core.ValueSetter
    public final void set(Object obj, Object value) throws IOException {
        NativeLibraryData nativeLibraryData = (NativeLibraryData) ((LibraryInfo) obj);
        ValueWriter valueWriter = (ValueWriter) value;
        valueWriter.writeObject(ARCH_KEY, nativeLibraryData.arch);
        valueWriter.writeObject(LIBRARY_NAME_KEY, nativeLibraryData.libraryName);
        valueWriter.writeObject(BUILD_ID_KEY, nativeLibraryData.buildId);
    }
}
