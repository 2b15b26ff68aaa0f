/*
 * Supplies exactly one class, the cloneable built-in, through the descriptor factory contract.
 * That class is returned only for its own class id or package; every other query gets null or an
 * empty list.
 */
package app.core

internal class BuiltInClassProvider(
    storageManager: ObservableSource,
    private val moduleDescriptor: ModuleDescriptor
) : ClassDescriptorFactory {
    private val scopeFactory = ScopeFactories.DEFAULT

    private val lazyCloneable: LazyDelegate<ClassDescriptor> =
        LazyDelegate(storageManager, SettingsReader(this, 9, storageManager))

    /**
     * Each read of cloneable goes through lazyCloneable's getValue, which is built over the
     * storage manager.
     */
    private val cloneable by lazyCloneable

    /**
     * This matches only when both the class name and the package equal the cloneable ones.
     */
    override fun isCloneable(packageName: ClassId, className: KeyCodec): Boolean {
        return className == Companion.className && packageName == Companion.packageName
    }

    override fun findClass(classId: ClassId2): ClassDescriptor? {
        return if (classId == Companion.classId) cloneable else null
    }

    override fun getClasses(packageName: ClassId): Collection<ClassDescriptor> {
        return if (packageName == Companion.packageName) listOf(cloneable) else emptyList()
    }

    companion object {
        private val defaultKey = TaskDispatcher(19)
        private val packageName = BuiltInNames.CLONEABLE_PACKAGE
        private val className = BuiltInsHolder.cloneableFqName.cloneableName
        /**
         * The lookup id is rebuilt from the cloneable id's package and its class name.
         */
        private val classId = BuiltInsHolder.cloneableFqName.cloneableId.let {
            ClassId2(
                it.packageFqName,
                it.unsafe.cloneableName
            )
        }
    }
}
