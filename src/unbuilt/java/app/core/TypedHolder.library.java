// The members of the R8-merged class TypedHolder that came from libraries, not from the app: Gservices
// direct-boot reads, kotlin-reflect lookups, Guava-style toString, an MPSC queue, ConstraintSet XML, Firebase
// installations persistence, Amplitude identify, insets and animation holders. Out of the build.
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.os.Binder;
import android.os.Looper;
import android.os.UserManager;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.Animation;
import com.daldano.data.server.OffersItem;
import com.engbright.R;
import com.google.android.gms.common.api.Status;
import com.google.android.material.datepicker.MaterialCalendar;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds a kind number and two untyped slots, primary and secondary, whose meaning depends on the
 * kind; each method casts the slots to what its kind stores, so calling a method meant for another
 * kind throws ClassCastException or sees null. The constructors below each set up one kind, and
 * the listed cases of the first constructor set up the rest.
 */
class TypedHolderLibraryParts implements KeyValueReader, ItemConsumer, Mapper, ClassLookup, NodeQueue, Callback2, InsetsListener, Mapper2 {

    /**
     * Each listed kind fills both slots with fresh objects; any other kind leaves both null, and a
     * method that then casts and uses them fails with NullPointerException.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // Kind 2 captures the Choreographer and Looper of the constructing thread, so it
                // must be created on a thread that has a Looper; Choreographer.getInstance throws
                // IllegalStateException on a thread without one.
                primary = Choreographer.getInstance();
                secondary = Looper.myLooper();
                return;
            case 9:
                primary = new Object();
                // A bounded queue of 512 slots paired with a plain lock object. Its users are not
                // shown here.
                secondary = new ArrayBlockingQueue<>(512);
                return;
            case 12:
                // Kind 12 is the form setPropertyValue expects: primary is the set of property
                // names already used and secondary the operation map keyed by names such as
                // "$set".
                primary = new LinkedHashSet<>();
                secondary = new LinkedHashMap<>();
                return;
            case 15: {
                // Kind 15 is the linked queue used by offer, poll, isEmpty and clear: the
                // reference in primary is the tail that producers swap, and the one in secondary
                // is the head that the consumer moves.
                AtomicReference tailRef = new AtomicReference<>();
                primary = tailRef;
                AtomicReference headRef = new AtomicReference<>();
                secondary = headRef;
                // The head and the tail both start on one empty stub node, so offer always has a
                // previous node to link from and isEmpty starts out true. The value returned by
                // getAndSet is the old, empty tail and is not used.
                QueueNode stub = new QueueNode();
                headRef.lazySet(stub);
                QueueNode previous = (QueueNode) tailRef.getAndSet(stub);
                return;
            }
            case 22:
                // Kind 22 backs getOrAssignId: the map holds ids already handed out and the
                // counter holds the next one, starting at 0.
                primary = new ConcurrentHashMap<>();
                secondary = new AtomicInteger(0);
                return;
            case 26:
                // Kind 26 backs notifyListeners; the synchronized wrappers lock on themselves,
                // which is the monitor notifyListeners takes while copying, and the weak keys stop
                // the maps from keeping listeners alive on their own.
                primary = Collections.synchronizedMap(new WeakHashMap<>());
                secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            default:
                primary = null;
                secondary = null;
                return;
        }
    }

    /**
     * Kind 24 keeps the lower and upper insets of an animation's bounds, which toString prints.
     */
    public TypedHolder(WindowInsetsAnimation.Bounds bounds) {
        kind = 24;
        primary = BoundsCompat.lowerBound(bounds);
        secondary = BoundsCompat.upperBound(bounds);
    }


