/*
 * Encoder with no instance state, shared through INSTANCE, that writes a PlatformInfo's four
 * fields under fixed keys. platform is written as an int, version and buildVersion as objects, and
 * jailbroken as a boolean. set casts its arguments to PlatformInfoImpl and ValueWriter, so other
 * types throw ClassCastException.
 */
package app.core;

import java.io.IOException;

public final class PlatformInfoEncoder implements ValueSetter {
    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    public static final FieldKey platformKey = FieldKey.of("platform");
    public static final FieldKey versionKey = FieldKey.of("version");
    public static final FieldKey buildVersionKey = FieldKey.of("buildVersion");
    public static final FieldKey jailbrokenKey = FieldKey.of("jailbroken");

    @Override // app.core.ValueSetter
    public final void set(Object obj, Object obj2) throws IOException {
        PlatformInfo platformInfo = (PlatformInfo) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        valueWriter.writeInt(platformKey, ((PlatformInfoImpl) platformInfo).platform);
        PlatformInfoImpl platformInfoImpl = (PlatformInfoImpl) platformInfo;
        valueWriter.writeObject(versionKey, platformInfoImpl.version);
        valueWriter.writeObject(buildVersionKey, platformInfoImpl.buildVersion);
        valueWriter.writeBoolean(jailbrokenKey, platformInfoImpl.jailbroken);
    }
}
