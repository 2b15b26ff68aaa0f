package app.core

/**
 * Represents the full signature of a method.
 *
 * @property valueParameters types of the value parameters
 * @property typeParameters type parameters of this method
 * @property errors errors recorded for this signature
 */
data class MethodSignatureData(
        val returnType: KotlinType2,
       val valueParameters: List<KotlinType2>,
        val typeParameters:ArrayList< TypeParameterDescriptor>,
        val errors: List<KotlinType2> ) {

    // the receiver type is always null and stable parameter names are always false
    override fun hashCode(): Int {
        // Mirrors a data-class hash with a null receiver (contributing 0) between the return type
        // and value parameters, hence the 961 = 31 * 31 start.
        val withParameters = SharedOutlines.hashList(returnType.hashCode() * 961, 31, valueParameters)
        // Folds in the constant false for stable parameter names, so two instances differing only
        // there can never exist.
        val withFlag = SharedOutlines.hashBoolean((typeParameters.hashCode() + withParameters) * 31, false, 31)
        return errors.hashCode() + withFlag
    }

    /**
     * Output names receiverType and hasStableParameterNames even though they are not fields,
     * printed as null and false.
     */
    override fun toString(): String =
        BuilderOutlines.appendListAndClose(StringBuilder("MethodSignatureData(returnType=").append(returnType)
                .append(", receiverType=null, valueParameters=").append(valueParameters).append(", typeParameters=")
                .append(typeParameters).append(", hasStableParameterNames=false, errors="), errors, ')')
}
