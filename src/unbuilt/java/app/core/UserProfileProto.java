/*
 * Holds a user profile message with a level, name, email and nickname, whose strings default to
 * empty. A single default instance is created when the class loads and is registered with
 * StateHolderOwner. dynamicMethod answers numbered requests with a new message, a builder, schema
 * info, the default instance, a lazily created parser or the byte 1.
 */
package app.core;

public final class UserProfileProto extends StateHolderOwner {

    private static final UserProfileProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int level;
    private String name = "";
    private String email = "";
    private String nickname = "";

    public static UserProfileProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        UserProfileProto extendableMessage = new UserProfileProto();
        DEFAULT_INSTANCE = extendableMessage;
        StateHolderOwner.registerDefaultInstance(UserProfileProto.class, extendableMessage);
    }

    @Override
    public final Object dynamicMethod(int p0) {
        // Requests are looked up in ProtoMethodSwitchMap.ordinals at p0 - 1, so p0 must be at
        // least 1.
        switch (ProtoMethodSwitchMap.ordinals[p0 - 1]) {
            case 1:
                return new UserProfileProto();
            case 2:
                return new MessageBuilder4(UserProfileProto.DEFAULT_INSTANCE);
            case 3:
                return new ProtoSchemaInfo(UserProfileProto.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return UserProfileProto.DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = UserProfileProto.PARSER;
                // Double-checked creation: the volatile field is read again under the class lock,
                // so only one parser is ever stored.
                if (parser == null) {
                    MessageParser parser1;
                    synchronized (UserProfileProto.class) {
                        parser1 = UserProfileProto.PARSER;
                        if (parser1 == null) {
                            parser1 = new DefaultParser();
                            UserProfileProto.PARSER = parser1;
                        }
                    }
                    return parser1;
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                // Case 7 falls through to return null.
                break;
            default:
                com.appsflyer.internal.n.b();
                break;
        }
        return null;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }
}