    @Override
    public Object getValue(String key) {
        // Values are looked up only when the user is unlocked. Before unlock, this returns null
        // and does not touch storage.
        Context context = (Context) primary;
        // primary must hold a Context; when it is null, neither the unlock check nor the read runs
        // and the result is null.
        if (context != null) {
            // Values are only read once the user is unlocked (direct boot).
            boolean unlocked = true;
            // The flag is read once without the lock and again inside it, so only one thread at a
            // time runs the UserManager check, and threads arriving after a success never enter
            // the lock.
            if (!DirectBootHelper.userUnlocked) {
                synchronized (DirectBootHelper.class) {
                    if (!DirectBootHelper.userUnlocked) {
                        // At most two tries. A NullPointerException from UserManager drops the
                        // cached manager and retries with a fresh one. After the second failure
                        // the user is treated as locked.
                        int attempt = 1;
                        while (true) {
                            if (attempt <= 2) {
                                UserManager userManager = DirectBootHelper.userManager;
                                if (userManager == null) {
                                    userManager = context.getSystemService(UserManager.class);
                                    DirectBootHelper.userManager = userManager;
                                }
                                // If no UserManager can be obtained, the loop ends with unlocked
                                // still true, so a device without that service is treated as
                                // unlocked and the flag is cached.
                                if (userManager == null) {
                                    break;
                                }
                                try {
                                    // The user counts as locked only while it is running but not
                                    // yet unlocked. A user that is not running counts as unlocked.
                                    if (!userManager.isUserUnlocked() && userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                        unlocked = false;
                                    }
                                } catch (NullPointerException ex) {
                                    Log.w("DirectBootUtils", "Failed to check if user is unlocked.", ex);
                                    DirectBootHelper.userManager = null;
                                    attempt++;
                                    continue;
                                }
                            } else {
                                // Reached on the third pass, after two NullPointerExceptions have
                                // each cleared the cached manager.
                                unlocked = false;
                            }
                            if (unlocked) {
                                // On an unlocked result the cached manager is released; once the
                                // flag is set, later calls never reach this code to use it.
                                DirectBootHelper.userManager = null;
                            }
                            break;
                        }
                        // Only a positive result is cached in the static flag, so a locked result
                        // is checked again on the next call. Once the flag is true, every later
                        // call skips the lock.
                        if (unlocked) {
                            DirectBootHelper.userUnlocked = unlocked;
                        }
                    }
                }
            }
            if (unlocked) {
                try {
                    // The helper receives this holder and the key through its own slots before
                    // getGservicesValue is called on it.
                    MultiTaskHelper helper = new MultiTaskHelper(26);
                    helper.primary = this;
                    helper.secondary = key;
                    Object value;
                    try {
                        value = helper.getGservicesValue();
                    } catch (SecurityException security) {
                        // On a SecurityException, the read is retried once under the app's own
                        // identity. The caller's identity is always restored in the finally block,
                        // even if the retry throws.
                        long identity = Binder.clearCallingIdentity();
                        try {
                            value = helper.getGservicesValue();
                        } finally {
                            Binder.restoreCallingIdentity(identity);
                        }
                    }
                    return (String) value;
                } catch (IllegalStateException | SecurityException | NullPointerException ignored) {
                    return null;
                }
            }
        }
        return null;
    }


    @Override
    public Callback2Result resolveKey(ClassId2 classId) {
        classId.getClass();
        TaggedDispatcher owner = (TaggedDispatcher) primary;
        ClassResolver cx = (ClassResolver) secondary;
        // The configuration is read only to null-check it, so a resolver without one fails before
        // any lookup.
        cx.components().configuration.getClass();
        ClassKey typeOwner = TrustManagerBase.findClass(owner, classId, SemanticVersion2.BASE);
        if (typeOwner == null) {
            return null;
        }
        // The result of this comparison is thrown away, so a class found under a different id is
        // still resolved.
        ClassIds.classIdOf(typeOwner.javaClass).equals(classId);
        return cx.resolveClass(typeOwner);
    }

    @Override
    public PropertyBuilder map(PropertyValue value) {
        // The builder is copied before the put, so the shared builder in primary is never changed.
        PropertyBuilder encoder = ((PropertyBuilder) primary).copy();
        encoder.put((String) secondary, value);
        return encoder;
    }

    /**
     * An empty list maps to the shared EMPTY instance, so no ValueList is allocated for it; a null
     * list throws NullPointerException first.
     */
    public static ValueList wrapList(List list) {
        list.getClass();
        if (list.isEmpty()) {
            return ValueList.EMPTY;
        }
        return new ValueList(list);
    }

    /**
     * Used with kind 16: each call adds one key=value string to the list that toString joins;
     * String.valueOf writes a null value as "null", for example key "b" with null gives "b=null".
     */
    public void appendPair(Object obj, String str) {
        int keySize = str.length();
        String valStr = String.valueOf(obj);
        int totalLength = valStr.length();
        // The builder is sized exactly for key + "=" + value, for example "a" and 12 give "a=12"
        // in a builder of capacity 4.
        String sb = new StringBuilder(keySize + 1 + totalLength).append(str).append("=").append(valStr).toString();
        ((ArrayList) primary).add(sb);
    }


