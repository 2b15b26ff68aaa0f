/*
 * Member scope whose descriptors come from the subclass's computeAllDescriptors, held in a
 * LazyValue built on the given storage and read through the allDescriptors delegate. Every query
 * filters that list: functions and variables by name, and the full list for descriptor queries.
 */
package app.core

abstract class DeclaredMemberScope(
    storage: ObservableSource,
    private val ownerClass: ScopeOwner
) : AbstractMemberScope() {
    protected abstract fun computeAllDescriptors(): List<*>

    private val allDescriptorsValue = LazyValue(storage) { computeAllDescriptors() }

    private val allDescriptors by allDescriptorsValue

    /**
     * Keeps only FunctionMember entries whose name equals the requested one, collected into a
     * CompactList. The location is not used, and an empty list returns emptyList() without
     * filtering.
     */
    override fun getContributedFunctions(name: KeyCodec, location: UsageLocation): Collection<FunctionMember> {
        val descriptors = allDescriptors
        if (descriptors.isEmpty()) {
            return emptyList()
        } else {
            return descriptors.filterIsInstance<FunctionMember>().filterTo(CompactList()) { it.name == name }
        }
    }

    /**
     * Returns the whole list, ignoring the name predicate, unless filter.a rejects h61.n.b.
     */
    override fun getContributedDescriptors(filter: h61, function: Function1<KeyCodec, Boolean>): Collection<*> {
        if (!filter.a(h61.n.b)) {
            return emptyList<Any>()
        }
        return allDescriptors
    }

    override fun getContributedVariables(name: KeyCodec, location: UsageLocation): Collection<VariableMember> {
        val descriptors = allDescriptors
        if (descriptors.isEmpty()) {
            return emptyList()
        } else {
            return descriptors.filterIsInstance<VariableMember>().filterTo(CompactList()) { it.name == name }
        }
    }
}
