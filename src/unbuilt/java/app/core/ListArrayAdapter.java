/*
 * Adapts a typed Java array to ArrayAdapterBase, using an ArrayList as the growable buffer.
 * createBuffer starts an empty list, insert and ensureCapacity work on it, and toArray copies it
 * into a new array whose component class comes from type. iterator and getSize read an existing
 * Object[] directly. getArrayClass returns a descriptor built once from the base adapter's Java
 * class.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ListArrayAdapter extends ArrayAdapterBase {

    public final KClassRef type;
    public final ArrayDescriptor arrayClass;

    public ListArrayAdapter(KClassRef type, KotlinClassRef baseAdapter) {
        super(baseAdapter);
        this.type = type;
        // requireNonNull makes construction fail with NullPointerException when the base adapter
        // reports no Java class.
        this.arrayClass = new ArrayDescriptor(Objects.requireNonNull(baseAdapter.getJavaClass()), 0);
    }

    @Override
    public final Iterator iterator(Object collection) {
        // Works on the finished array, not the ArrayList buffer; passing a list throws
        // ClassCastException.
        Object[] arrayList = (Object[]) collection;
        arrayList.getClass();
        return new SequenceIterator(arrayList);
    }

    @Override
    public final int getLength(Object collection) {
        // Counts the elements of the ArrayList buffer, whereas getSize measures an array.
        ArrayList arrayList = (ArrayList) collection;
        arrayList.getClass();
        return arrayList.size();
    }

    @Override
    public final int getSize(Object collection) {
        Object[] arrayList = (Object[]) collection;
        arrayList.getClass();
        return arrayList.length;
    }

    @Override
    public final void insert(Object collection, int position, Object value) {
        ArrayList arrayList = (ArrayList) collection;
        arrayList.getClass();
        // add shifts later elements right, and position must lie between 0 and the current size or
        // IndexOutOfBoundsException follows.
        arrayList.add(position, value);
    }

    @Override
    public final Object toArray(Object collection) {
        ArrayList arrayList = (ArrayList) collection;
        arrayList.getClass();
        Class cls = JavaClassResolver.resolveClass(this.type);
        // The array uses the runtime class resolved from type, and toArray fills this presized
        // array. If type resolves to String, a buffer of three strings becomes a String[3], not an
        // Object[3].
        Object newInstance = Array.newInstance(cls, arrayList.size());
        newInstance.getClass();
        Object[] array = arrayList.toArray((Object[]) newInstance);
        array.getClass();
        return array;
    }

    @Override
    public final Object toList(Object collection) {
        throw null;
    }

    @Override
    public final void ensureCapacity(int index, Object collection) {
        ArrayList arrayList = (ArrayList) collection;
        arrayList.getClass();
        // Only reserves room for index elements; the list's size does not change.
        arrayList.ensureCapacity(index);
    }

    @Override
    public final Object createBuffer() {
        return new ArrayList();
    }

    @Override
    public final SerialDescriptor getArrayClass() {
        return this.arrayClass;
    }
}
