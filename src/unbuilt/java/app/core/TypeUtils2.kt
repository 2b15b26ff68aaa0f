/*
 * Builds and reads function types whose type arguments are laid out as the leading counted
 * parameters, an optional extension receiver, the remaining parameters and then the return type.
 * The builder records the leading count and the receiver in annotations, and the getters slice the
 * argument list back apart using those same annotations. A type counts as a function type by
 * matching its built-in class name. Other helpers derive a name from a prefixed one under a bit
 * mask, read a name from an annotation, unwrap inline serial descriptors to pick an encoding mode,
 * and map scenario keys to drawables and localized titles.
 */
package app.core

import android.content.Context

import com.engbright.R

import java.util.ArrayList

import kotlin.Pair

/**
 * Follows inline descriptors through their element 0, recursing until it reaches a descriptor that
 * is not inline. A contextual descriptor whose backing stream is found is attached to
 * serialModuleKey first. Both the found and not-found contextual cases return the descriptor
 * itself.
 */
fun unwrapInlineType(
    descriptor: SerialDescriptor,
    serialModuleKey: SerialModuleKey
): SerialDescriptor {
    if (descriptor.kind == ContextualKind.INSTANCE) {
        val streamClass = ThemeColors.findBackingStream(descriptor)
        if (streamClass != null) {
            SerialModuleKey.attach(serialModuleKey, streamClass)
            return descriptor
        }
    } else if (descriptor.isInline()) {
        return unwrapInlineType(descriptor.getElementDescriptor(0), serialModuleKey)
    }
    return descriptor
}

/**
 * Returns the leading parameter count stored in the CONTEXT_FUNCTION_TYPE_PARAMS annotation, or 0
 * when that annotation is absent. The COUNT argument must be an IntConstant, or the cast below
 * throws; this is the count that createFunctionDescriptor writes.
 */
fun KotlinType.getArity(): Int {
    val buildSpecAnnotation = annotations.find(FunctionTypeAnnotationNames.CONTEXT_FUNCTION_TYPE_PARAMS) ?: return 0
    val layoutInfo = MapUtil.getValue(FunctionTypeArgumentNames.COUNT, buildSpecAnnotation.valueArguments)
    val dotInfo = layoutInfo as IntConstant
    return (dotInfo.value as Number).toInt()
}

/**
 * Assembles a function type whose arguments are, in order, parameterTypes, the optional receiver,
 * functionTypeParameters and returnType. Example: two parameterTypes, a receiver and one
 * functionTypeParameter give totalParams 4, so Function4 (or getReusableFunction(4)), five
 * arguments, an extension mark and a COUNT of 2.
 */
fun SubjectState.createFunctionDescriptor(
    annotations: KeyedCollection,
    extensionReceiverType: KotlinType?,
    parameterTypes: List<KotlinType>,
    functionTypeParameters: ArrayList<KotlinType>,
    returnType: KotlinType,
    reusable: Boolean
): SimpleKotlinType {
    val emptyAnnotations = AnnotationDefaults.EMPTY
    // Shadowed as a var so that the annotation additions below can replace it.
    var annotations = annotations
    // The capacity counts every argument plus one slot for the return type, so the adds below
    // never need to grow the list.
    val allParameterTypes = ArrayList<TypeProjectionImpl>(functionTypeParameters.size + parameterTypes.size + (if (extensionReceiverType != null) 1 else 0) + 1)
    
    // Process leading parameter types
    val parameterProjections = parameterTypes.map(::TypeProjectionImpl)
    allParameterTypes.addAll(parameterProjections)
    
    // Process extension receiver if present
    extensionReceiverType?.let { allParameterTypes.add(TypeProjectionImpl(it)) }
    
    // Process function type parameters
    val functionParamProjections = functionTypeParameters.map(::TypeProjectionImpl)
    allParameterTypes.addAll(functionParamProjections)
    
    // Process return type
    allParameterTypes.add(TypeProjectionImpl(returnType))
    
    // The arity excludes the return type, so it is always one less than allParameterTypes.size.
    val totalParams = functionTypeParameters.size + parameterTypes.size + if (extensionReceiverType != null) 1 else 0
    val classDescriptor = if (reusable) getReusableFunction(totalParams) else getClassByName("Function$totalParams")
    
    // Apply extension function annotation if needed
    if (extensionReceiverType != null && !annotations.containsKey(FunctionTypeAnnotationNames.EXTENSION_FUNCTION_TYPE)) {
        val p = FunctionTypeAnnotationNames.EXTENSION_FUNCTION_TYPE
        val withExtension = annotations.plus(BuiltInAnnotationDescriptor(this, p, EmptyMap.INSTANCE))
        annotations = if (withExtension.isEmpty()) emptyAnnotations else AnnotationList(0, withExtension)
    }
    
    // Apply context receiver annotation if needed
    if (parameterTypes.isNotEmpty() && !annotations.containsKey(FunctionTypeAnnotationNames.CONTEXT_FUNCTION_TYPE_PARAMS)) {
        val count = parameterTypes.size
        val q = FunctionTypeAnnotationNames.CONTEXT_FUNCTION_TYPE_PARAMS
        val singletonMap = MapUtils.mapOf(Pair(FunctionTypeArgumentNames.COUNT, IntConstant(count)))
        val withContext = annotations.plus(BuiltInAnnotationDescriptor(this, q, singletonMap))
        annotations = if (withContext.isNotEmpty()) AnnotationList(0, withContext) else emptyAnnotations
    }
    
    return TypeFactory.createSimpleType(AnnotationAttributes.fromAnnotations(annotations), classDescriptor, allParameterTypes)
}