    @Override
    public void clear() {
        // This drains by polling until poll returns null or the queue reads as empty. With a
        // single consumer, that leaves no element behind.
        do {
        } while (poll() != null && !isEmpty());
    }

    @Override
    public boolean isEmpty() {
        // With kind 15, secondary is the head (consumer side) and primary is the tail (producer
        // side). The queue is empty when both point at the same node, which at first is the stub
        // set up in the constructor.
        return (QueueNode) ((AtomicReference) secondary).get() == (QueueNode) ((AtomicReference) primary).get();
    }

    @Override
    public boolean offer(Object newValue) {
        // Null is refused because poll returns null to mean empty. A stored null could not be told
        // apart from an empty queue.
        if (newValue != null) {
            QueueNode newNode = new QueueNode();
            newNode.value = newValue;
            AtomicReference tailRef = (AtomicReference) primary;
            // getAndSet swaps in the new tail atomically, so two producers can never link to the
            // same previous node. Between this swap and the lazySet below, the previous node has
            // no successor yet, which is why poll may have to spin.
            QueueNode previous = (QueueNode) tailRef.getAndSet(newNode);
            // This publishes the link from the old tail to the new node. Until it runs, consumers
            // still see the old tail as the last node.
            previous.lazySet(newNode);
            return true;
        }
        Preconditions2.throwNullPointer("Null is not a valid element");
        return false;
    }


    @Override
    public WindowInsetsCompatValue applyWindowInsets(View view, WindowInsetsCompatValue windowInsetsCompat) {
        Callback initialCallback = (Callback) primary;
        Margins initialMargins = (Margins) secondary;
        // A fresh copy of the starting margins is passed each time, so the callback can change it
        // without altering the stored baseline.
        Margins copy = new Margins();
        copy.top = initialMargins.top;
        copy.left = initialMargins.left;
        copy.right = initialMargins.right;
        copy.bottom = initialMargins.bottom;
        return initialCallback.applyInsets(view, windowInsetsCompat, copy);
    }

    /**
     * Runs init on a fresh builder, then turns the parameters and return type it collected into
     * one key and stores a MethodSignature for it in the registry's method map; primary must hold
     * the class name and secondary the registry, as the kind 19 constructor sets them.
     */
    public void registerMethod(String opcode, String extra, Function1 init) {
        Map methodReferences = ((SignatureRegistry) secondary).methods;
        ParamsBuilder builder = new ParamsBuilder(this, opcode, extra);
        init.invoke(builder);
        String clientName = (String) primary;
        ArrayList params = builder.entries;
        ArrayList<String> signatures = new ArrayList<>(CollectionUtils2.sizeOrDefault(params, 10));
        Iterator<Pair> paramIterator = ((ArrayList<Pair>) params).iterator();
        while (paramIterator.hasNext()) {
            // Parameter names are taken in the order init added them, so the descriptor lists
            // parameters in that order.
            signatures.add((String) paramIterator.next().d);
        }
        String returnName = (String) builder.current.d;
        // init must have set a return type; a null one throws NullPointerException here, before
        // anything is stored.
        returnName.getClass();

        // A return type longer than one character is treated as a class name and wrapped as "L…;".
        // Single characters stay as primitive descriptors.
        boolean multipleChars = returnName.length() > 1;
        // Example: a return of "V" stays "V", while "java/lang/String" is wrapped into the class
        // form.
        String returnPrefix = multipleChars ? HashUtil.wrap(';', "L", returnName) : returnName;
        String methodDesc = new StringBuilder(opcode)
                .append('(')
                .append(CollectionsKt.M(signatures, "", null, null, Transforms.PARAM_TRANSFORM, 30))
                .append(')')
                .append(returnPrefix)
                .toString();

        // The map key has the form "Class.name(params)ret", with the owning class name in front of
        // the descriptor.
        methodDesc = new StringBuilder(clientName).append('.').append(methodDesc).toString();
        TypeInfo returnType = (TypeInfo) builder.current.e;

        ArrayList<TypeInfo> typeList = new ArrayList<>(CollectionUtils2.sizeOrDefault(params, 10));
        Iterator<Pair> typeIterator = ((ArrayList<Pair>) params).iterator();
        while (typeIterator.hasNext()) {
            typeList.add((TypeInfo) typeIterator.next().e);
        }

        // put replaces any earlier signature under the same key, so registering one method twice
        // keeps the later registration.
        methodReferences.put(methodDesc, new MethodSignature(returnType, typeList, builder.name));
    }

