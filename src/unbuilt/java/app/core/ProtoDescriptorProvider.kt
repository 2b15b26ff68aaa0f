/*
 * Produces, on each invoke, one value for its owning ClassData, chosen by kind. For kind 0 it
 * reads the owner's descriptor and, when that is a DeserializedClassDescriptor, walks its class
 * proto into a new ClassModel. A root ReadContext is built from the descriptor's name resolver and
 * the proto's tables, then narrowed with the type parameters of the class and of each function and
 * type alias, so each member resolves in its own scope. Every other kind joins two member
 * collections from the owner. Nothing is stored between calls, so each invoke repeats the whole
 * walk.
 */
package app.core

import java.util.ArrayList
import java.util.Objects

/**
 * Lazily computed values of [ClassData], selected by [kind].
 */
class ProtoDescriptorProvider(val owner: ClassData, val kind: Int) : Function0<Any?> {

    /**
     * Returns a ClassModel or null for kind 0, and otherwise a List joining two collections; the
     * suppression covers the unchecked casts of extension lists and member collections.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The safe cast turns any other descriptor type, or a null descriptor, into a null
                // result instead of an exception.
                val descriptor = owner.descriptor() as? DeserializedClassDescriptor ?: return null
                val classProto = descriptor.classProto
                val nameResolver = descriptor.context.nameResolver as NameResolver
                val extensions = NoExtensions.EMPTY
                val model = ClassModel()
                // requireNonNull makes a proto without a type table fail here with a
                // NullPointerException rather than during a later type lookup.
                val typeTable = TypeTable(Objects.requireNonNull(classProto.typeTable))
                val versionRequirementTable = VersionRequirementTables.create(classProto.versionRequirementTable)
                val rootContext = ReadContext(nameResolver, typeTable, versionRequirementTable, null, extensions)
                // classContext adds the class's type parameters on top of the root context, and
                // every member context below is derived from it, so member signatures can refer to
                // class type parameters.
                val classContext = rootContext.withTypeParameters(classProto.typeParameters)
                val classNameResolver = classContext.nameResolver as NameResolver
                val classExtensions = classContext.extensions as List<ExtensionVisitor>
                val classTypeTable = classContext.typeTable as TypeTable
                model.flags = classProto.flags
                model.name = MetadataReaders.className(classNameResolver, classProto.fqName)
                // Type parameters and supertypes are appended in proto order, so the model keeps
                // their declaration order.
                for (typeParameter in classProto.typeParameters) {
                    model.typeParameters.add(MetadataConverters.typeParameter(typeParameter, classContext))
                }
                for (supertype in ProtoTypeUtil.classSupertypes(classProto, classTypeTable)) {
                    model.supertypes.add(MetadataConverters.type(supertype, classContext))
                }
                // Each constructor gets its parameters, requirements and annotations before it is
                // added to model.constructors.
                for (constructorProto in classProto.constructors) {
                    val constructor = ConstructorModel(constructorProto.flags)
                    for (valueParameter in constructorProto.valueParameters) {
                        constructor.valueParameters.add(MetadataConverters.valueParameter(valueParameter, classContext))
                    }
                    for (requirement in constructorProto.versionRequirements) {
                        constructor.versionRequirements.add(MetadataConverters.versionRequirement(requirement, classContext))
                    }
                    // The body runs once per extension visitor. A visitor that is not a
                    // JvmExtension throws ClassCastException. Constructor annotations are appended
                    // on every pass, so with two visitors each annotation appears twice, and with
                    // none the annotation list stays empty.
                    for (extension in classExtensions) {
                        extension as JvmExtension
                        Extensions.find(constructor.extensions, ConstructorExtensionModel.TYPE) as ConstructorExtensionModel
                        for (annotation in constructorProto.annotations) {
                            constructor.annotations.add(MetadataReaders.readAnnotation(annotation, classNameResolver))
                        }
                        JvmSignatures.constructorSignature(constructorProto, classNameResolver, classTypeTable)
                    }
                    model.constructors.add(constructor)
                }
                val functions = classProto.functions
                val properties = classProto.properties
                val typeAliases = classProto.typeAliases
                for (functionProto in functions) {
                    val function = FunctionModel(functionProto.flags, classNameResolver.getString(functionProto.name))
                    // The function context stacks the function's own type parameters on
                    // classContext, and this function's types, parameters and contract expressions
                    // are all converted with it.
                    val functionContext = classContext.withTypeParameters(functionProto.typeParameters)
                    val functionNameResolver = functionContext.nameResolver as NameResolver
                    val functionTypeTable = functionContext.typeTable as TypeTable
                    for (typeParameter in functionProto.typeParameters) {
                        function.typeParameters.add(MetadataConverters.typeParameter(typeParameter, functionContext))
                    }
                    val receiverType = ProtoTypeUtil.functionReceiverType(functionProto, functionTypeTable)
                    if (receiverType != null) {
                        MetadataConverters.type(receiverType, functionContext)
                    }
                    for (contextReceiverType in ProtoTypeUtil.functionContextReceiverTypes(functionProto, functionTypeTable)) {
                        function.contextReceiverTypes.add(MetadataConverters.type(contextReceiverType, functionContext))
                    }
                    for (valueParameter in functionProto.valueParameters) {
                        function.valueParameters.add(MetadataConverters.valueParameter(valueParameter, functionContext))
                    }
                    MetadataConverters.type(ProtoTypeUtil.functionReturnType(functionProto, functionTypeTable), functionContext)
                    // Bit 0x100 (256) of the function's bitField decides whether the contract is
                    // read; without it, no effect is examined.
                    if ((functionProto.bitField and 0x100) == 256) {
                        val contract = functionProto.contract
                        val effects = ArrayList<EffectModel>(1)
                        for (effectProto in contract.effects) {
                            // An effect is examined only when bit 1 of its bitField is set. If the
                            // bit is set but effectType is null, the state check fails and invoke
                            // returns null for the whole class, not just this function.
                            if ((effectProto.bitField and 1) == 1) {
                                val effectTypeProto = effectProto.effectType
                                if (effectTypeProto != null) {
                                    // Effect types map by ordinal: 0 to RETURNS_CONSTANT, 1 to
                                    // CALLS and 2 to RETURNS_NOT_NULL. Any other ordinal, say 3,
                                    // reports no match and makes invoke return null.
                                    val effectType = when (effectTypeProto.ordinal) {
                                        0 -> EffectType.RETURNS_CONSTANT
                                        1 -> EffectType.CALLS
                                        2 -> EffectType.RETURNS_NOT_NULL
                                        else -> {
                                            WhenBranches.noMatch()
                                            return null
                                        }
                                    }
                                    // Bit 4 marks an effect kind; when it is set, a null kind or
                                    // an ordinal outside 0 to 2 also ends the whole read with
                                    // null.
                                    if ((effectProto.bitField and 4) == 4) {
                                        val kindProto = effectProto.kind
                                        if (kindProto == null) {
                                            StateChecks.fail("Required value was null.")
                                            return null
                                        }
                                        when (kindProto.ordinal) {
                                            0 -> EffectKind.values()
                                            1 -> EffectKind.values()
                                            2 -> EffectKind.values()
                                            else -> {
                                                WhenBranches.noMatch()
                                                return null
                                            }
                                        }
                                    }
                                    val effect = EffectModel(effectType)
                                    // Arguments are converted in order within functionContext.
                                    for (argument in effectProto.constructorArguments) {
                                        effect.arguments.add(MetadataConverters.expression(argument, functionContext))
                                    }
                                    // The conclusion is read only when bit 2 of the effect's
                                    // bitField is set.
                                    if ((effectProto.bitField and 2) == 2) {
                                        MetadataConverters.expression(effectProto.conclusion, functionContext)
                                    }
                                    effects.add(effect)
                                    // continue moves on to the next effect, so the failure below
                                    // is reached only when bit 1 is set and effectType is null.
                                    continue
                                }
                                StateChecks.fail("Required value was null.")
                                return null
                            }
                        }
                    }
                    for (requirement in functionProto.versionRequirements) {
                        function.versionRequirements.add(MetadataConverters.versionRequirement(requirement, functionContext))
                    }
                    // Runs once per visitor, as in the constructor loop, so function and
                    // receiver-parameter annotations are repeated for each visitor.
                    for (extension in functionContext.extensions as List<ExtensionVisitor>) {
                        extension as JvmExtension
                        Extensions.find(function.extensions, FunctionExtensionModel.TYPE) as FunctionExtensionModel
                        for (annotation in functionProto.annotations) {
                            function.annotations.add(MetadataReaders.readAnnotation(annotation, functionNameResolver))
                        }
                        for (annotation in functionProto.receiverParameterAnnotations) {
                            function.receiverParameterAnnotations.add(MetadataReaders.readAnnotation(annotation, functionNameResolver))
                        }
                        JvmSignatures.methodSignature(functionProto, functionNameResolver, functionTypeTable)
                        // The JVM function-name extension is optional; a null index skips its
                        // lookup.
                        val functionNameIndex = ProtoExtensions.get(functionProto, JvmProtoExtensions.functionNameExtension) as Int?
                        if (functionNameIndex != null) {
                            functionNameResolver.getString(functionNameIndex)
                        }
                    }
                    model.functions.add(function)
                }
                for (propertyProto in properties) {
                    model.properties.add(MetadataConverters.property(propertyProto, classContext))
                }
                for (typeAliasProto in typeAliases) {
                    val typeAlias = TypeAliasModel(typeAliasProto.flags, classNameResolver.getString(typeAliasProto.name))
                    // Each type alias gets its own context derived from classContext, and its
                    // annotations are resolved through that context's name resolver.
                    val aliasContext = classContext.withTypeParameters(typeAliasProto.typeParameters)
                    val aliasTypeTable = aliasContext.typeTable as TypeTable
                    for (typeParameter in typeAliasProto.typeParameters) {
                        typeAlias.typeParameters.add(MetadataConverters.typeParameter(typeParameter, aliasContext))
                    }
                    MetadataConverters.type(ProtoTypeUtil.aliasUnderlyingType(typeAliasProto, aliasTypeTable), aliasContext)
                    MetadataConverters.type(ProtoTypeUtil.aliasExpandedType(typeAliasProto, aliasTypeTable), aliasContext)
                    for (annotation in typeAliasProto.annotations) {
                        typeAlias.annotations.add(MetadataReaders.readAnnotation(annotation, aliasContext.nameResolver as NameResolver))
                    }
                    for (requirement in typeAliasProto.versionRequirements) {
                        typeAlias.versionRequirements.add(MetadataConverters.versionRequirement(requirement, aliasContext))
                    }
                    // checkNotNull throws IllegalStateException at the first null visitor in the
                    // alias context.
                    for (extension in aliasContext.extensions as List<ExtensionVisitor?>) {
                        checkNotNull(extension)
                    }
                    model.typeAliases.add(typeAlias)
                }
                if ((classProto.bitField and 4) == 4) {
                    classNameResolver.getString(classProto.companionObjectName)
                }
                // Nested classes are stored as plain names from the resolver, whereas sealed
                // subclasses go through MetadataReaders.className.
                for (nestedClassName in classProto.nestedClassNames) {
                    model.nestedClasses.add(classNameResolver.getString(nestedClassName))
                }
                for (enumEntryProto in classProto.enumEntries) {
                    // An enum entry without bit 1 has no name index. That case throws
                    // MetadataException and aborts the whole read, unlike the contract failures,
                    // which return null.
                    if ((enumEntryProto.bitField and 1) != 1) {
                        throw MetadataException("No name for EnumEntry", null)
                    }
                    model.enumEntries.add(classNameResolver.getString(enumEntryProto.name))
                    // The entry's name goes into model.enumEntries and also into a
                    // NamedEntryHolder that collects the entry's annotations.
                    val enumEntry = NamedEntryHolder(classNameResolver.getString(enumEntryProto.name), 14)
                    for (extension in classExtensions) {
                        extension as JvmExtension
                        // Entry annotations are appended once per visitor, and the holder's values
                        // must be an ArrayList, or the cast throws.
                        for (annotation in enumEntryProto.annotations) {
                            (enumEntry.values as ArrayList<Any?>).add(MetadataReaders.readAnnotation(annotation, classNameResolver))
                        }
                    }
                    model.enumEntryModels.add(enumEntry)
                }
                var underlyingType: TypeProto? = null
                for (sealedSubclass in classProto.sealedSubclassFqNames) {
                    model.sealedSubclasses.add(MetadataReaders.className(classNameResolver, sealedSubclass))
                }
                if ((classProto.bitField and 8) == 8) {
                    classNameResolver.getString(classProto.inlineClassUnderlyingPropertyName)
                }
                val bitField = classProto.bitField
                // Bit 0x10 means the underlying type is stored inline, and bit 0x20 means it is an
                // id into classTypeTable; inline wins when both bits are set. For example,
                // bitField 0x38 takes the inline type, 0x28 takes the table entry and 0x08 takes
                // neither.
                val declaredUnderlyingType = if ((bitField and 0x10) == 16) {
                    classProto.inlineClassUnderlyingType
                } else if ((bitField and 0x20) == 32) {
                    classTypeTable.type(classProto.inlineClassUnderlyingTypeId)
                } else {
                    null
                }
                // When there is no declared type but bit 8 is set, the type is recovered from the
                // return type of the underlying property.
                if (declaredUnderlyingType != null) {
                    underlyingType = declaredUnderlyingType
                } else if ((classProto.bitField and 8) == 8) {
                    // singleOrNull needs exactly one receiver-less property whose name matches the
                    // underlying property name; no match, or several matches, leave underlyingType
                    // null.
                    val underlyingProperty = classProto.properties.singleOrNull {
                        ProtoTypeUtil.propertyReceiverType(it, classTypeTable) == null &&
                            classNameResolver.getString(it.name) ==
                            classNameResolver.getString(classProto.inlineClassUnderlyingPropertyName)
                    }
                    if (underlyingProperty != null) {
                        underlyingType = ProtoTypeUtil.propertyReturnType(underlyingProperty, classTypeTable)
                    }
                }
                if (underlyingType != null) {
                    MetadataConverters.type(underlyingType, classContext)
                }
                for (contextReceiverType in ProtoTypeUtil.classContextReceiverTypes(classProto, classTypeTable)) {
                    model.contextReceiverTypes.add(MetadataConverters.type(contextReceiverType, classContext))
                }
                for (requirement in classProto.versionRequirements) {
                    model.versionRequirements.add(MetadataConverters.versionRequirement(requirement, classContext))
                }
                // Class annotations and local properties are also appended once per visitor; the
                // local properties come from the proto's local-properties extension and are
                // converted in the class scope.
                for (extension in classExtensions) {
                    extension as JvmExtension
                    val classExtension = Extensions.find(model.extensions, ClassExtensionModel.TYPE) as ClassExtensionModel
                    for (annotation in classProto.annotations) {
                        model.annotations.add(MetadataReaders.readAnnotation(annotation, classNameResolver))
                    }
                    val classNameIndex = ProtoExtensions.get(classProto, JvmProtoExtensions.classNameExtension) as Int?
                    if (classNameIndex != null) {
                        classNameResolver.getString(classNameIndex)
                    }
                    for (localProperty in classProto.getExtension(JvmProtoExtensions.localPropertiesExtension) as List<PropertyProto>) {
                        classExtension.localProperties.add(MetadataConverters.property(localProperty, classContext))
                    }
                    val moduleNameIndex = ProtoExtensions.get(classProto, JvmProtoExtensions.moduleNameExtension) as Int?
                    if (moduleNameIndex != null) {
                        classNameResolver.getString(moduleNameIndex)
                    }
                    ProtoExtensions.get(classProto, JvmProtoExtensions.classFlagsExtension) as Int?
                }
                model
            }
            // Kind 1 returns declared members followed by inherited non-static members; + builds a
            // new list and keeps any duplicates.
            1 -> (owner.declaredNonStaticMembers.invoke() as Collection<Any?>) +
                (owner.inheritedNonStaticMembers.invoke() as Collection<Any?>)
            // Kind 2 does the same for static members.
            2 -> (owner.declaredStaticMembers.invoke() as Collection<Any?>) +
                (owner.inheritedStaticMembers.invoke() as Collection<Any?>)
            // Kind 3 joins declared non-static and declared static members. Any other kind,
            // negative ones included, joins all non-static and all static members.
            3 -> (owner.declaredNonStaticMembers.invoke() as Collection<Any?>) +
                (owner.declaredStaticMembers.invoke() as Collection<Any?>)
            else -> (owner.allNonStaticMembers.invoke() as Collection<Any?>) +
                (owner.allStaticMembers.invoke() as Collection<Any?>)
        }
    }
}
