/*
 * Represents a Java Class as a reflected Kotlin class, deriving names, instance checks,
 * constructors, properties, functions and class IDs from the wrapped jClass. Descriptor-based
 * queries go through data, a TypeRef built on first access through LazyFactory. getClassId maps
 * arrays, void and primitives to built-in IDs and other classes through a Java-to-Kotlin mapping,
 * while equality and hashing both go through ClassMappings.toObjectType.
 */
package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ClassHolder extends RequestContext implements KClassRef, Marker10 {
    /**
     * Fully qualified names, as strings, of each class ID in BuiltInClassIds.ALL, filled once when
     * the class loads.
     */
    public static final HashSet BUILT_IN_NAMES;
    public final Class jClass;

    public final LazyValue data;

    static {
        Iterable iterable = BuiltInClassIds.ALL;
        HashSet hashSet = new HashSet();
        for (ClassId2 classId : (Iterable<ClassId2>) iterable) {
            hashSet.add(classId.asSingleFqName().unsafe.toString());
        }
        BUILT_IN_NAMES = hashSet;
    }

    public ClassHolder(Class cls) {
        this.jClass = cls;
        this.data = LazyFactory.lazy(LazyMode.PUBLICATION, new ClassHolderDataFactory(this, 0));
    }

    /**
     * Builds a final CLASS descriptor named by the class ID's short name, placed in an empty
     * package fragment for the ID's package, with the built-in Any default type as supertype;
     * initialize is given a SyntheticMemberScope over the same storage manager before the
     * descriptor is returned.
     */
    public static SyntheticClassDescriptor createSyntheticClass(ClassId2 classId, RuntimeModuleData moduleData) {
        DeserializationParts parts = moduleData.deserialization;
        StorageManager storageManager = parts.storageManager;
        SyntheticClassDescriptor descriptor = new SyntheticClassDescriptor(
                new EmptyPackageFragment(parts.module, classId.packageFqName, 0), classId.getShortClassName(),
                ModalityKind.FINAL, ClassKind.CLASS,
                (Collection) kotlin.collections.a.c(parts.module.getBuiltIns().getBuiltInClassByName("Any").getDefaultType()),
                storageManager);
        descriptor.initialize(new SyntheticMemberScope(storageManager, descriptor), EmptySetHolder.INSTANCE, null);
        return descriptor;
    }

    @Override // app.core.KClassRef
    public String getQualifiedName() {
        TypeRef typeRef = (TypeRef) this.data.getValue();
        PropertyRef property = TypeRef.PROPERTIES[3];
        return (String) typeRef.qualifiedName.invoke();
    }

    @Override // app.core.KClassRef
    public Class getJClass() {
        return this.jClass;
    }

    /**
     * Only another ClassHolder can be equal; both sides are mapped through
     * ClassMappings.toObjectType before comparing, and hashCode uses the same mapping so equal
     * holders hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ClassHolder) && ClassMappings.toObjectType(this).equals(ClassMappings.toObjectType((KClassRef) obj));
    }

    /**
     * Classes with an entry in functionArities are checked with TypeCasts.isFunctionOfArity using
     * that number. Others are checked against their primitiveToWrapper entry if one exists, else
     * jClass itself; Class.isInstance on a primitive class is false for every object, so the
     * lookup must come first.
     */
    @Override // app.core.KClassRef
    public boolean isInstance(Object obj) {
        Map map = ClassReflectionUtils.functionArities;
        Class cls = this.jClass;
        Integer num = (Integer) map.get(cls);
        if (num != null) {
            return TypeCasts.isFunctionOfArity(num.intValue(), obj);
        }
        Class cls2 = (Class) ClassReflectionUtils.primitiveToWrapper.get(cls);
        if (cls2 == null) {
            cls2 = cls;
        }
        return cls2.isInstance(obj);
    }

    /**
     * Without class metadata the answer is false. Otherwise the flags are shifted right by
     * mask.first, the low mask.current bits kept and compared with mask.limit; for example with
     * first 5, current 1 and limit 1, flags 32 gives (32 >>> 5) & 1 = 1, so isValue returns true.
     */
    @Override // app.core.Marker10
    public boolean isValue() {
        TypeRef data = (TypeRef) this.data.getValue();
        ClassMetadata metadata = (ClassMetadata) data.metadata.getValue();
        if (metadata != null) {
            FlagField flag = ClassFlagFields.valueClassFlag;
            PropertyRef prop = ClassFlagFields.PROPERTIES[14];
            flag.getClass();
            prop.getClass();
            Progress mask = (Progress) flag.range;
            int flags = ((Number) ((IntPropertyGetter) flag.getter).get(metadata)).intValue();
            return ((flags >>> mask.first) & ((1 << mask.current) - 1)) == mask.limit;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ClassMappings.toObjectType(this).hashCode();
    }

    @Override // app.core.KClassRef
    public String getSimpleName() {
        TypeRef typeRef = (TypeRef) this.data.getValue();
        PropertyRef property = TypeRef.PROPERTIES[2];
        return (String) typeRef.simpleName.invoke();
    }

    /**
     * Interfaces and objects report an empty collection; other kinds return the descriptor's
     * constructors.
     */
    @Override // app.core.RequestContext
    public Collection getConstructorDescriptors() {
        ClassDescriptor descriptor = getDescriptor();
        if (descriptor.getKind() != ClassKind.INTERFACE && descriptor.getKind() != ClassKind.OBJECT) {
            Collection constructors = descriptor.getConstructors();
            constructors.getClass();
            return constructors;
        }
        return EmptyCollections.INSTANCE;
    }

    /**
     * Variables with this name are gathered from the default type's member scope and from the
     * static scope, both looked up with FROM_REFLECTION, and the two results are passed to
     * CollectionsKt.V; getFunctions does the same for functions.
     */
    @Override // app.core.RequestContext
    public Collection getProperties(KeyCodec name) {
        MemberScope memberScope = getDescriptor().getDefaultType().getMemberScope();
        LookupSource source = LookupSource.FROM_REFLECTION;
        Collection members = memberScope.getContributedVariables(name, source);
        MemberScope staticScope = getDescriptor().getStaticScope();
        staticScope.getClass();
        return CollectionsKt.V(members, (Iterable) staticScope.getContributedVariables(name, source));
    }

    @Override // app.core.RequestContext
    public PropertyDescriptorRef getLocalProperty(int i) {
        Class cls = this.jClass;
        // A DefaultImpls class nested in an interface defers to the holder of that interface, so
        // local properties are looked up on the interface's own metadata.
        if (cls.getSimpleName().equals("DefaultImpls")) {
            Class declaringClass = cls.getDeclaringClass();
            if (declaringClass != null && declaringClass.isInterface()) {
                return ((ClassHolder) ReflectionFactory.instance.getKotlinClass(declaringClass)).getLocalProperty(i);
            }
        }
        ClassDescriptor descriptor = getDescriptor();
        DeserializedClass deserialized;
        if (descriptor instanceof DeserializedClass) {
            deserialized = (DeserializedClass) descriptor;
        } else {
            deserialized = null;
        }
        // Only deserialized classes carry a class proto; index i selects the classLocalVariable
        // extension entry, and a missing entry or any other descriptor kind gives null.
        if (deserialized != null) {
            ClassProto classProto = deserialized.classProto;
            ProtoExtension extension = JvmProtoExtensions.classLocalVariable;
            extension.getClass();
            PropertyProto proto = (PropertyProto) ProtoExtensionUtils.getExtensionOrNull(classProto, extension, i);
            if (proto != null) {
                DeserializationContext context = deserialized.context;
                return (PropertyDescriptorRef) TypeMapper.deserializeToDescriptor(cls, proto,
                        (NameResolver) context.nameResolver, (TypeTable) context.typeTable,
                        deserialized.metadataVersion, LocalPropertyReader.INSTANCE);
            }
        }
        return null;
    }

    @Override // app.core.RequestContext
    public Collection getFunctions(KeyCodec name) {
        MemberScope memberScope = getDescriptor().getDefaultType().getMemberScope();
        LookupSource source = LookupSource.FROM_REFLECTION;
        Collection members = memberScope.getContributedFunctions(name, source);
        MemberScope staticScope = getDescriptor().getStaticScope();
        staticScope.getClass();
        return CollectionsKt.V(members, (Iterable) staticScope.getContributedFunctions(name, source));
    }

    @Override
    public String toString() {
        ClassId2 classId = getClassId();
        QualifiedName packageName = classId.packageFqName;
        // The package part is produced only for a non-root package; a class in the root package
        // yields "class " followed by its relative name form.
        String string = !packageName.unsafe.isRoot() ? StringBuilderUtils.withTrailingChar(new StringBuilder(), packageName.unsafe.value, '.') : "";
        String string2 = classId.relativeClassName.unsafe.value;
        return "class " + (string + kotlin.text.c.k(string2, '.', '$'));
    }

    /**
     * Arrays with a primitive component map into the built-ins package under the primitive's array
     * type name, while other arrays such as String[] share the generic Array class ID. void maps
     * to Unit and other primitives to their built-in type name; anything else gets its reflected
     * class ID, replaced by the Java-to-Kotlin mapping when the ID is not local and a mapping
     * exists.
     */
    public ClassId2 getClassId() {
        ClassId2 unit = StandardClassIds.UNIT;
        Class cls = this.jClass;
        boolean array = cls.isArray();
        PrimitiveKind primitive = null;
        if (array) {
            Class componentType = cls.getComponentType();
            componentType.getClass();
            if (componentType.isPrimitive()) {
                primitive = JvmPrimitiveKind.forName(componentType.getSimpleName()).getPrimitiveType();
            }
            if (primitive != null) {
                return new ClassId2(BuiltInNames.BUILT_INS_PACKAGE, primitive.arrayTypeName);
            }
            QualifiedName arrayName = StandardFqNames.array.toSafe();
            return new ClassId2(arrayName.parent(), arrayName.unsafe.shortName());
        }
        if (cls.equals(void.class)) {
            return StandardClassIds.UNIT;
        }
        if (cls.isPrimitive()) {
            primitive = JvmPrimitiveKind.forName(cls.getSimpleName()).getPrimitiveType();
        }
        if (primitive != null) {
            return new ClassId2(BuiltInNames.BUILT_INS_PACKAGE, primitive.typeName);
        }
        ClassId2 classId = ClassReflectionUtils.getClassId(cls);
        if (!classId.isLocal) {
            String prefix = JavaClassMapping.prefix;
            ClassId2 mapped = JavaClassMapping.mapJavaToKotlin(classId.asSingleFqName());
            if (mapped != null) {
                return mapped;
            }
        }
        return classId;
    }

    /**
     * Forces the lazy data and returns its descriptor; the descriptor-based queries above all go
     * through here.
     */
    public ClassDescriptor getDescriptor() {
        return ((TypeRef) this.data.getValue()).getDescriptor();
    }
}