/**
 * Returns a name only when the first value argument of the PARAMETER_NAME annotation is a
 * StringConstant holding a string that KeyCodec.isValid accepts; every other case gives null.
 */
fun KotlinType.getJvmName(): KeyCodec? {
    val argument = annotations.find(FunctionTypeAnnotationNames.PARAMETER_NAME)
    if (argument != null) {
        val value = argument.valueArguments.values.firstOrNull()
        val stringValue = value as? StringConstant
        if (stringValue != null) {
            val stringValue1 = stringValue.value as String?
            if (stringValue1 != null && KeyCodec.isValid(stringValue1)) {
                return KeyCodec.create(stringValue1)
            }
        }
    }
    return null
}

/**
 * Returns the first getArity() arguments, which are the leading counted parameters; the arity must
 * not exceed the argument count, or subList throws.
 */
fun KotlinType.getParameterTypes(): List<KotlinType> {
    isFunctionType()
    val arity = getArity()
    if (arity == 0) {
        return EmptyCollections.INSTANCE
    }
    val lastIndexRange = arguments.subList(0, arity)
    return lastIndexRange.map(TypeProjection::getType)
}

/**
 * Maps a scenario key to its illustration. Any other key, including category keys such as
 * "food_and_drinks" that getDialogTitle accepts, falls back to the free-conversation image.
 */
fun String.getDialogImage(): Int = when (this) {
    "free_conversation" -> R.drawable.image_ai_dialogs_free_conversation
    "buy_something_in_store" -> R.drawable.image_ai_dialogs_buy_something_in_store
    "convince_important_client" -> R.drawable.image_ai_dialogs_convince_important_client
    "rent_apartment" -> R.drawable.image_ai_dialogs_rent_apartment
    "request_vacation_from_boss" -> R.drawable.image_ai_dialogs_request_vacation_from_boss
    "discuss_project_with_colleague" -> R.drawable.image_ai_dialogs_discuss_project_with_colleague
    "discuss_movie_with_friend" -> R.drawable.image_ai_dialogs_discuss_movie_with_friend
    "visit_landmarks" -> R.drawable.image_ai_dialogs_visit_landmarks
    "attend_interview" -> R.drawable.image_ai_dialogs_attend_interview
    "buy_train_ticket" -> R.drawable.image_ai_dialogs_buy_train_ticket
    "resolve_conflict" -> R.drawable.image_ai_dialogs_resolve_conflict
    "tell_how_day_went" -> R.drawable.image_ai_dialogs_tell_how_day_went
    "help_tourist" -> R.drawable.image_ai_dialogs_help_tourist
    "buy_coffee_to_go" -> R.drawable.image_ai_dialogs_buy_coffee_to_go
    "meet_neighbor" -> R.drawable.image_ai_dialogs_meet_neighbor
    "order_food_in_restaurant" -> R.drawable.image_ai_dialogs_order_food_in_restaurant
    "ask_for_directions_on_street" -> R.drawable.image_ai_dialogs_ask_for_directions_on_street
    "buy_fast_food_at_food_truck" -> R.drawable.image_ai_dialogs_buy_fast_food_at_food_truck
    "order_pizza_for_delivery" -> R.drawable.image_ai_dialogs_order_pizza_for_delivery
    "check_in_for_flight" -> R.drawable.image_ai_dialogs_check_in_for_flight
    "book_hotel_room" -> R.drawable.image_ai_dialogs_book_hotel_room
    "book_tour" -> R.drawable.image_ai_dialogs_book_tour
    else -> R.drawable.image_ai_dialogs_free_conversation
}