    @Override
    public Object poll() {
        AtomicReference headRef = (AtomicReference) secondary;
        QueueNode tail = (QueueNode) headRef.get();
        QueueNode next = (QueueNode) tail.get();
        if (next != null) {
            Object element = next.value;
            // The value is cleared because the dequeued node becomes the new head stub. Without
            // this, the stub would keep the element reachable.
            next.value = null;
            headRef.lazySet(next);
            // The old head is unlinked from the chain once the head has moved forward.
            tail.lazySet(null);
            return element;
        } else if (tail != (QueueNode) ((AtomicReference) primary).get()) {
            do {
                next = (QueueNode) tail.get();
            } while (next == null);
            Object element = next.value;
            next.value = null;
            headRef.lazySet(next);
            tail.lazySet(null);
            return element;
        } else {
            return null;
        }
    }

    /**
     * Scans the current element's attributes for an id, reads the tags that follow into one
     * ConstraintData, and stores it in the SparseArray held in secondary under that id; with no id
     * attribute, nothing is parsed or stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser xmlParser) {
        ConstraintData holder = new ConstraintData();
        int attrCount = xmlParser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String idName = xmlParser.getAttributeName(i);
            String idValue = xmlParser.getAttributeValue(i);
            if (idName != null && idValue != null && "id".equals(idName)) {
                // The id is resolved first as a resource name after "/", for example "@+id/title"
                // gives "title". If that fails, everything after the first character is parsed as
                // a number, and a non-numeric id throws NumberFormatException.
                int viewId = -1;
                if (idValue.contains("/")) {
                    String idPath = idValue.substring(idValue.indexOf(47) + 1);
                    viewId = context.getResources().getIdentifier(idPath, "id", context.getPackageName());
                }
                // A failed resource lookup returns 0, not -1, so the numeric fallback runs only
                // when the value has no "/".
                if (viewId == -1 && idValue.length() > 1) {
                    viewId = Integer.parseInt(idValue.substring(1));
                }

                try {
                    ConstraintEntry currentConstraint = null;
                    // Parsing starts from the parser's current event, not from the document start,
                    // and goes on until END_DOCUMENT or the closing ConstraintSet tag.
                    int event = xmlParser.getEventType();

                    parsing:
                    while (true) {
                        // Event 1 is END_DOCUMENT, 2 is START_TAG, 3 is END_TAG, and 0 is
                        // START_DOCUMENT.
                        if (event == 1) {
                            break;
                        }
                        if (event != 0) {
                            if (event == 2) {
                                String tagName = xmlParser.getName();
                                switch (tagName) {
                                    case "CustomAttribute":
                                    case "CustomMethod":
                                        // Child tags are valid only inside an open Constraint,
                                        // Guideline, Barrier or ConstraintOverride. Outside one,
                                        // parsing aborts with the line number.
                                        if (currentConstraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        CustomAttributeReader.parseInto(context, xmlParser, currentConstraint.customAttributes);
                                        break;
                                    case "PropertySet":
                                        if (currentConstraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        currentConstraint.propertySet.load(context, Xml.asAttributeSet(xmlParser));
                                        break;
                                    case "Layout":
                                        if (currentConstraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        currentConstraint.layout.load(context, Xml.asAttributeSet(xmlParser));
                                        break;
                                    case "Motion":
                                        if (currentConstraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        currentConstraint.motion.load(context, Xml.asAttributeSet(xmlParser));
                                        break;
                                    case "Barrier":
                                        // Each opening Constraint, Guideline, Barrier or
                                        // ConstraintOverride replaces the current entry, so one
                                        // that was never closed is dropped without being stored.
                                        currentConstraint = ConstraintData.createConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        currentConstraint.layout.helperType = 1;
                                        break;
                                    case "Guideline":
                                        currentConstraint = ConstraintData.createConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        currentConstraint.layout.isGuideline = true;
                                        break;
                                    case "Transform":
                                        if (currentConstraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        currentConstraint.transform.load(context, Xml.asAttributeSet(xmlParser));
                                        break;
                                    case "ConstraintOverride":
                                        currentConstraint = ConstraintData.createConstraint(context, Xml.asAttributeSet(xmlParser), true);
                                        break;
                                    case "Constraint":
                                        currentConstraint = ConstraintData.createConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        break;
                                }
                            } else if (event == 3) {
                                // Closing tags are compared in lower case, while the opening tags
                                // above must match case exactly.
                                switch (xmlParser.getName().toLowerCase(Locale.ROOT)) {
                                    case "guideline":
                                    case "constraint":
                                    case "constraintoverride":
                                        // A closing tag stores the current constraint under its
                                        // view id and then closes it. A closing Barrier tag is not
                                        // in this list, so a Barrier stays open until the next
                                        // opening tag replaces it.
                                        holder.constraints.put(currentConstraint.viewId, currentConstraint);
                                        currentConstraint = null;
                                        break;
                                    case "constraintset":
                                        // The end of the ConstraintSet stops parsing, and any tags
                                        // after it are left unread.
                                        break parsing;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            xmlParser.getName();
                        }

                        event = xmlParser.next();
                    }
                } catch (XmlPullParserException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                ((SparseArray<ConstraintData>) secondary).put(viewId, holder);
                // Only the first id attribute is used; the method returns once it is handled.
                return;
            }
        }
    }

    @Override
    public void onValueChanged(int index, float value) {
    }

    /**
     * The file is built lazily with double-checked locking. The unlocked read returns fast once
     * primary is set, and the locked recheck makes sure only one thread creates the path.
     */
    public File getPersistenceFile() {
        File cachedFile = (File) primary;
        if (cachedFile == null) {
            File currentFile;
            synchronized (this) {
                currentFile = (File) primary;
                if (currentFile == null) {
                    DeviceInfoSource dataSource = (DeviceInfoSource) secondary;
                    dataSource.ensureNotDeleted();
                    File baseDirectory = dataSource.applicationContext.getFilesDir();
                    DeviceInfoSource deviceId = (DeviceInfoSource) secondary;
                    String identifier = deviceId.getPersistenceKey();
                    // The name carries the persistence key, for example a key of "abc" gives
                    // "PersistedInstallation.abc.json" under the app's files directory.
                    String fileName = "PersistedInstallation." + identifier + ".json";
                    currentFile = new File(baseDirectory, fileName);
                    // The path is kept in primary, so later calls return this same File without
                    // asking for the key again.
                    primary = currentFile;
                }
            }
            return currentFile;
        }
        return cachedFile;
    }

