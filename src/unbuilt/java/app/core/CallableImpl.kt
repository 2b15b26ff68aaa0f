/*
 * Base for a reflected property identified by container, name, mapped signature and an optional
 * bound receiver. The descriptor sits in a soft cache and the backing field in a lazy value, each
 * backed by a PropertyInitializer. Subclasses supply the getter, from which caller is taken.
 * findJavaMember returns either a delegate method looked up in the container or that lazily found
 * field.
 */
package app.core

import java.lang.reflect.Field
import java.lang.reflect.Member

abstract class CallableImpl(
    final override val container: DeclarationContainer,
    final override val name: String,
    val signature: String,
    descriptorInitialValue: PropertyDescriptor?,
    val rawBoundReceiver: Any?
) : TypeOwner(), ReflectedProperty {

    val javaField: LazyValue = Lazies.create(LazyMode.PUBLICATION, PropertyInitializer(this, 0))

    /**
     * Seeded with the constructor's descriptor, which the secondary constructor always supplies;
     * descriptor reads this cache and casts the result to ResolvedPropertyDescriptor.
     */
    val descriptorCache: SoftLazyValue = SoftLazies.lazySoft(descriptorInitialValue, PropertyInitializer(this, 1))

    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : this(
        container,
        descriptor.name.asString(),
        PropertySignatureMapper.mapPropertySignature(descriptor).asString(),
        descriptor,
        BoundReceivers.NO_RECEIVER
    )

    /**
     * Equality needs all four identity parts, including the raw receiver, so a bound and an
     * unbound reference to the same property are not equal.
     */
    final override fun equals(other: Any?): Boolean {
        val that = PropertyCasts.asCallableImpl(other) ?: return false
        return container == that.container && name == that.name && signature == that.signature &&
            rawBoundReceiver == that.rawBoundReceiver
    }

    /**
     * The hash combines container, name and signature but leaves out the receiver; equal objects
     * still hash equally, and objects differing only by receiver share a hash.
     */
    final override fun hashCode(): Int {
        val containerHash = container.hashCode() * 31
        val withName = SharedOutlines.hashString(name, containerHash, 31)
        return signature.hashCode() + withName
    }

    final override val isSuspend: Boolean
        get() = false

    final override val caller: Caller
        get() = getter.caller

    final override val defaultCaller: Caller?
        get() {
            // the getter is still resolved, but there is no default caller
            getter
            return null
        }

    /**
     * Identity check against the marker the secondary constructor passes, so properties built from
     * a descriptor alone are unbound.
     */
    final override val isBound: Boolean
        get() = rawBoundReceiver !== BoundReceivers.NO_RECEIVER

    /**
     * Returns null for a non-delegated property. For a KotlinPropertySignature whose proto flags
     * have bit 0x10, it looks up the delegate method by its resolved name and descriptor only when
     * its flags have bits 1 and 2, else returns null; any other delegated case falls back to the
     * lazy field.
     */
    fun findJavaMember(): Member? {
        if (!descriptor.isDelegated()) {
            return null
        }
        val signature = PropertySignatureMapper.mapPropertySignature(descriptor)
        if (signature is KotlinPropertySignature) {
            val nameResolver = signature.nameResolver
            val proto = signature.proto
            if ((proto.flags and 0x10) == 16) {
                val delegateMethod = proto.delegateMethod
                val flags = delegateMethod.flags
                if ((flags and 1) == 1 && (flags and 2) == 2) {
                    val string = nameResolver.getString(delegateMethod.name)
                    val string2 = nameResolver.getString(delegateMethod.desc)
                    return container.findMethodBySignature(string, string2)
                }
                return null
            }
        }
        return javaField.getValue() as Field?
    }

    val boundReceiver: Any?
        get() = ReceiverCoercion.coerce(rawBoundReceiver, descriptor)

    final override fun toString(): String = PropertyRenderer.renderProperty(descriptor)

    final override val descriptor: ResolvedPropertyDescriptor
        get() = descriptorCache.invoke() as ResolvedPropertyDescriptor

    abstract val getter: PropertyGetter

    companion object {
        @JvmField
        val MARKER = Any()
    }
}
