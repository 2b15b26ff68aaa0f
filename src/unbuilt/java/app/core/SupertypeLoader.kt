/*
 * Builds the type constructor, and with it the direct supertypes, for one class that comes either
 * from deserialized metadata or from a Java class found by reflection. The constructor used sets
 * kind, and every override branches on kind to cast source to the matching declaration. Type
 * parameters are produced through a LazyValue on the storage manager. Deserialized classes take
 * their supertypes from the proto type table plus an extra provider, and missing classes are
 * reported. Java classes resolve and enhance their reflected superclass and interfaces, and may
 * add a built-in supertype named by an annotation or by a Java-to-Kotlin mapping table.
 */
package app.core

import java.lang.reflect.Type

/**
 * Type constructor of either a deserialized class ([kind] 0) or a Java class ([kind] 1).
 */
class SupertypeLoader : TypeConstructorBase {

    /**
     * Is 0 or 1 and is fixed by the constructor. Every branch treats anything other than 0 as the
     * Java case.
     */
    @JvmField
    val kind: Int

    /**
     * Is a DeserializedClass when kind is 0 and a JavaClassDeclaration when kind is 1, so the
     * casts in the overrides match the constructor that was used.
     */
    @JvmField
    val source: DeclarationBase

    /**
     * getParameters casts this value's result to a List, so the lambda passed in must produce one.
     */
    @JvmField
    val parametersLazy: LazyValue

    /**
     * The storage manager is taken from the class context's components, which must be
     * DeserializationComponents or the cast fails.
     */
    constructor(g: DeserializedClass) : super((g.context.components as DeserializationComponents).storageManager) {
        kind = 0
        source = g
        val storageManager = (g.context.components as DeserializationComponents).storageManager
        parametersLazy = LazyValue(storageManager, DeserializedClassLambda(g, 6))
    }

    /**
     * Components must be JavaResolverComponents. The same storage manager backs both the
     * superclass and the parameters.
     */
    constructor(uu: JavaClassDeclaration) : super((uu.resolverContext.components as JavaResolverComponents).storageManager, 0) {
        kind = 1
        source = uu
        parametersLazy = LazyValue((uu.resolverContext.components as JavaResolverComponents).storageManager, JavaClassLambda(uu, 2))
    }

    override fun isDenotable(): Boolean = true

    /**
     * Returns the same source object as classDescriptor, only typed as a classifier.
     */
    override fun declarationDescriptor(): ClassifierDeclaration {
        return if (kind == 0) source as DeserializedClass else source as JavaClassDeclaration
    }

    override fun computeSupertypes(): Collection<*>? {
        return if (kind == 0) computeClassSupertypes(source as DeserializedClass) else computeJavaSupertypes(source as JavaClassDeclaration)
    }

    /**
     * Both kinds return LoopChecker.NONE.
     */
    override fun supertypeLoopChecker(): LoopChecker {
        if (kind == 0) return LoopChecker.NONE

        val components = (source as JavaClassDeclaration).resolverContext.components
        return LoopChecker.NONE
    }

    /**
     * Gets its list from parametersLazy and does no further work.
     */
    override fun getParameters(): List<*> = parametersLazy.invoke() as List<*>

    override fun classDescriptor(): ClassDeclaration {
        return if (kind == 0) source as DeserializedClass else source as JavaClassDeclaration
    }

    /**
     * Deserialized classes print name.text and Java classes print name.asString().
     */
    override fun toString(): String {
        return if (kind == 0) {
            (source as DeserializedClass).name.text
        } else {
            (source as JavaClassDeclaration).name.asString()
        }
    }

