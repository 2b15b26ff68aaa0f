/*
 * Builds a ProfileRecord message by writing the timestamp, nickname and email into the builder's
 * message instance; each setter first calls ensureInstanceMutable and then writes one field.
 */
package app.core;

public final class UserProfileBuilder extends MessageBuilder2 {

    public final void setTimestamp(long timestamp) {
        ensureInstanceMutable();
        ProfileRecord.setTimestamp((ProfileRecord) messageInstance, timestamp);
    }

    public final void setNickname(String value) {
        ensureInstanceMutable();
        ProfileRecord.setNickname((ProfileRecord) messageInstance, value);
    }

    public final void setEmail(String value) {
        ensureInstanceMutable();
        ProfileRecord.setEmail((ProfileRecord) messageInstance, value);
    }

    public UserProfileBuilder(StateHolderOwner stateHolderOwner) {
        super(stateHolderOwner);
    }
}
