/*
 * Message type with four repeated fields, two int lists and two object lists, whose single default
 * instance is registered at class load. The static add methods make a list mutable before adding,
 * the clear methods reset it to a shared EMPTY list, and dynamicMethod answers numbered requests
 * for instances, builders, schema and parser.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SettingsProto2 extends StateHolderOwner {
    private static final SettingsProto2 DEFAULT_INSTANCE;
    /**
     * volatile, so a parser published inside the synchronized block is seen fully built by threads
     * that read it without the lock.
     */
    private static volatile MessageParser PARSER;
    // field names are resolved reflectively by the message schema
    private IntListField zze = IntArrayListField.EMPTY;
    private IntListField zzf = IntArrayListField.EMPTY;
    private ListField zzg = ArrayListField.EMPTY;
    private ListField zzh = ArrayListField.EMPTY;

    static {
        // Built and registered at class load, so newBuilder and every dynamicMethod case that uses
        // DEFAULT_INSTANCE find it set.
        SettingsProto2 settingsProto = new SettingsProto2();
        DEFAULT_INSTANCE = settingsProto;
        StateHolderOwner.registerDefaultInstance(SettingsProto2.class, settingsProto);
    }

    /**
     * A list whose mutable flag is false is first replaced by a copy stored back into the field,
     * so the old list is never written and later adds reuse the copy.
     */
    public static void addAllItems(SettingsProto2 settingsProto2, Iterable iterable) {
        IntListField list = settingsProto2.zze;
        if (!((AbstractListField) list).mutable) {
            list = StateHolderOwner.copyIntList(list);
            settingsProto2.zze = list;
        }
        MessageBase.addAll(iterable, list);
    }

    public static void addFirst(SettingsProto2 settingsProto2, List items) {
        IntListField list = settingsProto2.zzf;
        if (!((AbstractListField) list).mutable) {
            list = StateHolderOwner.copyIntList(list);
            settingsProto2.zzf = list;
        }
        MessageBase.addAll(items, list);
    }

    public static void addGroups(SettingsProto2 settingsProto2, ArrayList arrayList) {
        ListField list = settingsProto2.zzg;
        if (!((AbstractListField) list).mutable) {
            list = StateHolderOwner.copyList(list);
            settingsProto2.zzg = list;
        }
        MessageBase.addAll(arrayList, list);
    }

    public static void addSecond(SettingsProto2 settingsProto2, Iterable iterable) {
        ListField list = settingsProto2.zzh;
        if (!((AbstractListField) list).mutable) {
            list = StateHolderOwner.copyList(list);
            settingsProto2.zzh = list;
        }
        MessageBase.addAll(iterable, list);
    }

    /**
     * Clearing swaps in the shared EMPTY list rather than emptying the current one, so the next
     * add checks the mutable flag again.
     */
    public static void clearFirst(SettingsProto2 settingsProto2) {
        settingsProto2.zzf = IntArrayListField.EMPTY;
    }

    public static void clearGroups(SettingsProto2 settingsProto2) {
        settingsProto2.zzg = ArrayListField.EMPTY;
    }

    public static void clearItems(SettingsProto2 settingsProto2) {
        settingsProto2.zze = IntArrayListField.EMPTY;
    }

    public static void clearSecond(SettingsProto2 settingsProto2) {
        settingsProto2.zzh = ArrayListField.EMPTY;
    }

    public static SettingsProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoBuilder2 newBuilder() {
        return (ProtoBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i is shifted down by one to index MethodSwitch.ORDINALS, whose value picks the case; an
        // ordinal outside 1 to 7 calls n.b() and returns null.
        switch (MethodSwitch.ORDINALS[i - 1]) {
            case 1:
                return new SettingsProto2();
            case 2:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 3:
                // Case 3 describes the schema, listing ItemSetting and ListSetting as classes
                // among the field entries.
                Object[] objArr = {"", "", "", ItemSetting.class, "", ListSetting.class};
                SettingsProto2 settingsProto2 = DEFAULT_INSTANCE;
                return new MessageInfo(settingsProto2, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                // The field is read again under the class lock, so only one DefaultParser is
                // created even when several threads arrive at once.
                if (parser == null) {
                    synchronized (SettingsProto2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }

    public final int getFirstCount() {
        return this.zzf.size();
    }

    /**
     * The list getters return the field objects themselves, not copies.
     */
    public final List getFirstList() {
        return this.zzf;
    }

    public final int getGroupsCount() {
        return this.zzg.size();
    }

    public final ListField getGroupsList() {
        return this.zzg;
    }

    public final int getItemsCount() {
        return this.zze.size();
    }

    public final List getItemsList() {
        return this.zze;
    }

    public final int getSecondCount() {
        return this.zzh.size();
    }

    public final ListField getSecondList() {
        return this.zzh;
    }
}
