/*
 * Interface combining DescriptorOwner and DescriptorExtension that exposes its Descriptor.
 */
package app.core;

public interface DisposableLink extends DescriptorOwner, DescriptorExtension {
    Descriptor getDescriptor();
}