/**
 * Resolves a scenario or category key to its localized title through the given context; unknown
 * keys get the Recommend string.
 */
fun getDialogTitle(context: Context, key: String): String {
    val titleRes = when (key) {
        "buy_something_in_store" -> R.string.buy_something_in_store
        "convince_important_client" -> R.string.convince_important_client
        "rent_apartment" -> R.string.rent_apartment
        "food_and_drinks" -> R.string.food_and_drinks
        "request_vacation_from_boss" -> R.string.request_vacation_from_boss
        "communication" -> R.string.communication
        "discuss_project_with_colleague" -> R.string.discuss_project_with_colleague
        "work_and_interview" -> R.string.work_and_interview
        "discuss_movie_with_friend" -> R.string.discuss_movie_with_friend
        "visit_landmarks" -> R.string.visit_landmarks
        "free_conversation" -> R.string.free_conversation
        "attend_interview" -> R.string.attend_interview
        "buy_train_ticket" -> R.string.buy_train_ticket
        "resolve_conflict" -> R.string.resolve_conflict
        "tell_how_day_went" -> R.string.tell_how_day_went
        "help_tourist" -> R.string.help_tourist
        "buy_coffee_to_go" -> R.string.buy_coffee_to_go
        "meet_neighbor" -> R.string.meet_neighbor
        "order_food_in_restaurant" -> R.string.order_food_in_restaurant
        "in_the_city" -> R.string.in_the_city
        "ask_for_directions_on_street" -> R.string.ask_for_directions_on_street
        "buy_fast_food_at_food_truck" -> R.string.buy_fast_food_at_food_truck
        "order_pizza_for_delivery" -> R.string.order_pizza_for_delivery
        "check_in_for_flight" -> R.string.check_in_for_flight
        "book_hotel_room" -> R.string.book_hotel_room
        "book_tour" -> R.string.book_tour
        else -> R.string.Recommend
    }
    return context.getString(titleRes)
}

/**
 * Classifies only a built-in ClassDescriptor with a safe, non-root fully qualified name, by
 * matching its short name within its parent package; a failed match or any other node gives null.
 */
fun TypeNode.getClassKind(): NamedFunctionKind? {
    if (this is ClassDescriptor && SubjectState.isBuiltIn(this)) {
        val registerClassDescriptor = DescriptorUtilsKt.DEFAULT_INDEX
        val className = DescriptorUtils.getFqName(this)
        if (className.isSafe() && !className.isRoot()) {
            val match = PrefixNumberMatcher.DEFAULT
                .match(className.shortName().asString(), className.parent().toSafe())
            if (match != null) {
                return match.kind
            }
        }
    }
    return null
}

/**
 * The receiver sits right after the counted parameters, so with arity 1 it is argument 1. Without
 * the extension annotation the result is null.
 */
fun KotlinType.getExtensionReceiverType(): KotlinType? {
    isFunctionType()
    if (annotations.find(FunctionTypeAnnotationNames.EXTENSION_FUNCTION_TYPE) != null) {
        val applicableTypes = arguments
        val arity = getArity()
        return applicableTypes[arity].type
    }
    return null
}

/**
 * Skips the counted parameters, and the receiver if it is marked, then drops the last argument,
 * which is the return type. Example: [C, R, P1, P2, Ret] with COUNT 1 and an extension mark gives
 * start 2 and end 4, so the result is P1 and P2.
 */
fun KotlinType.getValueParameterTypes(): List<KotlinType> {
    isFunctionType()
    val applicableTypes = arguments
    val arity = getArity()
    val parameterIndex = arity + if (isFunctionType() && annotations.find(FunctionTypeAnnotationNames.EXTENSION_FUNCTION_TYPE) != null) 1 else 0
    return applicableTypes.subList(parameterIndex, applicableTypes.size - 1)
}

/**
 * Gives true only when the constructor has a declaration whose kind is PlainFunctionKind or
 * SpecialFunctionKind; a missing declaration or any other kind gives false.
 */
