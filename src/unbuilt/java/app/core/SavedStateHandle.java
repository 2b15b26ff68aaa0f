/*
 * Stores key-value state in a SavedStateStore and keeps optional live-data wrappers per key. get
 * prefers a live entry's non-null value over the stored one. set checks a non-null value against
 * the allowed types, then updates any live wrapper for the key before writing to the store.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class SavedStateHandle {
    public final LinkedHashMap liveDataMap = new LinkedHashMap<>();
    public final SavedStateStore registry;

    public SavedStateHandle(SavedStateConfig savedStateConfig) {
        this.registry = new SavedStateStore(savedStateConfig);
    }

    public final boolean contains(String str) {
        // A null key throws NullPointerException here.
        str.getClass();
        return ((LinkedHashMap) this.registry.values).containsKey(str);
    }

    public final Object get(String str) {
        str.getClass();
        SavedStateStore savedStateStore = this.registry;
        LinkedHashMap linkedHashMap = (LinkedHashMap) savedStateStore.values;
        try {
            // A live entry is used only when its value is non-null; otherwise the plain stored
            // value, or null, is returned.
            StateEntry stateEntry = (StateEntry) ((LinkedHashMap) savedStateStore.liveValues).get(str);
            if (stateEntry != null) {
                Object valueForInit = ((LiveDataEntry) stateEntry).getValue();
                if (valueForInit != null) {
                    return valueForInit;
                }
            }
            return linkedHashMap.get(str);
        } catch (ClassCastException unused) {
            // A bad cast drops the key from both values and bindings, so later reads fall back to
            // null.
            linkedHashMap.remove(str);
            ((LinkedHashMap) savedStateStore.bindings).remove(str);
            return null;
        }
    }

    public final void set(Object obj, String str) {
        // Null values skip the type check entirely.
        if (obj != null) {
            ArrayList arrayList = SavedStateValidator.allowedTypes;
            // An empty allowed-type list rejects every non-null value.
            if (arrayList != null && arrayList.isEmpty()) {
                ErrorReporter.reportError("Can't put value with type ", obj.getClass(), " into saved state");
                return;
            }
            // The value has to be an instance of at least one allowed type
            Iterator it2 = arrayList.iterator();
            // Stops at the first class the value is an instance of; running out of classes reports
            // the error and stores nothing.
            do {
                if (!it2.hasNext()) {
                    ErrorReporter.reportError("Can't put value with type ", obj.getClass(), " into saved state");
                    return;
                }
            } while (!((Class) it2.next()).isInstance(obj));
        } else {
            ArrayList arrayList = SavedStateValidator.allowedTypes;
        }
        // Any wrapper that is not a SavedStateLiveData is left unchanged.
        Object obj2 = this.liveDataMap.get(str);
        SavedStateLiveData savedStateLiveData = obj2 instanceof SavedStateLiveData ? (SavedStateLiveData) obj2 : null;
        if (savedStateLiveData != null) {
            savedStateLiveData.setValue(obj);
        }
        this.registry.set(obj, str);
    }

    public SavedStateHandle() {
        // The no-argument form starts from EmptyMap.EMPTY.
        this.registry = new SavedStateStore(Objects.requireNonNull(EmptyMap.EMPTY));
    }
}
