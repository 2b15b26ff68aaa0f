/*
 * Describes, with no bound receiver, a property named dataStore whose getter takes a Context and
 * yields a DataStore. Reflection is obtained through the shared factory, and getCaller and invoke
 * delegate to the reflected accessor's caller; invoke expects this object to be a
 * DataStorePropertyReferenceImpl.
 */
package app.core;

public abstract class DataStorePropertyReference extends PropertyReferenceBase implements PropertyAccessor {
    public DataStorePropertyReference(Class cls) {
        super(CallableRef.NO_RECEIVER, cls, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final CollectorFunction getCaller() {
        return ((PropertyAccessor) getReflected()).getCaller();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return ReflectionSupport.factory.reflectProperty(this);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DataStorePropertyReferenceImpl) this).getCaller().call(obj, obj2);
    }

    public DataStorePropertyReference() {}
}
