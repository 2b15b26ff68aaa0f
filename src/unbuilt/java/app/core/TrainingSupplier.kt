/*
 * Implements a zero-argument function object whose behaviour is chosen by an integer kind, where
 * each kind casts the stored payload to one expected type and computes a value from it. The
 * branches cover alias constructors for an expanded class, scopes, supertypes, member names and
 * annotation arguments, plus argument lookups for training screen fragments, a content hash over a
 * map, a reflective copy of renderer options and a one-shot built-ins initializer. Nothing is
 * cached here, so each invoke recomputes its result; only the last branch changes state, by
 * clearing the holder's initializer. Callers must pair kind and payload correctly, because a
 * mismatched payload fails its cast when invoke runs, not at construction.
 */
package app.core

import com.daldano.presentation.choose_words.ChooseWordsFragment
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragment
import com.daldano.presentation.trainings.additional.learning.AdditionalLearningTrainingFragment
import com.daldano.presentation.trainings.additional.problem.AdditionalProblemTrainingFragment
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragment
import com.daldano.presentation.trainings.ai_dialogs.info.AiDialogInfoFragment
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragment
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragment

import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap

import kotlin.Pair
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0

/**
 * kind picks the branch in invoke and payload is the single input for that branch; any kind
 * outside 0..28 falls into the built-ins branch.
 */
class TrainingSupplier(@JvmField val kind: Int, @JvmField val payload: Any?) : Function0<Any?> {

