/*
 * A value object that names one conversation for training, so instances can serve as map keys or
 * set members.
 */
package app.core;

/**
 * Training action identified only by its conversation id, which alone drives equals and hashCode.
 */
public final class ShowTraining extends TrainingAction {
    public final long conversationId;

    public ShowTraining(long conversationId) {
        this.conversationId = conversationId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test also rejects null, and because the class is final it matches exactly
        // this type, keeping equals symmetric.
        if (!(object instanceof ShowTraining)) {
            return false;
        }
        ShowTraining showTraining = (ShowTraining) object;
        return this.conversationId == showTraining.conversationId;
    }

    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so ids differing only in the high half
        // still spread.
        return Long.hashCode(this.conversationId);
    }

    public String toString() {
        return HashUtil.appendLong(new StringBuilder("ShowTraining(conversationId="), this.conversationId, ')');
    }
}
