/*
 * Computes one piece of reflective data about owner's Java class when invoked, with mode choosing
 * which: 0 gives subclasses, 1 nested classes, 2 the object or companion instance, 3 type
 * parameters, and any other value supertypes. Branches read holder.metadata or holder.descriptor
 * and wrap the Java classes they load through KClasses.factory. When metadata is absent, branches
 * 0 and 1 fall back to plain Java reflection. As a no-argument function, an instance can be stored
 * and called later, so nothing is computed until invoke.
 */
package app.core

import java.lang.reflect.Method

class ClassMetadataLoader(
    val holder: TypeRef,
    val owner: ClassHolder,
    val mode: Int
) : () -> Any? {

    /**
     * The two-argument form swaps the parameter order and always selects mode 0, the subclass
     * list.
     */
    constructor(owner: ClassHolder, holder: TypeRef) : this(holder, owner, 0)

    override fun invoke(): Any? {
        val thisClass = owner.jClass

        return when (mode) {
            0 -> loadSubclasses(thisClass)
            1 -> loadNestedClasses(thisClass)
            2 -> loadObjectInstance(thisClass)
            3 -> loadTypeParameters()
            else -> loadSupertypes()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadSubclasses(thisClass: Class<*>): Any {
        val loader = ClassLoaderUtils.safeClassLoader(thisClass)
        val metadata = holder.metadata.value as ClassMetadata?
        if (metadata != null) {
            // Names that fail to load are dropped by mapNotNull rather than failing the whole
            // call, so the result can be shorter than subclassNames.
            return metadata.subclassNames.mapNotNull { name ->
                ClassLoading.tryLoadClass(loader, ClassIds.fromString(name), 0)
                    ?.let { KClasses.factory.getOrCreate(it) }
            }
        }

        // Without metadata, ask the class itself through the cached reflection methods
        val flagMethod = ClassReflectionCache.getInstance().flagMethod as Method?
        val flag = if (flagMethod == null) null else flagMethod.invoke(thisClass) as Boolean
        // The flag is null when the cached method is missing, hence the comparison to true; a null
        // class array from the second method yields an empty list.
        if (flag == true) {
            val classesMethod = ClassReflectionCache.getInstance().classesMethod as Method?
            val classes = if (classesMethod == null) null else classesMethod.invoke(thisClass) as Array<Class<*>>
            return classes?.map { ClassMapping.toKotlinClass(it) } ?: emptyList<Any>()
        }

        return emptyList<Any>()
    }

    private fun loadNestedClasses(thisClass: Class<*>): Any {
        val metadata = holder.metadata.value as ClassMetadata?

        return if (metadata != null) {
            val classId = ClassIds.fromString(metadata.name)
            val loader = ClassLoaderUtils.safeClassLoader(thisClass)
            // Each nested name is resolved under the class id built from metadata.name, and
            // unloadable ones are skipped.
            metadata.nestedClassNames.mapNotNull { name ->
                ClassLoading.tryLoadClass(loader, classId.createNestedClassId(Name.guessByFirstCharacter(name)), 0)
                    ?.let { KClasses.factory.getOrCreate(it) }
            }
        } else {
            // With no metadata, the result is simply Java's declared member classes, each wrapped.
            thisClass.declaredClasses.map { KClasses.factory.getOrCreate(it) }
        }
    }

    private fun loadObjectInstance(thisClass: Class<*>): Any? {
        val metadata = holder.metadata.value as ClassMetadata?

        if (metadata == null ||
            (ClassFlags.kind(metadata) != ClassType.OBJECT && ClassFlags.kind(metadata) != ClassType.COMPANION_OBJECT)
        ) {
            // Only objects and companion objects have an instance; any other kind, or missing
            // metadata, gives null.
            return null
        }

        // A companion whose short name is not in ENUM_MEMBER_NAMES is read from a static field on
        // the enclosing class, named by the last segment of metadata.name; for example,
        // a/B.Companion gives the field Companion. Every other object is read from its own
        // INSTANCE field.
        val field = if (ClassFlags.kind(metadata) == ClassType.COMPANION_OBJECT &&
            ClassIds.fromString(metadata.name).shortClassName() !in JvmStructureUtils.ENUM_MEMBER_NAMES
        ) {
            val containingClass = thisClass.enclosingClass
            val name = metadata.name
            // A leading dot is reported as a local class and returns null instead of looking up a
            // field.
            if (name.startsWith(".")) {
                Failures.unsupported("Local class is not supported: $name")
                return null
            }

            containingClass.getDeclaredField(name.substringAfterLast('/').substringAfterLast('.'))
        } else {
            thisClass.getDeclaredField("INSTANCE")
        }

        // get(null) reads a static field, and !! makes a null value throw.
        return field.get(null)!!
    }

    private fun loadTypeParameters(): Any {
        return holder.descriptor.declaredTypeParameters.map { typeParameter ->
            KTypeParameterImpl(owner, typeParameter)
        }
    }

    private fun loadSupertypes(): Any {
        val supertypes = holder.descriptor.typeConstructor.supertypes

        val result = ArrayList<KTypeImpl>(supertypes.size)

        for (type in supertypes) {
            result.add(
                KTypeImpl(
                    type,
                    SupertypeJavaTypeProvider(type, holder, owner, 1)
                )
            )
        }

        val descriptor = holder.descriptor

        // Any and Nothing never receive the implicit Any supertype, which stops Any from listing
        // itself.
        if (!BuiltInTypes.isClass(descriptor, BuiltInNames.ANY) && !BuiltInTypes.isClass(descriptor, BuiltInNames.NOTHING)) {
            // Adds the default supertype when there is none or every supertype is an interface or annotation class
            val onlyInterfaces = result.all {
                val kind = TypeDescriptors.classDescriptorOf(it.type).kind
                kind == ClassKind.INTERFACE || kind == ClassKind.ANNOTATION_CLASS
            }

            if (onlyInterfaces) {
                // This also covers an empty supertype list, because all on an empty list is true.
                result.add(KTypeImpl(DescriptorUtils.builtInsOf(holder.descriptor).anyType, TypeProviders.DEFAULT))
            }
        }

        return ListUtils.compact(result)
    }
}
