/*
 * Holds two channel references built at class load from the primary and secondary channel ids.
 * Class loading fails with NullPointerException if either id is null.
 */
package app.core;

import java.util.Objects;

public abstract class NotificationChannels {
   public static final ChannelRef primaryChannel = new ChannelRef(Objects.requireNonNull(ChannelIds.PRIMARY));
   public static final ChannelRef secondaryChannel = new ChannelRef(Objects.requireNonNull(ChannelIds.SECONDARY));
}
