/*
 * Message holding a user's ID, locale, device model, app and OS versions, package name, and start
 * and end times, with one presence bit per field in bitField. Static setters write a field into
 * the given message and set its bit. Static clears restore the default instance's value and clear
 * the bit. Getters return the stored value whatever the bit says, and the has methods test the
 * bits. The default instance is created and registered when the class loads, and newBuilder and
 * dynamicMethod build on it.
 */
package app.core;

public final class UserInfoMessage extends StateHolderOwner {
    private static final UserInfoMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the unlocked read in dynamicMethod sees a fully built parser.
     */
    private static volatile MessageParser parser;
    /**
     * Bit layout: 1 is ID, 2 locale, 4 device model, 8 start time, 0x10 app version, 0x20 OS
     * version, 0x40 package name, 0x80 end time.
     */
    private int bitField;
    private long startTime_;
    private long endTime_;
    private String id_ = "";
    private String locale_ = "";
    private String deviceModel_ = "";
    private String appVersion_ = "";
    private String osVersion_ = "";
    private String packageName_ = "";

    static {
        UserInfoMessage defaultInstance = new UserInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        StateHolderOwner.registerDefaultInstance(
                UserInfoMessage.class, defaultInstance);
    }

    public static void clearPackageName(UserInfoMessage message) {
        // ~0x40 keeps every other bit; for example, bitField 0x41 becomes 1, so hasId stays true
        // while hasPackageName turns false.
        message.bitField &= ~0x40;
        message.packageName_ = DEFAULT_INSTANCE.packageName_;
    }

    public static void setPackageName(UserInfoMessage message, String packageName) {
        // No null check is made, so a null package name is stored as given and its bit is still
        // set.
        message.bitField |= 0x40;
        message.packageName_ = packageName;
    }

    public static UserInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearOsVersion(UserInfoMessage message) {
        message.bitField &= ~0x20;
        message.osVersion_ = DEFAULT_INSTANCE.osVersion_;
    }

    public static void setOsVersion(UserInfoMessage message, String osVersion) {
        message.bitField |= 0x20;
        message.osVersion_ = osVersion;
    }

    public static void clearAppVersion(UserInfoMessage message) {
        message.bitField &= ~0x10;
        message.appVersion_ = DEFAULT_INSTANCE.appVersion_;
    }

    public static void setAppVersion(UserInfoMessage message, String appVersion) {
        message.bitField |= 0x10;
        message.appVersion_ = appVersion;
    }

    public static void clearDeviceModel(UserInfoMessage message) {
        message.bitField &= ~4;
        message.deviceModel_ = DEFAULT_INSTANCE.deviceModel_;
    }

    /**
     * Only the start and end times have setters without a matching clear method.
     */
    public static void setStartTime(UserInfoMessage message, long startTime) {
        message.bitField |= 8;
        message.startTime_ = startTime;
    }

    public static void setDeviceModel(UserInfoMessage message, String deviceModel) {
        message.bitField |= 4;
        message.deviceModel_ = deviceModel;
    }

    public static void clearLocale(UserInfoMessage message) {
        message.bitField &= ~2;
        message.locale_ = DEFAULT_INSTANCE.locale_;
    }

    public static void setEndTime(UserInfoMessage message, long endTime) {
        message.bitField |= 0x80;
        message.endTime_ = endTime;
    }

    public static void setLocale(UserInfoMessage message, String locale) {
        message.bitField |= 2;
        message.locale_ = locale;
    }

    public static void clearId(UserInfoMessage message) {
        message.bitField &= ~1;
        message.id_ = DEFAULT_INSTANCE.id_;
    }

    public static void setId(UserInfoMessage message, String id) {
        message.bitField |= 1;
        message.id_ = id;
    }

    public static UserInfoBuilder newBuilder() {
        // Throws ClassCastException if createBuilder returns anything other than a
        // UserInfoBuilder.
        return (UserInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the stored string even when hasDeviceModel is false, so use the has method to tell a
     * set value from the default.
     */
    public final String getDeviceModel() {
        return deviceModel_;
    }

    public final String getLocale() {
        return locale_;
    }

    public final String getId() {
        return id_;
    }

    public final String getPackageName() {
        return packageName_;
    }

    public final String getOsVersion() {
        return osVersion_;
    }

    public final String getAppVersion() {
        return appVersion_;
    }

    public final boolean hasDeviceModel() {
        return (bitField & 4) != 0;
    }

    public final boolean hasLocale() {
        return (bitField & 2) != 0;
    }

    public final boolean hasId() {
        return (bitField & 1) != 0;
    }

    public final boolean hasStartTime() {
        // Bit 8 is set only by setStartTime, and nothing shown clears it.
        return (bitField & 8) != 0;
    }

    public final boolean hasEndTime() {
        return (bitField & 0x80) != 0;
    }

    public final boolean hasPackageName() {
        return (bitField & 0x40) != 0;
    }

    public final boolean hasOsVersion() {
        return (bitField & 0x20) != 0;
    }

    public final boolean hasAppVersion() {
        return (bitField & 0x10) != 0;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument minus one indexes UserInfoMethodIndex.switchMap, and the value found there
        // picks the case.
        switch (UserInfoMethodIndex.switchMap[methodToInvoke - 1]) {
            case 1:
                return new UserInfoMessage();
            case 2:
                return new UserInfoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation of the shared parser.
                MessageParser current = parser;
                MessageParser result = current;
                if (current == null) {
                    synchronized (UserInfoMessage.class) {
                        MessageParser latest = parser;
                        result = latest;
                        if (latest == null) {
                            result = new DefaultInstanceParser();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                // Returned as a boxed Byte holding 1.
                return (byte) 1;
            case 7:
                return null;
            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }

    public final long getStartTime() {
        return startTime_;
    }

    public final long getEndTime() {
        return endTime_;
    }
}
