/*
 * Lazily computes package-level data for a Host's binary class, with the mode choosing the result.
 * Mode 0 returns a member scope for the class's package. A multifile class contributes one scope
 * for each part class that can be found; any other class contributes only itself. The scopes are
 * merged into one composite and stored in a shared cache keyed by class identifier. Any other mode
 * reads the header's data and string arrays into facade data: a name resolver, a package proto and
 * the metadata version. If the host has no binary class, mode 0 returns the empty scope and other
 * modes return null.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyPackageLoader implements Function0 {
    /**
     * 0 selects the scope result; any other value selects the facade data.
     */
    public final int mode;
    public final Host owner;

    public LazyPackageLoader(Host host, int i) {
        this.mode = i;
        this.owner = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        FacadeData facadeData = null;
        Host host = this.owner;
        switch (i) {
            case 0: {
                LazyValue classValue = host.classValue;
                PropertyRef property = Host.properties[0];
                BinaryClass binaryClass = (BinaryClass) classValue.invoke();
                Scope scope;
                if (binaryClass != null) {
                    Class klass = binaryClass.klass;
                    LazyValue moduleValue = host.moduleValue;
                    PropertyRef moduleProperty = BaseHost.properties[0];
                    Object module = moduleValue.invoke();
                    ComponentHolder components = ((RuntimeModule) module).components;
                    DeserializationHelper deserializer = (DeserializationHelper) components.deserializer;
                    // The cache comes from the module's components, so a scope built for one class
                    // identifier is reused by every loader that uses those components.
                    ConcurrentHashMap cache = (ConcurrentHashMap) components.scopeCache;
                    ClassIdentifier classId = ClassIdentifiers.of(klass);
                    // The code looks up first, builds on a miss, then calls putIfAbsent. If two
                    // threads miss at once, both build a scope, but only the first one stored is
                    // kept, and both threads return it.
                    Object cached = cache.get(classId);
                    if (cached == null) {
                        QualifiedName packageName = ClassIdentifiers.of(klass).packageName;
                        ClassHeader header = binaryClass.header;
                        HeaderKind kind = (HeaderKind) header.kind;
                        HeaderKind multifileKind = HeaderKind.MULTIFILE_CLASS;
                        List parts;
                        // A multifile class is scoped through each of its part classes
                        if (kind == multifileKind) {
                            String[] data = (String[]) header.data;
                            if (kind != multifileKind) {
                                data = null;
                            }
                            // With no data the list of part names is empty, so the class ends up
                            // with a composite that has no scopes.
                            List partNames = data != null ? Arrays.asList(data) : null;
                            Iterable names = (Iterable) (partNames == null ? EmptyItemList.INSTANCE : partNames);
                            ArrayList partClasses = new ArrayList<>();
                            parts = partClasses;
                            for (String name : (Iterable<String>) names) {
                                InternalClassName internalName = InternalClassName.byInternalName(name);
                                // Internal names use slashes, and replacing them with dots gives
                                // the qualified name, e.g. "a/b/C" becomes "a.b.C".
                                QualifiedName partName = new QualifiedName(internalName.internalName.replace('/', '.'));
                                QualifiedName parentName = partName.parent();
                                SimpleName shortName = partName.raw.shortName();
                                QualifiedName root = QualifiedName.ROOT;
                                RawQualifiedName relativeName = ClassNames.topLevel(shortName).relativeName;
                                relativeName.isRoot();
                                ClassFinder classFinder = (ClassFinder) components.classFinder;
                                String className = kotlin.text.c.k(relativeName.value, '.', '$');
                                // A class in the root package is looked up by its relative name
                                // alone; any other class gets its package as a dotted prefix.
                                if (!parentName.raw.isRoot()) {
                                    className = parentName + "." + className;
                                }
                                LookupResult result = classFinder.find(className);
                                BinaryClass partClass = result != null ? (BinaryClass) result.value : null;
                                // A part class the finder cannot locate is skipped rather than
                                // failing the load.
                                if (partClass != null) {
                                    partClasses.add(partClass);
                                }
                            }
                        } else {
                            parts = kotlin.collections.a.c(binaryClass);
                        }
                        // All part scopes are created against one fragment for the package name.
                        PackageFragmentStub fragment = new PackageFragmentStub(deserializer.components().module, packageName, 0);
                        ArrayList scopes = new ArrayList<>();
                        for (BinaryClass part : (Iterable<BinaryClass>) parts) {
                            DeserializedScope partScope = deserializer.createScope(fragment, part);
                            // A part for which no scope is created is left out of the composite.
                            if (partScope != null) {
                                scopes.add(partScope);
                            }
                        }
                        List scopeList = CollectionsKt.k0(scopes);
                        // The debug name records both the package and the class the scope was
                        // built for.
                        Scope composite = CompositeScope.create("package " + packageName + " (" + binaryClass + ")", (Iterable) scopeList);
                        cached = cache.putIfAbsent(classId, composite);
                        if (cached == null) {
                            cached = composite;
                        }
                    }
                    scope = (Scope) cached;
                } else {
                    // Without a binary class, nothing is cached and the shared empty scope is
                    // returned.
                    scope = EmptyScope.INSTANCE;
                }
                return scope;
            }
            default: {
                LazyValue classValue = host.classValue;
                PropertyRef property = Host.properties[0];
                BinaryClass binaryClass = (BinaryClass) classValue.invoke();
                if (binaryClass != null) {
                    ClassHeader header = binaryClass.header;
                    String[] data = (String[]) header.data;
                    String[] strings = (String[]) header.strings;
                    // Facade data needs both the data and the string arrays; if either is missing
                    // the result stays null.
                    if (data != null && strings != null) {
                        Pair pair = ProtoReader.readPackageData(data, strings);
                        NameResolver nameResolver = (NameResolver) pair.getFirst();
                        PackageProto proto = (PackageProto) pair.getSecond();
                        facadeData = new FacadeData(nameResolver, proto, (MetadataVersion) header.metadataVersion);
                    }
                }
                return facadeData;
            }
        }
    }
}
