/*
 * Mutable builder for a ToggleSettingsProto message, exposing seven boolean setters. Each setter
 * first calls ensureInstanceMutable and only then writes its flag into messageInstance through the
 * matching static ToggleSettingsProto setter, so the write goes to whatever instance that call
 * leaves in place. The constructor only passes the owner up to MessageBuilder.
 */
package app.core;

public final class ToggleSettings extends MessageBuilder {
    public final void setFirstToggle(boolean z) {
        // Keep this call ahead of the write in any added setter; messageInstance is read after it,
        // so skipping it writes to the instance held before.
        ensureInstanceMutable();
        ToggleSettingsProto.setFirstToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setSecondToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setSecondToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setThirdToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setThirdToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setFourthToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setFourthToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setFifthToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setFifthToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setSixthToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setSixthToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public final void setSeventhToggle(boolean z) {
        ensureInstanceMutable();
        ToggleSettingsProto.setSeventhToggle((ToggleSettingsProto) this.messageInstance, z);
    }

    public ToggleSettings(StateHolderOwner stateHolderOwner) {
        super(stateHolderOwner);
    }
}