fun KotlinType.isFunctionType(): Boolean {
    val classDescriptor = typeConstructor.declarationDescriptor
    if (classDescriptor != null) {
        val functionKind = classDescriptor.getClassKind()
        return functionKind == PlainFunctionKind.INSTANCE || functionKind == SpecialFunctionKind.INSTANCE
    }
    return false
}

/**
 * Derives a name from the text after a prefix, under the mask flags. Special names, and names that
 * do not continue past the prefix, give null.
 */
fun KeyCodec.stripPrefix(
    prefix: String,
    prefixWithoutIs: String?,
    mask: Int
): KeyCodec? {
    // Bit 4 of the mask enables the case conversion, bit 8 drops the replacement prefix
    val isGetter = (mask and 4) != 0
    // With bit 8 set, prefixWithoutIs is ignored, so the getter path below can run.
    val mutatedArgument: String? = if ((mask and 8) != 0) null else prefixWithoutIs

    if (!special) {
        val string = asString()
        if (!string.startsWith(prefix) || string.length == prefix.length) {
            return null
        }

        val char = string[prefix.length]
        // '{' follows 'z', so this rejects a lower-case ASCII letter right after the prefix: with
        // prefix "is", "isvalid" gives null while "isValid" goes on.
        if ('a' <= char && char < '{') {
            return null
        }

        // Example: "isValid" with prefix "is" and replacement "set" yields "setValid", with no
        // case change.
        if (mutatedArgument != null) {
            return KeyCodec.create(mutatedArgument + string.removePrefix(prefix))
        }

        // Without bit 4, the name is returned unchanged once the prefix check passes.
        if (!isGetter) {
            return this
        }

        var strippedName = string.removePrefix(prefix)

        // Process the stripped name based on various conditions
        if (strippedName.isNotEmpty() && AbstractSingleton.isUpperCaseAt(0, strippedName)) {
            // Lower-cases a run of capitals but keeps its last capital to start the next word. For
            // "URLValue" the first non-capital is at index 4, so "URL" becomes "url" and "Value"
            // is kept, giving "urlValue"; an all-capital "URL" becomes "url".
            if (strippedName.length != 1 && AbstractSingleton.isUpperCaseAt(1, strippedName)) {
                // Lower-case the leading run of upper-case characters
                val index = (strippedName.indices).asSequence().firstOrNull { !AbstractSingleton.isUpperCaseAt(it, strippedName) }

                strippedName = if (index != null) {
                    AbstractSingleton.toLowerCaseAscii(strippedName.substring(0, index - 1)) + strippedName.substring(index - 1)
                } else {
                    AbstractSingleton.toLowerCaseAscii(strippedName)
                }
            } else if (strippedName.isNotEmpty()) { // Handle non-empty strings
                // Reached when only the first character is a capital, as in "Valid" -> "valid";
                // '[' follows 'Z', so only ASCII A to Z are lowered.
                val char = strippedName[0]
                if ('A' <= char && char < '[') {
                    strippedName = Character.toLowerCase(char).toString() + strippedName.substring(1)
                }
            }
        }

        // A stripped name that starts with a non-capital, such as a digit, is left unchanged, and
        // only this check decides the result.
        return if (KeyCodec.isValid(strippedName)) {
            KeyCodec.create(strippedName)
        } else {
            null
        }
    }

    return null
}

/**
 * Chooses the encoding mode: a ResponseType kind gives POLY_OBJ and LIST gives LIST. MAP is kept
 * only when its key descriptor, after inline layers are unwrapped with moduleKey, is a scalar kind
 * or EmptyHolder3.INSTANCE; otherwise an invalid-key error is thrown. All other kinds give OBJ.
 */
fun KotlinEnumInfo.getTypeKind(descriptor: SerialDescriptor): TypeMode = when (descriptor.kind) {
    is ResponseType -> TypeMode.POLY_OBJ
    EmptyState.LIST -> TypeMode.LIST
    EmptyState.MAP -> {
        val keyDescriptor = unwrapInlineType(descriptor.getElementDescriptor(0), moduleKey)
        when (keyDescriptor.kind) {
            is ScalarKind, EmptyHolder3.INSTANCE -> TypeMode.MAP
            else -> throw KeyKindErrors.invalidKeyKind(keyDescriptor)
        }
    }
    else -> TypeMode.OBJ
}
