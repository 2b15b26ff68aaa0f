/*
 * Lists three version requirement kinds, each with a fixed code from 0 to 2 that getCode returns.
 */
package app.core;

public enum VersionRequirementKind implements NumberedEnum {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);
    
    public final int value;

    private VersionRequirementKind(int index) {
        this.value = index;
    }

    @Override // app.core.NumberedEnum
    public final int getCode() {
        return this.value;
    }
}
