/*
 * Defines three reminder kinds, each with a numeric id, a name, a key that may differ from the
 * name, and an enabled flag; only PaywallClosed is disabled.
 */
package app.core;

public enum ReminderType {
    TrialReminder(71254, "TrialReminder", "reminder_hope_you_like", true),
    EveryDay(71255, "EveryDay", "EveryDay", true),
    PaywallClosed(71256, "PaywallClosed", "PaywallClosed", false);

    public final int id;
    public final String name;
    public final String key;
    public final boolean enabled;

    ReminderType(final int id, final String name, final String key, final boolean enabled) {
        this.name = name;
        this.id = id;
        this.enabled = enabled;
        this.key = key;
    }

}