    /**
     * Deserializes the proto supertypes in table order, then appends the provider's extra
     * supertypes. A supertype whose descriptor is a MissingClassDeclaration is reported but still
     * kept. For example, three supertypes with one missing cause one report naming that class and
     * a result of all three.
     */
    private fun computeClassSupertypes(g: DeserializedClass): Collection<*> {
        val context = g.context
        val protoSupertypes = ProtoTypeTables.supertypes(g.classProto, context.typeTable as TypeTable) as Iterable<ProtoType>
        val deserializedTypes = protoSupertypes.map { (context.typeDeserializer as TypeDeserializer).type(it) }

        val allSupertypes = deserializedTypes +
            ((context.components as DeserializationComponents).supertypeProvider.supertypesOf(g) as Iterable<TypeRef>)

        val missingClasses = allSupertypes.mapNotNull { type ->
            type.typeConstructor().declarationDescriptor() as? MissingClassDeclaration
        }

        if (missingClasses.isNotEmpty()) {
            val errorReporter = (context.components as DeserializationComponents).errorReporter
            // Each missing class is named by its qualified class ID when it has one, and otherwise
            // by its short name.
            errorReporter.reportIncompleteHierarchy(g, missingClasses.map { missingClass ->
                DescriptorNames.classIdOf(missingClass)?.asQualifiedName()?.unsafeName?.text
                    ?: missingClass.name.asString()
            })
        }

        return allSupertypes.toList()
    }