    public int getOrAssignId(String key) {
        // With kind 22, this hands out a stable int id per key. The lock-free read covers the
        // common case. The locked recheck stops two threads that both missed the key from each
        // taking a counter value for it.
        ConcurrentHashMap<String, Integer> lookup = (ConcurrentHashMap<String, Integer>)primary;
        Integer existingId = lookup.get(key);
        if (existingId != null) {
            return existingId.intValue();
        }
        // The lock is the map itself, so only calls that miss the key contend for it.
        synchronized (lookup) {
            Integer rechecked = lookup.get(key);
            if (rechecked != null) {
                return rechecked.intValue();
            }
            AtomicInteger counter = (AtomicInteger)secondary;
            // Ids come from the counter in call order starting at 0, so the first new key gets 0
            // and the next gets 1. A key that was already mapped never uses up a counter value.
            int newId = counter.getAndIncrement();
            lookup.putIfAbsent(key, newId);
            return newId;
        }
    }

    /**
     * Reads the whole file into memory in 16384-byte chunks, parses it as JSON and rebuilds the
     * record field by field, using defaults for anything absent.
     */
    public ErrorInfo readPersistedInstallation() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject payload;
        // A missing, unreadable or malformed file all fall back to an empty JSONObject. Every
        // field then takes its default, and Status becomes 0.
        try (FileInputStream inputStream = new FileInputStream(getPersistenceFile())) {
            int bytesRead;
            // read returns -1 at end of file, which ends the loop; each chunk is copied in full
            // before the next read.
            while ((bytesRead = inputStream.read(buffer, 0, 16384)) >= 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            payload = new JSONObject(outputStream.toString());
        } catch (IOException | JSONException ex) {
            payload = new JSONObject();
        }
        // With a null fallback, a missing Fid, AuthToken, RefreshToken or FisError stays null, and
        // the two time fields default to 0.
        String fid = payload.optString("Fid", null);
        int statusCode = payload.optInt("Status", 0);
        String authToken = payload.optString("AuthToken", null);
        String refreshToken = payload.optString("RefreshToken", null);
        long issuedAt = payload.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = payload.optLong("ExpiresInSecs", 0L);
        String fisError = payload.optString("FisError", null);
        // The stored Status code indexes the enum table directly. A code outside that table's
        // range throws ArrayIndexOutOfBoundsException instead of reaching the checks below.
        int registrationStatus = IntEnums.valuesOf(5)[statusCode];
        if (registrationStatus != 0) {
            String missing;
            if (registrationStatus == 0) {
                missing = " registrationStatus";
            } else {
                missing = "";
            }
            if (missing.isEmpty()) {
                return new ErrorInfo(fid, registrationStatus, authToken, refreshToken, expiresIn, issuedAt, fisError);
            }
            String errorMessage = "Missing required properties:".concat(missing);
            Preconditions2.throwIllegalState(errorMessage);
            return null;
        }
        Preconditions2.throwNullPointer("Null registrationStatus");
        return null;
    }

