/*
 * Renders a message object as indented text, using name: value lines and name { } blocks, by
 * reflection over its methods. appendMessageFields scans the message class's declared methods for
 * setters, has-methods and zero-argument getters. It then picks the getters that match fields and
 * passes each chosen value to appendField. Unknown fields follow, named by field number.
 * appendField expands lists and maps into repeated entries, turns names into snake_case, quotes
 * and escapes text and bytes, and recurses into nested messages and map entries two spaces deeper.
 * appendIndent draws its spaces from the shared INDENT buffer.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ProtoDumper {
    /**
     * Filled with spaces once at class load; appendIndent copies slices of it rather than
     * appending spaces one by one.
     */
    public static final char[] INDENT = new char[80];

    static {
        Arrays.fill(INDENT, ' ');
    }

    /**
     * Appends one field on a new line at indent i under the name str; lists and maps fan out into
     * several such lines that share that name.
     */
    public static void appendField(StringBuilder stringBuilder, int i, String str, Object obj) {
        StringBuilder nameBuilder;
        // A list is printed as a repeated field, with each element appended under the same name;
        // an empty list prints nothing at all.
        if (obj instanceof List) {
            List<?> list = (List) obj;
            for (Object element : list) {
                appendField(stringBuilder, i, str, element);
            }
            return;
        }
        // A map is printed as repeated entries under its name, and each entry is then rendered as
        // a key/value block by the Map.Entry branch below.
        if (obj instanceof Map) {
            for (Object entry : ((Map) obj).entrySet()) {
                appendField(stringBuilder, i, str, entry);
            }
            return;
        }
        stringBuilder.append('\n');
        appendIndent(i, stringBuilder);
        String fieldName;
        // Example: fooBarBaz becomes foo_bar_baz, a leading capital is only lowercased so FooBar
        // becomes foo_bar, and URL becomes u_r_l; numeric names from unknown fields such as 12
        // pass through unchanged.
        if (!str.isEmpty()) {
            // camelCase to snake_case
            nameBuilder = new StringBuilder();
            nameBuilder.append(Character.toLowerCase(str.charAt(0)));
            for (int index = 1; index < str.length(); index++) {
                char ch = str.charAt(index);
                if (Character.isUpperCase(ch)) {
                    nameBuilder.append("_");
                }
                nameBuilder.append(Character.toLowerCase(ch));
            }
            fieldName = nameBuilder.toString();
        } else {
            // An empty name is kept as it is, which also avoids calling charAt(0) on an empty
            // string.
            fieldName = str;
        }
        stringBuilder.append(fieldName);
        if (obj instanceof String) {
            stringBuilder.append(": \"");
            String text = (String) obj;
            boolean hasBackslash = false;
            boolean hasDoubleQuote = false;
            boolean hasSingleQuote = false;
            boolean printable = true;
            // A single scan both detects any character outside printable ASCII, space through
            // tilde, and records which quote and backslash characters will need escaping.
            for (int index = 0; index < text.length(); index++) {
                char ch = text.charAt(index);
                // After falling back to MiscHelpers.escapeBytes, the escaping steps below are
                // skipped, because printable is false.
                if (ch < ' ' || ch > '~') {
                    // non-printable text is written as escaped UTF-8 bytes instead
                    text = MiscHelpers.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
                    printable = false;
                    break;
                }
                if (ch == '\"') {
                    hasDoubleQuote = true;
                } else if (ch == '\'') {
                    hasSingleQuote = true;
                } else if (ch == '\\') {
                    hasBackslash = true;
                }
            }
            if (printable) {
                // Backslashes are doubled before the quotes are escaped; the other order would
                // double the backslashes just added, turning a'b into a\\'b instead of a\'b.
                if (hasBackslash) {
                    text = text.replace("\\", "\\\\");
                }
                if (hasSingleQuote) {
                    text = text.replace("'", "\\'");
                }
                if (hasDoubleQuote) {
                    text = text.replace("\"", "\\\"");
                }
            }
            stringBuilder.append(text);
            stringBuilder.append('\"');
            return;
        }
        if (obj instanceof ByteSequence) {
            stringBuilder.append(": \"");
            ByteSequence bytes = (ByteSequence) obj;
            int size = bytes.size();
            byte[] data;
            // An empty sequence reuses the shared empty array instead of allocating; otherwise the
            // bytes are copied out and passed through MiscHelpers.escapeBytes before being quoted.
            if (size == 0) {
                data = ByteArrays.EMPTY;
            } else {
                data = new byte[size];
                bytes.copyTo(data, size);
            }
            stringBuilder.append(MiscHelpers.escapeBytes(data));
            stringBuilder.append('\"');
            return;
        }
        // A nested message at indent 0 yields name {, then its own fields at indent 2, then a
        // closing brace on its own line at indent 0.
        if (obj instanceof StateHandle) {
            stringBuilder.append(" {");
            appendMessageFields((StateHandle) obj, stringBuilder, i + 2);
            stringBuilder.append("\n");
            appendIndent(i, stringBuilder);
            stringBuilder.append('}');
            return;
        }
        // Entries from the map branch land here and print as a block holding a key field and a
        // value field, each of which may itself recurse.
        if (obj instanceof Map.Entry) {
            int innerIndent = i + 2;
            stringBuilder.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            appendField(stringBuilder, innerIndent, "key", entry.getKey());
            appendField(stringBuilder, innerIndent, "value", entry.getValue());
            stringBuilder.append("\n");
            appendIndent(i, stringBuilder);
            stringBuilder.append('}');
            return;
        }
        // Any other value, such as a number, boolean or enum, is written with its toString after a
        // colon.
        stringBuilder.append(": ");
        stringBuilder.append(obj);
    }

    /**
     * Appends i spaces in slices of at most 80 characters; for i = 170 the slices are 80, 80 and
     * 10, and zero or negative i appends nothing.
     */
    public static void appendIndent(int i, StringBuilder stringBuilder) {
        while (i > 0) {
            int chunk = 80;
            if (i <= 80) {
                chunk = i;
            }
            stringBuilder.append(INDENT, 0, chunk);
            i -= chunk;
        }
    }

    public static void appendMessageFields(StateHandle message, StringBuilder stringBuilder, int i) {
        boolean shouldPrint;
        // Getters go into a TreeMap keyed by method name, so fields print in sorted name order
        // rather than declaration order.
        HashSet setterNames = new HashSet();
        HashMap hasMethods = new HashMap();
        TreeMap getters = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Only instance methods with names of three or more characters count; setters are
            // recorded by name whatever their visibility or parameters, while has- and get-methods
            // must be public with no parameters.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setterNames.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        String name = method.getName();
                        getters.put(name, method);
                    }
                }
            }
        }
        for (Object obj : getters.entrySet()) {
            // Strips the get prefix, so getFooList gives FooList.
            String str = ((String) ((Map.Entry) obj).getKey()).substring(3);
            // A getter such as getFooList that returns List is printed as the repeated field Foo;
            // OrBuilderList getters and a bare getList are excluded.
            if (str.endsWith("List") && !str.endsWith("OrBuilderList") && !str.equals("List")) {
                Method listGetter = (Method) ((Map.Entry) obj).getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    // Drops the four-letter List suffix, so FooList becomes Foo.
                    appendField(stringBuilder, i, str.substring(0, str.length() - 4), StateHandle.invokeMethod(listGetter, message));
                    continue;
                }
            }
            // Map-typed, non-deprecated getters such as getLabelsMap print as the field Labels; if
            // the checks fail, the name falls through to the plain-field check below.
            if (str.endsWith("Map") && !str.equals("Map")) {
                Method mapGetter = (Method) ((Map.Entry) obj).getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    appendField(stringBuilder, i, str.substring(0, str.length() - 3), StateHandle.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // A plain field needs a matching setter; a name ending in Bytes is skipped when a
            // getter without that suffix exists, so getName and getNameBytes print Name only once.
            if (setterNames.contains("set".concat(str)) && (!str.endsWith("Bytes") || !getters.containsKey("get".concat(str.substring(0, str.length() - 5))))) {
                Method getter = (Method) ((Map.Entry) obj).getValue();
                Method hasMethod = (Method) hasMethods.get("has".concat(str));
                if (getter != null) {
                    Object o = StateHandle.invokeMethod(getter, message);
                    if (hasMethod == null) {
                        // without a has-method, only non-default values are printed
                        if (o instanceof Boolean) {
                            if (((Boolean) o).booleanValue()) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (o instanceof Integer) {
                            if (((Integer) o).intValue() != 0) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (o instanceof Float) {
                            // Raw bits are compared, so only +0.0 counts as the default; -0.0 and
                            // NaN are printed.
                            if (Float.floatToRawIntBits(((Float) o).floatValue()) != 0) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (o instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) o).doubleValue()) != 0) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (o instanceof String) {
                            if (!o.equals("")) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (o instanceof ByteSequence) {
                            if (!o.equals(ByteSequence.EMPTY)) {
                                shouldPrint = true;
                            } else {
                                shouldPrint = false;
                            }
                        } else if (!(o instanceof GeneratedMessage) ? !(o instanceof Enum) || ((Enum) o).ordinal() != 0 : o != ((StateHandle) o).invokeOperation(6)) {
                            shouldPrint = true;
                        } else {
                            shouldPrint = false;
                        }
                    } else {
                        // When a has-method exists, its answer alone decides, so a field that is
                        // set to a default value still prints.
                        shouldPrint = ((Boolean) StateHandle.invokeMethod(hasMethod, message)).booleanValue();
                    }
                    if (shouldPrint) {
                        appendField(stringBuilder, i, str, o);
                    }
                }
            }
        }
        // Unknown fields are appended after the known ones, named by field number: a tag of 82
        // shifted right by three gives field 10, dropping the low three bits.
        UnknownFieldSetLite unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int index = 0; index < unknownFields.count; index++) {
                int fieldNumber = unknownFields.tags[index] >>> 3;
                Object value = unknownFields.values[index];
                appendField(stringBuilder, i, String.valueOf(fieldNumber), value);
            }
        }
    }
}
