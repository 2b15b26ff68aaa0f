/*
 * Abstract item display whose name reads "must return <name>"; isEnabled holds when the item's
 * kotlinType equals predicate run on its module's subjectState.
 */
package app.core

public abstract class ReturnsRule(name: String, public val predicate: SubjectState.() -> Any?) : ItemDisplay {
    public val expectation = "must return $name"
    override fun getName(): String = expectation
    override fun format(item: ItemKey): String = ReflectionUtils.resolveName(this, item)
    override fun isEnabled(item: ItemKey): Boolean {
        return item.kotlinType == predicate(item.module.subjectState)
    }
}
