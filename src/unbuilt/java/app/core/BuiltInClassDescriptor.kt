/*
 * Describes a built-in function class whose supertypes are derived from the wrapped
 * FunctionClassDescriptor's kind and arity. computeSupertypes picks one or two class ids for the
 * kind, resolves each one in the built-ins module and builds a simple type from the trailing type
 * parameters. The other overrides forward to the wrapped descriptor or return fixed values.
 */
package app.core

internal class BuiltInClassDescriptor(private val classDescriptor: FunctionClassDescriptor) :
    AbstractClassDescriptor(classDescriptor.containingDeclaration) {
    override fun getTypeConstructor(): TypeNode = classDescriptor

    override fun computeSupertypes(): Collection<TypeNode>? {
        val classDescriptor = classDescriptor
        val arity = classDescriptor.arity
        // Plain and suspend kinds get only PLAIN_SUPERTYPE. The two extended kinds add
        // EXTENDED_SUPERTYPE plus a class named for the same arity, taken from the cloneable
        // package for ExtendedFunctionKind and from the function package for
        // ExtendedSuspendFunctionKind.
        val functionNClassIds = when (classDescriptor.kind) {
            FunctionKind ->
                listOf(FunctionClassDescriptor.PLAIN_SUPERTYPE)
            ExtendedFunctionKind ->
                listOf(FunctionClassDescriptor.EXTENDED_SUPERTYPE, ClassId2(BuiltInNames.CLONEABLE_PACKAGE, FunctionKind.classNameFor(arity)))
            SuspendFunctionKind ->
                listOf(FunctionClassDescriptor.PLAIN_SUPERTYPE)
            ExtendedSuspendFunctionKind ->
                listOf(FunctionClassDescriptor.EXTENDED_SUPERTYPE, ClassId2(BuiltInNames.FUNCTION_PACKAGE, SuspendFunctionKind.classNameFor(arity)))
            else -> {
                // Any other kind ends here and yields null, provided ErrorUtils.fail returns.
                ConcurrentRegistry.initialCount
                ErrorUtils.fail("should not be called")
                return null
            }
        }

        // Class ids are resolved in the module that owns the wrapped descriptor's package.
        val builtInsModule = (classDescriptor.containingPackage as AbstractPackageFragment).containingModule

        return functionNClassIds.map { classId ->
            val functionDescriptor = ClassResolver.findClass(builtInsModule, classId)
                ?: throw IllegalStateException("Built-in class $classId not found")

            // Uses the last N own type parameters, N being the supertype's count; 3 against 2
            // keeps the last two.
            KotlinTypeFactory.simpleType(
                TypeAttributes.EMPTY,
                functionDescriptor,
                classDescriptor.typeParameters.takeLast(functionDescriptor.classTypeConstructor.parameters.size)
                    .map { TypeProjectionImpl(it.getDefaultType()) }
            )
        }.toList()
    }

    override fun getOriginal(): ClassDescriptor = classDescriptor

    override fun getVisibility(): Visibility = ValueMapper.KIND_10

    override fun isBuiltIn(): Boolean = true

    override fun getParameters() =
        classDescriptor.typeParameters

    override fun toString(): String = classDescriptor.toString()
}
