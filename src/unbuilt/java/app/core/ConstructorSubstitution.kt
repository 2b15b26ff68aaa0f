/*
 * Describes a primary constructor whose type, name and source are fixed defaults. Copies keep the
 * keepOriginal flag. Substitution renames value parameters after the custom type variables found
 * in their types.
 */
package app.core

class ConstructorSubstitution(
    owner: ParameterInfo,
    originalDescriptor: ConstructorSubstitution?,
    kind: Int,
    keepOriginalFlag: Boolean
) : ConstructorDescriptorBase(owner, originalDescriptor, ErrorType.DEFAULT, NameConstants.DEFAULT_NAME, kind, SourceInfo.DEFAULT) {

    init {
        isPrimary = true
        keepOriginal = keepOriginalFlag
        isStableParameter = false
    }

    /**
     * Only owner, kind and source are used; the copy takes source as its original and keeps this
     * instance's keepOriginal value.
     */
    override fun newCopy(
        kind: Int,
        keys: KeyedCollection,
        owner: ParameterInfo,
        source: DescriptorBuilder?,
        name: KeyCodec?,
        sourceInfo: SourceInfo?
    ): CallableDescriptor = ConstructorSubstitution(
        owner,
        source as ConstructorSubstitution?,
        kind,
        keepOriginal
    )

    override fun substitute(config: Substitution): CallableDescriptor? {
        val substituted = super.substitute(config) as ConstructorSubstitution? ?: return null
        // When no parameter type carries a custom type variable, there is nothing to rename.
        if (substituted.valueParameters.none { pm -> pm.type.getCustomTypeVariable() != null }) {
            return substituted
        }
        val substitutedParameterNames = substituted.valueParameters.map { pm -> pm.type.getCustomTypeVariable() }

        // The names list is mapped from the same parameters, so the sizes match; this is 0 and
        // nameIndex equals the parameter's index.
        val parameterCount = substituted.valueParameters.size - substitutedParameterNames.size
        // When every variable already equals its parameter's name, the substituted descriptor is
        // returned without rebuilding.
        if (parameterCount == 0 &&
            substitutedParameterNames.zip(substituted.valueParameters).all { it.first == it.second.name }
        ) {
            return substituted
        }
        val newParameters = substituted.valueParameters.map { pm ->
            var name = pm.name
            val index = pm.index
            val nameIndex = index - parameterCount
            if (nameIndex >= 0) {
                val substitutedName = substitutedParameterNames[nameIndex]
                // A parameter without a variable keeps its own name.
                if (substitutedName != null) {
                    name = substitutedName
                }
            }
            pm.copyWith(substituted, name, index)
        }
        val builder = substituted.newCopyBuilder(TypeSubstitutionMap.EMPTY)
        // The copy is primary only if some parameter had no variable. For example, with two
        // parameters that both have one, isPrimary becomes false.
        builder.isPrimary = substitutedParameterNames.any { it == null }
        builder.valueParameters = newParameters
        builder.original = substituted.original
        // The rebuilt copy goes through the base implementation of the substituted instance itself.
        return substituted.superSubstitute(builder)!!
    }

    override fun isRecursive(): Boolean = false

    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false

    /**
     * Gives the base substitution without re-running this override's renaming.
     */
    private fun superSubstitute(config: Substitution): CallableDescriptor? = super.substitute(config)
}