    /**
     * Returns the resolved supertypes. The result is null when any reflected supertype cannot be
     * resolved, and is Any when nothing else remains.
     */
    private fun computeJavaSupertypes(uu: JavaClassDeclaration): Collection<*>? {
        val resolverContext = uu.resolverContext
        val klass = uu.javaClassRef.klass
        val objectType: Type = Any::class.java

        // java.lang.Object itself has no supertypes to resolve.
        val javaSupertypes: Collection<*> = if (klass == Any::class.java) {
            EmptyTypeList.INSTANCE
        } else {
            // getGenericSuperclass returns null for interfaces, so Object is put first there. For
            // example, an interface extending J yields the list [Object, J].
            val genericSuperclass = klass.genericSuperclass
            (TypeLists.of(genericSuperclass ?: objectType, *klass.genericInterfaces) as Iterable<Type>)
                .map { JavaTypeRef(it) }
        }

        val supertypes = ArrayList<TypeRef>(javaSupertypes.size)
        val unresolvedTypes = ArrayList<JavaTypeRef>(0)

        var annotatedName: QualifiedName? = null
        val annotation = uu.annotations.findAnnotation(JavaAnnotationNames.SUPERTYPE_ANNOTATION)
        if (annotation != null) {
            // Only the annotation's first value argument is read, and only when it is a string
            // constant.
            val constant = annotation.allValueArguments().values.firstOrNull() as? StringConstant
            val text = constant?.value as String?
            if (text != null) {
                // Accepts only a well-formed dotted Java identifier.
                var state = NameParseState.BEGINNING
                var valid = true
                for (char in text) {
                    when (state) {
                        NameParseState.MIDDLE -> {
                            if (char == '.') {
                                state = NameParseState.AFTER_DOT
                            } else if (!Character.isJavaIdentifierPart(char)) {
                                valid = false
                            }
                        }
                        NameParseState.BEGINNING, NameParseState.AFTER_DOT -> {
                            if (!Character.isJavaIdentifierStart(char)) {
                                valid = false
                            } else {
                                state = NameParseState.MIDDLE
                            }
                        }
                    }
                    if (!valid) break
                }
                if (valid && state != NameParseState.AFTER_DOT) {
                    annotatedName = QualifiedName(text)
                }
            }
        }

        // An annotated name is kept only if it is non-root and lies in the built-ins package, so
        // an annotation cannot point a Java class at an arbitrary supertype.
        if (annotatedName == null || annotatedName.unsafeName.isRoot() || !annotatedName.startsWith(BuiltInNames.BUILT_INS_PACKAGE)) {
            annotatedName = null
        }

        var implementedType: TypeRef? = null
        // Without a valid annotation, the class's qualified name is looked up in the
        // Java-to-Kotlin mapping table, which may also give no name.
        val supertypeName = annotatedName
            ?: JavaToKotlinNames.mappedSupertypes.get(DescriptorNames.qualifiedNameOf(uu)) as QualifiedName?
        if (supertypeName != null) {
            val unsafeName = supertypeName.unsafeName
            val module = (resolverContext.components as JavaResolverComponents).module
            val location = LookupLocationKind.FROM_JAVA_LOADER
            unsafeName.isRoot()
            // Looks the short name up in the parent package's member scope of the module. Only a
            // ClassDeclaration result is used.
            val classifier = module.packageView(supertypeName.parent()).memberScope
                .findClassifier(unsafeName.shortName(), location)
            val classDeclaration = classifier as? ClassDeclaration
            if (classDeclaration != null) {
                val expectedCount = classDeclaration.typeConstructor().getParameters().size
                val parameters = uu.declaredTypeConstructor.getParameters()
                val actualCount = parameters.size
                // When the arities match, each of the Java class's own type parameters is passed
                // through invariantly in order. For example, Foo<T> mapped to a one-parameter
                // built-in gives Built<T>.
                if (actualCount == expectedCount) {
                    val arguments = parameters.map {
                        TypeArgument((it as TypeParameterDeclaration).defaultType(), VarianceKind.INVARIANT)
                    }
                    implementedType = TypeFactory.simpleNotNullType(TypeAttributeSet.EMPTY, classDeclaration, arguments)
                } else if (actualCount == 1 && expectedCount > 1 && annotatedName == null) {
                    val argument = TypeArgument(
                        (parameters.single() as TypeParameterDeclaration).defaultType(),
                        VarianceKind.INVARIANT
                    )
                    val arguments = (1..expectedCount).map { argument }
                    implementedType = TypeFactory.simpleNotNullType(TypeAttributeSet.EMPTY, classDeclaration, arguments)
                }
            }
        }

        // Each reflected supertype is resolved as a supertype usage, then enhanced. The resolved
        // type is kept when enhancement returns null.
        for (element in javaSupertypes) {
            val javaType = element as JavaTypeRef
            val resolved = (resolverContext.typeResolver as JavaTypeResolver).transformJavaType(
                javaType,
                TypeUsageAttributes.create(TypeUsageKind.SUPERTYPE, false, null, 7)
            )
            val enhancement = (resolverContext.components as JavaResolverComponents).signatureEnhancement
            val enhanced = enhancement.enhanceSuperType(
                EnhancementOwner(null, false, resolverContext, AnnotationTargetKind.TYPE_USE, true),
                resolved,
                EmptyTypeList.INSTANCE,
                null,
                false
            ) ?: resolved
            // Unresolved types are recorded before the skip check below, so a missing supertype
            // still fails the whole computation even if it would have been skipped.
            if (enhanced.typeConstructor().declarationDescriptor() is MissingClassDeclaration) {
                unresolvedTypes.add(javaType)
            }
            // Any is dropped, and so is a type with the same constructor as the implemented type,
            // which would otherwise appear twice because it is appended later.
            if (enhanced.typeConstructor() == implementedType?.typeConstructor() || TypeChecks.isAnyType(enhanced)) {
                continue
            }
            supertypes.add(enhanced)
        }

        val mappedClass = uu.mappedSupertypeClass
        val mappedType = if (mappedClass != null) {
            // The mapped supertype class is instantiated with this class's type parameters through
            // a substitution built from both declarations.
            TypeSubstitutor(TypeParameterMappings.substitutionOf(mappedClass, uu))
                .substitute(mappedClass.defaultType(), VarianceKind.INVARIANT)
        } else {
            null
        }
        // The final order is the resolved supertypes, then the mapped type, then the implemented
        // built-in type.
        if (mappedType != null) {
            supertypes.add(mappedType)
        }
        if (implementedType != null) {
            supertypes.add(implementedType)
        }

        // One unresolved supertype is enough to emit the incomplete-hierarchy diagnostic with the
        // reflected type names and to return null instead of a partial list.
        if (unresolvedTypes.isNotEmpty()) {
            val components = resolverContext.components
            Diagnostics.incompleteHierarchy(
                "Incomplete hierarchy for class ",
                uu.name,
                ", unresolved classes ",
                unresolvedTypes.map { it.reflectType.toString() }
            )
            return null
        }

        // An empty list, for example a class whose only supertype was Object and was dropped as
        // Any, falls back to the module's built-in Any.
        return if (supertypes.isNotEmpty()) {
            supertypes.toList()
        } else {
            listOf((resolverContext.components as JavaResolverComponents).module.builtIns.anyType())
        }
    }
}
