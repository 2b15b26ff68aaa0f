/*
 * Creates Kotlin reflection objects for class, property and function references, and renders
 * lambda signatures from their Kotlin metadata. Class facades and declaration containers come from
 * two shared per-class caches that compute a value on a miss and keep the first result stored.
 * Every reference factory finds its owner through ownerAsKotlinPackage, which falls back to a
 * shared local-declarations container. renderLambdaSignature decodes the lambda class's metadata
 * into a function descriptor and prints it, and defers to the parent's rendering when no metadata
 * or resolved function is available.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class KotlinReflectionFactory extends ReflectionFactoryBase {
    public KotlinReflectionFactory() {
        super(0);
    }

    @Override
    public final ClassHolder getClassFacade(Class declaringClass) {
        ClassValueCache holders = ClassFacadeAdapter.holderCache;
        declaringClass.getClass();
        ClassValueCache cache = ClassFacadeAdapter.holderCache;
        cache.getClass();
        // Computes the value once per class and keeps whichever value was stored first.
        ConcurrentHashMap values = (ConcurrentHashMap) cache.values;
        Object value = values.get(declaringClass);
        if (value == null) {
            value = ((Function1) cache.compute).invoke(declaringClass);
            // If two threads miss at once, putIfAbsent keeps the first stored value and the other
            // thread adopts it. Callers for one class therefore share one instance, though compute
            // may run more than once.
            Object previous = values.putIfAbsent(declaringClass, value);
            if (previous != null) {
                value = previous;
            }
        }
        // The cast assumes the holder cache's compute function builds ClassHolderImpl values.
        value.getClass();
        return (ClassHolderImpl) value;
    }

    @Override
    public final DeclarationContainer getDeclarationContainer(Class jClass) {
        ClassValueCache holders = ClassFacadeAdapter.holderCache;
        jClass.getClass();
        // Same compute-once lookup as getClassFacade, but on the separate container cache.
        ClassValueCache cache = ClassFacadeAdapter.containerCache;
        cache.getClass();
        ConcurrentHashMap values = (ConcurrentHashMap) cache.values;
        Object value = values.get(jClass);
        if (value == null) {
            value = ((Function1) cache.compute).invoke(jClass);
            Object previous = values.putIfAbsent(jClass, value);
            if (previous != null) {
                value = previous;
            }
        }
        return (DeclarationContainer) value;
    }

    public static KotlinPackage ownerAsKotlinPackage(CallableOwner callableOwner) {
        DeclarationContainer owner = callableOwner.getOwner();
        // Only KotlinPackage owners are kept. Any other owner is replaced by the shared
        // local-declarations instance.
        if (owner instanceof KotlinPackage) {
            return (KotlinPackage) owner;
        }
        return LocalDeclarations.instance;
    }

    @Override
    public final String renderFunction(Lambda lambda) {
        // Lambdas are rendered the same way as any function with an arity.
        return renderLambdaSignature(lambda);
    }

    @Override
    public final String renderLambdaSignature(ArityFunction function) {
        try {
            Metadata metadata = function.getClass().getAnnotation(Metadata.class);
            PropertyReferenceImpl reflection = null;
            if (metadata != null) {
                String[] readStrings = metadata.d1();
                // An empty d1 array is treated like missing metadata, which leads to the parent's
                // rendering.
                if (readStrings.length == 0) {
                    readStrings = null;
                }
                if (readStrings != null) {
                    String[] strings = metadata.d2();
                    ExtensionRegistry registry = ProtoBufUtil.extensionRegistry;
                    strings.getClass();
                    // d1 is decoded to bytes, and this one stream is read twice. The name resolver
                    // is read first, which leaves the stream at the class message parsed next.
                    ByteArrayInputStream input = new ByteArrayInputStream(BitEncoding.decodeBytes(readStrings));
                    ExtensionRegistry registry1 = ProtoBufUtil.extensionRegistry;
                    NameResolver nameResolver = ProtoBufUtil.readNameResolver(input, strings);
                    ExtensionRegistry extensionRegistry = ProtoBufUtil.extensionRegistry;
                    JsonParser parserForType = ProtoClass.PARSER;
                    parserForType.getClass();
                    CodedInputStream codedInputStream = new CodedInputStream(input);
                    // The message is parsed partially so that required fields can be checked
                    // separately below.
                    ProtoMessage protoMessage = (ProtoMessage) parserForType.parsePartialFrom(codedInputStream, extensionRegistry);
                    boolean strict = false;
                    try {
                        if (false) {
                            throw (InvalidProtocolBuffer) null;
                        }
                        // The stream must end on tag 0, meaning the message closed cleanly. On
                        // failure the partial message is attached to the exception.
                        codedInputStream.checkLastTagWas(0);
                    } catch (InvalidProtocolBuffer e) {
                        e.unfinishedMessage = protoMessage;
                        throw e;
                    }
                    // A message missing required fields is reported as InvalidProtocolBuffer
                    // carrying the partial message.
                    if (!protoMessage.isInitialized()) {
                        Throwable error = new UninitializedMessageError();
                        InvalidProtocolBuffer invalidProtocolBuffer = new InvalidProtocolBuffer(error.getMessage());
                        invalidProtocolBuffer.unfinishedMessage = protoMessage;
                        throw invalidProtocolBuffer;
                    }
                    ProtoClass protoClass = (ProtoClass) protoMessage;
                    // The version numbers come from mv, and bit 8 of xi sets the boolean flag.
                    MetadataVersion metadataVersion = new MetadataVersion(metadata.mv(), (metadata.xi() & 8) != 0 ? true : strict);
                    // A missing typeTable makes requireNonNull throw, and the catch below rethrows
                    // that exception.
                    FunctionDescriptorImpl deserializeFunction = (FunctionDescriptorImpl) DeserializerUtil.deserializeFunction(function.getClass(), protoClass, nameResolver, new TypeTable(Objects.requireNonNull(protoClass.typeTable)), metadataVersion, DeserializationSettings.INSTANCE);
                    // The deserialized function gets the local-declarations owner, as lambdas are
                    // not members of a package.
                    reflection = new PropertyReferenceImpl(LocalDeclarations.instance, deserializeFunction);
                }
            }
            if (reflection != null) {
                // A null resolution also falls through to the parent's rendering.
                PropertyReferenceImpl resolved = DeserializerUtil.resolveFunction(reflection);
                if (resolved != null) {
                    DescriptorRenderer descriptorRenderer = RenderingUtil.renderer;
                    FunctionDescriptor descriptor = resolved.getDescriptor();
                    descriptor.getClass();
                    StringBuilder builder = new StringBuilder();
                    RenderingUtil.renderHeader(builder, descriptor);
                    List valueParameters = descriptor.getValueParameters();
                    valueParameters.getClass();
                    // Parameters are joined with ", " inside parentheses by ParameterRenderer,
                    // after the header. " -> " and the rendered return type follow, so a
                    // two-parameter function prints as header, then (first, second) -> ReturnType.
                    CollectionsKt.L((Iterable) valueParameters, builder, ", ", "(", ")", ParameterRenderer.INSTANCE, 48);
                    StringBuilder builder1 = builder.append(" -> ");
                    KotlinTypeRef returnType = descriptor.getReturnType();
                    returnType.getClass();
                    return builder1.append(RenderingUtil.renderer.renderType(returnType)).toString();
                }
            }
            return super.renderLambdaSignature(function);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through rethrowUnchecked. That call
            // never returns, so the throw keyword here only ends the statement.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final PropertyReference createPropertyReference(PropertyRef reference) {
        Object companion = PropertyReferenceImpl.Companion;
        KotlinPackage owner = ownerAsKotlinPackage(reference);
        String name = reference.getName();
        String signature = reference.getSignature();
        Object boundReceiver = reference.getBoundReceiver();
        // A null name or signature throws NullPointerException here. The fourth constructor
        // argument is always null.
        name.getClass();
        signature.getClass();
        return new PropertyReferenceImpl(owner, name, signature, null, boundReceiver);
    }

    @Override
    public final PropertyReference0 createPropertyReference0(PropertyRef0 reference) {
        // Owner, name, signature and bound receiver are passed straight through, without the null
        // checks made in createPropertyReference.
        PropertyReference0Impl propertyReference0Impl = new PropertyReference0Impl(ownerAsKotlinPackage(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
        return propertyReference0Impl;
    }

    @Override
    public final MutablePropertyReference createMutablePropertyReference(MutablePropertyRef reference) {
        // Same pass-through shape as createPropertyReference0, here for mutable properties. The
        // two reference factories below follow the same shape.
        MutablePropertyReferenceImpl mutablePropertyReferenceImpl = new MutablePropertyReferenceImpl(ownerAsKotlinPackage(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
        return mutablePropertyReferenceImpl;
    }

    @Override
    public final MutablePropertyReference0 createMutablePropertyReference0(MutablePropertyRef0 reference) {
        MutablePropertyReference0Impl mutablePropertyReference0Impl = new MutablePropertyReference0Impl(ownerAsKotlinPackage(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
        return mutablePropertyReference0Impl;
    }

    @Override
    public final KFunctionReference createFunctionReference(FunctionRef reference) {
        FunctionReferenceImpl functionReferenceImpl = new FunctionReferenceImpl(ownerAsKotlinPackage(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
        return functionReferenceImpl;
    }

    @Override
    public final MutableFunctionReference createMutableFunctionReference(MutableFunctionRef reference) {
        MutableFunctionReferenceImpl mutableFunctionReferenceImpl = new MutableFunctionReferenceImpl(ownerAsKotlinPackage(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
        return mutableFunctionReferenceImpl;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing and the original throwable
        // propagates as it is. The RuntimeException return type lets callers put throw in front of
        // the call.
        throw (T) thrown;
    }
}