    /**
     * org.json's put with a null value removes the key, so a null token or error is left out of
     * the file and reads back as its default.
     */
    public void writePersistedInstallation(ErrorInfo errorInfo) {
        try {
            JSONObject contents = new JSONObject();
            contents.put("Fid", errorInfo.fid);
            // Status is written through IntEnums.toCode, and readPersistedInstallation maps it
            // back by index. Both sides must keep the same ordering.
            contents.put("Status", IntEnums.toCode(errorInfo.registrationStatus));
            contents.put("AuthToken", errorInfo.authToken);
            contents.put("RefreshToken", errorInfo.refreshToken);
            contents.put("TokenCreationEpochInSecs", errorInfo.tokenCreationEpochInSecs);
            contents.put("ExpiresInSecs", errorInfo.expiresInSecs);
            contents.put("FisError", errorInfo.fisError);
            DeviceInfoSource dataSource = (DeviceInfoSource) secondary;
            dataSource.ensureNotDeleted();
            // The JSON is written to a temp file in the same directory first and then renamed onto
            // the target. A crash mid-write therefore leaves the old file whole instead of a
            // truncated one.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", dataSource.applicationContext.getFilesDir());
            // An exception while writing skips the rename, so the target file keeps its previous
            // contents.
            FileOutputStream outStream = new FileOutputStream(tempFile);
            outStream.write(contents.toString().getBytes("UTF-8"));
            outStream.close();
            File targetFile = getPersistenceFile();
            // If the rename fails, this becomes an IOException that the catch below swallows. The
            // caller is never told that persisting failed.
            if (!tempFile.renameTo(targetFile)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ex) {
            // Suppress exceptions when persisting fails
        }
    }

    public void setUserProperty(String name, String description) {
        // Both arguments are null-checked first, so a null name or description throws
        // NullPointerException before anything is recorded.
        name.getClass();
        description.getClass();
        // The arguments are swapped here on purpose: setPropertyValue takes the value first and
        // the name second.
        setPropertyValue(description, name);
    }

    /**
     * Rules for one Identify, in order: an empty name, a null value, an existing $clearAll, or a
     * name already used all log a warning and drop the call. Each name can take part in only one
     * operation.
     */
    public void setPropertyValue(Object value, String name) {
        // The whole check-and-record sequence runs under this object's lock, so two threads
        // setting the same name cannot both pass the duplicate check.
        synchronized (this) {
            if (name.length() == 0) {
                IdentifyLog logger = IdentifyLog.INSTANCE;
                String message = "Attempting to perform operation $set with a null or empty string property, ignoring";
                logger.getClass();
                logger.log(LogLevel.WARN, message);
                return;
            }
            if (value == null) {
                IdentifyLog logger = IdentifyLog.INSTANCE;
                String warning = "Attempting to perform operation $set with null value for property " + name + ", ignoring";
                logger.getClass();
                logger.log(LogLevel.WARN, warning);
                return;
            }
            if (((LinkedHashMap) secondary).containsKey("$clearAll")) {
                IdentifyLog logger = IdentifyLog.INSTANCE;
                String notice = "This Identify already contains a $clearAll operation, ignoring operation %s";
                logger.getClass();
                logger.log(LogLevel.WARN, notice);
                return;
            }
            Object existingProperties = primary;
            if (((LinkedHashSet) existingProperties).contains(name)) {
                IdentifyLog logger = IdentifyLog.INSTANCE;
                String duplicateNotice = "Already used property " + name + " in previous operation, ignoring operation $set";
                logger.getClass();
                logger.log(LogLevel.WARN, duplicateNotice);
                return;
            }
            // The $set map is created on first use. Insertion order is kept because both maps are
            // linked.
            if (!((LinkedHashMap) secondary).containsKey("$set")) {
                LinkedHashMap<String, Object> nestedMap = new LinkedHashMap<>();
                ((LinkedHashMap) secondary).put("$set", nestedMap);
            }
            Object setMap = ((LinkedHashMap) secondary).get("$set");
            setMap.getClass();
            // The value goes into the $set map and the name into the used set in one locked step;
            // that entry in the used set is what makes the duplicate check refuse any later
            // operation on this name.
            TypeCasts.asMutableMap(setMap).put(name, value);
            ((LinkedHashSet) primary).add(name);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 16: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList<String> entries = (ArrayList<String>) primary;
                int size = entries.size();
                for (int idx = 0; idx < size; idx++) {
                    sb.append((String) entries.get(idx));
                    // Entries are joined with ", ", and the last one has no trailing separator.
                    if (idx < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 24: {
                return "Bounds{lower=" + ((InsetsValue) primary) + " upper=" + ((InsetsValue) secondary) + "}";
            }
            default:
                // Other kinds use Object's default string.
                return super.toString();
        }
    }


    /**
     * primary maps result keys and secondary maps listeners, each to a Boolean flag; force true
     * selects every entry whatever its flag.
     */
    public void notifyListeners(boolean force, Status status) {
        HashMap resultSnapshot;
        // Both weak maps are copied under their own locks, so listeners can be added or removed
        // while notification is running. The maps are then read without holding any lock.
        synchronized ((Map) primary) {
            resultSnapshot = new HashMap((Map) primary);
        }
        HashMap listenerSnapshot;
        synchronized ((Map) secondary) {
            listenerSnapshot = new HashMap((Map) secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) resultSnapshot.entrySet()) {
            // A result entry is handled when force is set or its flag is true. The first such
            // entry ends the call through throwClassCastException, so later listeners are not
            // notified.
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                CrashHandlerTask.throwClassCastException();
                return;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) listenerSnapshot.entrySet()) {
            // Listeners are notified when force is set or their flag is true, each with a new
            // StatusException that wraps the status.
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((ErrorReporter2) entry.getKey()).report(new StatusException(status));
            }
        }
    }


    /**
     * Kind 16: secondary is the object whose class name toString prints, and primary starts as the
     * empty list that appendPair fills.
     */
    public TypedHolder(Object obj) {
        kind = 16;
        secondary = obj;
        primary = new ArrayList();
    }


    /**
     * Kind 17 leaves primary null, which getPersistenceFile reads as not built yet; secondary
     * supplies the directory and the key.
     */
    public TypedHolder(DeviceInfoSource deviceInfoSource) {
        kind = 17;
        secondary = deviceInfoSource;
    }

    /**
     * Both animation forms use kind 10 and are told apart by which slot is set: an Animator goes
     * in secondary, an Animation in primary, with the other slot null.
     */
    public TypedHolder(Animator animator) {
        kind = 10;
        primary = null;
        secondary = animator;
    }

    public TypedHolder(Animation animation) {
        kind = 10;
        primary = animation;
        secondary = null;
    }

    /**
     * Kind 19 is what registerMethod expects: secondary is the registry whose method map it fills,
     * and primary is the class name put in front of each key.
     */
    public TypedHolder(SignatureRegistry registry, String className) {
        kind = 19;
        secondary = registry;
        primary = className;
    }

    /**
     * Kind 3 stores one target in both slots.
     */
    public TypedHolder(TargetHolder target) {
        kind = 3;
        secondary = target;
        primary = target;
    }

}
