/*
 * A class descriptor that records a variant number but returns MemberScopes.EMPTY as its layout
 * spec for every variant.
 */
package app.core;

public final class VariantLayoutSpec extends ClassDescriptorBase {
    public final int variant;

    public VariantLayoutSpec(ModuleDescriptor module, ClassId classId, int variant) {
        super(module, classId);
        this.variant = variant;
    }

    @Override
    public final MemberScope getLayoutSpec() {
        return MemberScopes.EMPTY;
    }
}
