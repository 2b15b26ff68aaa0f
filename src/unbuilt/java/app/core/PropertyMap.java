/*
 * Base for named script objects that keep string-keyed properties in a map. Identity follows the
 * name alone: equals and hashCode both use it, getType returns it, and a toString call returns it
 * as a string value. Read as a number it is NaN and as a boolean always true, and subclasses
 * supply apply.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class PropertyMap implements PropertyHolder, ScriptValue {
    public final String name;
    public final HashMap properties = new HashMap();

    public PropertyMap(String str) {
        this.name = str;
    }

    public abstract ScriptValue apply(ScriptScope scope, List list);

    @Override // app.core.ScriptValue
    public final Double asNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override // app.core.ScriptValue
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override // app.core.ScriptValue
    public final Iterator keys() {
        Iterator it = this.properties.keySet().iterator();
        return new KeyIterator(it);
    }

    @Override // app.core.PropertyHolder
    public final boolean has(String str) {
        return this.properties.containsKey(str);
    }

    /**
     * Two maps with the same name are equal whatever properties they hold; a map whose name is
     * null equals only itself.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PropertyMap) {
            String str = this.name;
            String str2 = ((PropertyMap) obj).name;
            if (str != null) {
                return str.equals(str2);
            }
            return false;
        }
        return false;
    }

    @Override // app.core.ScriptValue
    public final String getType() {
        return this.name;
    }

    /**
     * Kept in step with equals: hashes the name, or gives 0 when it is null.
     */
    public final int hashCode() {
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override // app.core.ScriptValue
    public final ScriptValue call(String str, ScriptScope scope, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringValue(this.name);
        }
        // Any other method name goes to the shared builtin dispatcher, wrapped as a string value.
        return ScriptMethods.callBuiltin(this, new StringValue(str), scope, arrayList);
    }

    @Override // app.core.ScriptValue
    public ScriptValue copy() {
        return this;
    }

    @Override // app.core.PropertyHolder
    public final ScriptValue get(String str) {
        HashMap hashMap = this.properties;
        // A missing key gives UNDEFINED instead of null.
        return hashMap.containsKey(str) ? (ScriptValue) hashMap.get(str) : ScriptValue.UNDEFINED;
    }

    @Override // app.core.PropertyHolder
    public final void put(String str, ScriptValue value) {
        HashMap hashMap = this.properties;
        // A null value removes the key, so put never stores null.
        if (value == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, value);
        }
    }
}