    /**
     * Each call dispatches on kind alone and returns a freshly computed value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Builds one alias constructor per constructor of the expanded class, with types
            // rewritten through a substitutor made from the expanded type.
            0 -> {
                val receiver = payload as ChainNode
                val classDesc = receiver.expandedClass()
                if (classDesc == null) {
                    // With no expanded class there is nothing to alias, so an empty collection is
                    // returned.
                    EmptyCollections.INSTANCE
                } else {
                    val result = ArrayList<Any?>()
                    // A constructor whose substitution or parameter substitution yields null is
                    // dropped, so the result can be shorter than the constructor list.
                    for (methodObject in classDesc.constructors() as Iterable<ConstructorNode>) {
                        val storage = receiver.storage
                        val noAnnotations = AnnotationSets.EMPTY
                        val substitutor = if (receiver.expandedClass() == null) null else Substitutor.create(receiver.expandedType())
                        var created: AliasConstructorNode? = null
                        if (substitutor != null) {
                            val substituted = methodObject.substitute(substitutor)
                            if (substituted != null) {
                                val annotations = methodObject.getAnnotations()
                                val kindValue = methodObject.kindValue()
                                // A kind value of zero ends this branch with a
                                // NullPointerException before any node is built.
                                if (kindValue == 0) {
                                    throw NullPointerException()
                                }
                                val aliasConstructor = AliasConstructorNode(storage, receiver, substituted, null, annotations, kindValue, receiver.source())
                                val parameters = methodObject.valueParameters()
                                if (parameters == null) {
                                    FunctionNodeBase.reportNull(28)
                                    throw NullPointerException()
                                }
                                // The parameters are rebuilt against the new alias node, so the
                                // parameter nodes belong to the alias rather than to the original
                                // constructor.
                                val substitutedParameters = FunctionNodeBase.substituteParameters(aliasConstructor, parameters, substitutor, false, false, null)
                                if (substitutedParameters != null) {
                                    // The return type is the lower bound of the substituted
                                    // constructor's return type, carrying the receiver's default
                                    // type as its abbreviation.
                                    val returnType = Abbreviations.withAbbreviation(FlexibleTypes.lowerBound(substituted.returnType.unwrap()), receiver.defaultType())
                                    val dispatchReceiver = methodObject.dispatchReceiver
                                    // A dispatch receiver only exists for constructors that have
                                    // one; its type is substituted with invariant variance.
                                    val receiverParameter = if (dispatchReceiver != null) {
                                        DescriptorFactory.receiverParameter(aliasConstructor, substitutor.substitute(dispatchReceiver.type(), VarianceKind.INVARIANT), noAnnotations)
                                    } else {
                                        null
                                    }
                                    val outerClass = receiver.expandedClass()
                                    // Context receivers are rebuilt on the expanded class; without
                                    // one, an empty list is used.
                                    val contextReceivers = if (outerClass != null) {
                                        val contextParameters = methodObject.contextReceivers() as Iterable<ReceiverParameter>
                                        val mapped = ArrayList<ReceiverParameter>(CollectionSizes.sizeOrDefault(contextParameters, 10))
                                        var index = 0
                                        for (contextParameter in contextParameters) {
                                            val next = index + 1
                                            // index is a signed counter, so a negative value means
                                            // it has wrapped past the int range, and the loop
                                            // stops with an exception.
                                            if (index < 0) {
                                                ListHelpers.indexOverflow()
                                                throw NullPointerException()
                                            }
                                            val contextType = substitutor.substitute(contextParameter.type(), VarianceKind.INVARIANT)
                                            val label = (contextParameter.value() as ContextReceiverValue).label()
                                            val value = ContextReceiverValue(outerClass, contextType, label)
                                            // context receivers get numbered labels
                                            val name = Identifier.of(ReceiverLabels.prefix + "_" + index)
                                            mapped.add(ReceiverParameter(outerClass, value, noAnnotations, name))
                                            index = next
                                        }
                                        mapped
                                    } else {
                                        EmptyCollections.INSTANCE
                                    }
                                    // initialize fills in receiver, context receivers, type
                                    // parameters, parameters and return type; the alias is final
                                    // and takes the receiver's visibility.
                                    aliasConstructor.initialize(
                                        receiverParameter,
                                        null,
                                        contextReceivers,
                                        receiver.declaredTypeParameters(),
                                        substitutedParameters,
                                        returnType,
                                        ModalityKind.FINAL,
                                        receiver.visibility
                                    )
                                    created = aliasConstructor
                                }
                            }
                        }
                        if (created != null) {
                            result.add(created)
                        }
                    }
                    result
                }
            }

            // Wraps the payload's freshly computed supertypes in a snapshot object.
            1 -> SupertypeSnapshot((payload as ObservableSource).computeSupertypes())

            2 -> {
                val propertyKey = payload as ProgressListener
                // Builds an intersection scope over the type parameter's upper bounds, labelled
                // with the parameter's name for display.
                DescriptorFactory.intersectionScope(
                    "Scope for type parameter " + (propertyKey.label as Identifier).text(),
                    (propertyKey.owner as BoundedParameter).getUpperBounds()
                )
            }

            // This and the following fragment branches return the fragment's arguments; when they
            // are null, Failures.fail receives a message naming the fragment, and null is returned
            // only if that call returns.
            3 -> (payload as AdditionalFastBrainFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            4 -> (payload as AdditionalLearningTrainingFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            5 -> (payload as AdditionalProblemTrainingFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            6 -> (payload as AdditionalRepetitionTrainingFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            7 -> (payload as AiDialogAnswerDialog).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            8 -> (payload as AiDialogInfoFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            9 -> (payload as AiDialogTasksDialog).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            10 -> (payload as AiDialogTrainingFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            11 -> (payload as AiDialogsLoadingFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }

            // annotation-style hash: sum of (value hash) xor (127 * key hash), arrays hashed by content
            12 -> {
                // Addition is order-independent, so the result does not depend on map iteration
                // order. Example: for the single entry "a" to 1, 127 times 97 gives 12319, XOR
                // with 1 gives 12318. A null value fails at the non-null assertion.
                var hash = 0
                for ((propertyKey, propertyValue) in payload as Map<*, *>) {
                    hash += when (propertyValue) {
                        is BooleanArray -> Arrays.hashCode(propertyValue)
                        is CharArray -> Arrays.hashCode(propertyValue)
                        is ByteArray -> Arrays.hashCode(propertyValue)
                        is ShortArray -> Arrays.hashCode(propertyValue)
                        is IntArray -> Arrays.hashCode(propertyValue)
                        is FloatArray -> Arrays.hashCode(propertyValue)
                        is LongArray -> Arrays.hashCode(propertyValue)
                        is DoubleArray -> Arrays.hashCode(propertyValue)
                        is Array<*> -> Arrays.hashCode(propertyValue)
                        else -> propertyValue!!.hashCode()
                    } xor ((propertyKey as String).hashCode() * 127)
                }
                hash
            }

            // Looks up the key in the container and returns the default type of the found entry.
            13 -> {
                val lookup = payload as TypeLookup
                lookup.container.lookup(lookup.key).defaultType()
            }

            // Returns the type carried by the projection.
            14 -> {
                val propertyKey = payload as TypeProjection
                propertyKey.type()
            }

            15 -> (payload as ChooseWordsFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }

            // copies every option property into a fresh, locked options instance
            16 -> {
                // The source options are only read here; every write goes to the new copy.
                val mainTrainingsService = (payload as RendererConfig).options
                val copy = RendererOptions()
                // The walk covers only fields declared directly on the options class.
                val fields = ArrayIterators.iterate(RendererOptions::class.java.declaredFields)
                while (fields.hasNext()) {
                    val field = fields.next() as Field
                    // Modifier bit 8 is static, so only instance fields are copied.
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        // Fields that do not hold an option property are skipped, so they keep the
                        // new instance's defaults.
                        val property = field.get(mainTrainingsService) as? OptionProperty ?: continue
                        val name = field.name
                        kotlin.text.c.n(name, "is", false)
                        val ownerClass = Reflections.factory.classOf(RendererOptions::class.java)
                        field.name
                        val propertyName = field.name
                        if (propertyName.length > 0) {
                            Character.toUpperCase(propertyName[0])
                            propertyName.substring(1)
                        }
                        val noReceiver = CallableRef.NO_RECEIVER
                        (ownerClass as ClassRef).describe()
                        // Each copied property keeps the source value but is bound to the copy as
                        // its owner, so the two instances never share property objects.
                        field.set(copy, OptionProperty(property.value, copy))
                    }
                }
                // Two fixed names are added to whatever excluded names the copy already has.
                copy.setExcludedNames(SetOps.union(copy.excludedNames(), ListHelpers.asList(arrayOf(KnownNames.excludedFirst, KnownNames.excludedSecond)) as Iterable<*>))
                // locked is set only after every field and the excluded names have been written to
                // the copy.
                copy.locked = true
                RendererConfig(copy)
            }

            // Collects the names of functions and properties visible in the class, from both
            // inherited scopes and its own serialized declarations.
            17 -> {
                val info = payload as MistakeInfo
                val names = HashSet<Any?>()
                val owner = info.owner as DeserializedClass
                val typeConstructor = owner.typeConstructor
                val context = owner.context
                val proto = owner.proto
                val supertypes = (typeConstructor.supertypes() as Collection<*>).iterator()
                while (supertypes.hasNext()) {
                    // Only function and property declarations from each supertype scope contribute
                    // names; other member kinds are skipped.
                    for (declaration in ScopeQueries.contributed((supertypes.next() as TypeNode).memberScope(), null, 3) as Collection<*>) {
                        if (declaration !is SimpleFunctionNode && declaration !is PropertyNode) {
                            continue
                        }
                        names.add((declaration as NamedNode).getName())
                    }
                }
                // Names of the class's own functions and properties come from name indexes
                // resolved through the context's resolver; the hash set drops repeats already seen
                // in supertypes.
                for (function in proto.functionList as List<FunctionProto>) {
                    names.add(NameLookup.name(context.resolver as NameResolver, function.nameIndex))
                }
                for (property in proto.propertyList as List<PropertyProto>) {
                    names.add(NameLookup.name(context.resolver as NameResolver, property.nameIndex))
                }
                SetOps.union(names, names)
            }

            // Joins declared names, names indexed by the proto and the optional names into one
            // set.
            18 -> {
                val scope = payload as MemberNameIndex
                val optional = scope.optionalNames()
                if (optional != null) {
                    SetOps.union(SetOps.union(scope.declaredNames(), scope.protoIndex.byName.keys), optional)
                } else {
                    // When there are no optional names, no union is built and the result is null.
                    null
                }
            }

            19 -> {
                // The store is a linked map, so keys are visited in insertion order.
                val keys = ((payload as ClassKeyRegistry).store.map as LinkedHashMap<*, *>).keys
                val visible = ArrayList<Any?>()
                for (key in keys) {
                    val classKey = key as ClassKey
                    // Local keys and keys in the excluded set are left out.
                    if (!classKey.isLocal() && !ClassKeys.excluded.contains(classKey)) {
                        visible.add(key)
                    }
                }
                val shortNames = ArrayList<Any?>(CollectionSizes.sizeOrDefault(visible, 10))
                for (key in visible) {
                    // Short names go into a list, so two keys with the same short name both
                    // appear.
                    shortNames.add((key as ClassKey).shortClassName())
                }
                shortNames
            }

            20 -> {
                val scope = payload as PackageScope
                val context = scope.context
                // Reads the package's names through the loader, using the package proto and the
                // context's resolver.
                CollectionsKt.k0((context.components as Components).loader.names(scope.packageProto, context.resolver as NameResolver))
            }

            // Gathers every function and variable of the owner's names, using the non-tracked
            // lookup mode; the set removes members found twice.
            21 -> {
                val scope = payload as EnumEntryScope
                val members = HashSet<Any?>()
                for (name in scope.owner.names.invoke() as Set<Identifier>) {
                    val mode = LookupMode.FOR_NON_TRACKED_SCOPE
                    members.addAll(scope.functions(name, mode))
                    members.addAll(scope.variables(name, mode))
                }
                members
            }

            22 -> (payload as FastBrainFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }
            23 -> (payload as FastBrainIntermediateFragment).let { it.arguments ?: run { Failures.fail("Fragment ", it, " has null arguments"); null } }

            // Returns the payload unchanged, only cast to a list.
            24 -> payload as List<*>

            // Produces the declared functions together with overrides generated from members
            // inherited through the container's supertypes.
            25 -> {
                val scope = payload as GivenFunctionsScope
                val declared = scope.declaredFunctions()
                val generated = ArrayList<Any?>(3)
                val container = scope.container
                val supertypes = container.typeConstructor().supertypes()
                val inherited = ArrayList<Any?>()
                for (supertype in supertypes as Iterable<TypeNode>) {
                    CollectionAdds.addAll(inherited, ScopeQueries.contributed(supertype.memberScope(), null, 3) as Iterable<*>)
                }
                val namedMembers = ArrayList<NamedNode>()
                for (member in inherited) {
                    if (member is NamedNode) {
                        namedMembers.add(member)
                    }
                }
                // Linked maps keep the first-seen order of names, so generated overrides follow
                // the supertype member order.
                val byName = LinkedHashMap<Identifier, MutableList<NamedNode>>()
                for (member in namedMembers) {
                    val name = member.getName()
                    var group = byName[name]
                    if (group == null) {
                        group = ArrayList()
                        byName[name] = group
                    }
                    group.add(member)
                }
                // Example: inherited functions f1 and f2 named foo plus a property p named bar
                // give foo with the function group f1, f2, matched against declared functions
                // named foo, and bar with the non-function group p, matched against an empty list.
                for ((propertyKey, propertyValue) in byName) {
                    // split each name group into functions and other members
                    val byKind = LinkedHashMap<Boolean, MutableList<NamedNode>>()
                    for (member in propertyValue) {
                        val isFunction = member is FunctionMember
                        var group = byKind[isFunction]
                        if (group == null) {
                            group = ArrayList()
                            byKind[isFunction] = group
                        }
                        group.add(member)
                    }
                    for ((isFunction, members) in byKind) {
                        val resolver = OverrideResolver.DEFAULT
                        val candidates = if (isFunction) {
                            val matching = ArrayList<Any?>()
                            for (function in declared as Iterable<*>) {
                                if ((function as FunctionMember).getName() == propertyKey) {
                                    matching.add(function)
                                }
                            }
                            matching
                        } else {
                            EmptyCollections.INSTANCE
                        }
                        // Generated overrides are not returned by the resolver; the collector
                        // receives them and puts them into generated.
                        resolver.generateOverrides(propertyKey, members, candidates, container, OverrideCollector(generated, scope))
                    }
                }
                // The result is formed from the declared functions and the compacted generated
                // list.
                CollectionsKt.V(declared as Collection<*>, ListCompaction.compact(generated) as Iterable<*>)
            }

            // Maps the retention argument to a single-entry mapping from the retention argument
            // name to an enum value.
            26 -> {
                val argument = (payload as RetentionAnnotation).argument
                val enumArgument = argument as? EnumArgument
                var enumValue: EnumValueNode? = null
                if (enumArgument != null) {
                    // Only an enum argument whose entry name is found in the retention table
                    // yields a value; any other argument gives the empty mapping below.
                    val retention = AnnotationArgMapper.retentionsByName.get(Identifier.of(enumArgument.entry.name).text()) as RetentionValue?
                    if (retention != null) {
                        val enumName = KnownNames.retentionEnum
                        val parent = enumName.parent()
                        val shortName = enumName.path.shortName()
                        // The enum value points at the retention enum class, built from the parent
                        // path and the short name of that known name.
                        enumValue = EnumValueNode(ClassKey(parent, shortName), Identifier.of(retention.name))
                    }
                }
                var result: Any? = null
                if (enumValue != null) {
                    result = MapFactory.singleEntry(Pair(ArgumentNames.retentionArgument, enumValue))
                }
                // Both the missing-argument and unknown-name cases end up here with an empty
                // mapping, never null.
                if (result == null) {
                    result = EmptyMapping.INSTANCE
                }
                result
            }

            // Maps the target argument to a single-entry mapping from the target argument name to
            // the mapped targets.
            27 -> {
                val argument = (payload as TargetAnnotation).argument
                // An array argument maps all its elements; a single enum argument is wrapped
                // first, so both shapes go through mapTargets.
                val targets = if (argument is ArrayArgument) {
                    AnnotationArgMapper.mapTargets(argument.elements())
                } else if (argument is EnumArgument) {
                    AnnotationArgMapper.mapTargets(kotlin.collections.a.c(argument))
                } else {
                    null
                }
                var result: Any? = null
                if (targets != null) {
                    result = MapFactory.singleEntry(Pair(ArgumentNames.targetArgument, targets))
                }
                // Other argument kinds, or a null from mapTargets, give the empty mapping.
                if (result == null) {
                    result = EmptyMapping.INSTANCE
                }
                result
            }

            // Renders the status configuration as an array of strings, global level first.
            28 -> {
                val config = payload as StatusConfig
                val builder = kotlin.collections.a.b()
                // Example: global label strict, migration label warn and a user entry foo with
                // label ignore give strict, under-migration:warn and @foo:ignore, in that order.
                builder.add(config.globalLevel.label)
                val migration = config.migrationLevel
                if (migration != null) {
                    builder.add("under-migration:" + migration.label)
                }
                // User entries follow the iteration order of the configuration's map.
                for ((propertyKey, propertyValue) in config.userLevels as Map<*, *>) {
                    builder.add("@" + propertyKey + ":" + (propertyValue as StatusLevel).label)
                }
                (kotlin.collections.a.a(builder) as Collection<String>).toTypedArray()
            }

            else -> {
                // One-shot branch: the holder's initializer runs once and is then cleared.
                val holder = payload as BuiltInsHolder
                val initializer = holder.initializer
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = initializer.invoke() as BuiltInsSettings
                // The initializer is cleared only after it returns, so if it throws, it stays in
                // place and a later call runs it again.
                holder.initializer = null
                settings
            }
        }
    }
}
