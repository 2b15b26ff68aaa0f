/*
 * Builds three lookup maps over a scope at construction: entries grouped by key after the lookup
 * filter, and classifiers and type aliases keyed after the key filter. The lookup methods read
 * these maps, while keySet and getNames rerun the filters over the scope on each call. Because the
 * maps are filled only once, a scope that changed later would show up in keySet and getNames but
 * not in the lookups.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ScopeIndex implements ObjectGraphIndex {
   public final Scope scope;
   public final Function1 keyFilter;
   public final LookupFilter lookupFilter;
   public final LinkedHashMap byParent;
   public final LinkedHashMap classifiers;
   public final LinkedHashMap typeAliases;

   public ScopeIndex(Scope scope, Function1 keyFilter) {
      // getClass rejects a null scope before any work is done.
      scope.getClass();
      this.scope = scope;
      this.keyFilter = keyFilter;
      // The lookup filter is created before the entries are grouped because the grouping pass uses
      // it.
      this.lookupFilter = new LookupFilter(7, this);
      SwitchingSequence entries = CollectionsKt.asSequence((Iterable) scope.getEntries());
      FilteredSequence filteredEntries = new FilteredSequence(entries, true, this.lookupFilter);
      LinkedHashMap entriesByKey = new LinkedHashMap<>();
      SequenceIterator entryIterator = new SequenceIterator(filteredEntries);
      // Entries sharing a key are collected into one list in encounter order, e.g. two entries
      // with key k give k mapped to [e1, e2].
      while (entryIterator.hasNext()) {
         Object entry = entryIterator.next();
         Key key = ((ScopeEntry) entry).getKey();
         Object group = entriesByKey.get(key);
         if (group == null) {
            group = new ArrayList<>();
            entriesByKey.put(key, group);
         }
         ((List) group).add(entry);
      }
      byParent = entriesByKey;
      SwitchingSequence classifierSequence = CollectionsKt.asSequence((Iterable) this.scope.getClassifiers());
      FilteredSequence filteredClassifiers = new FilteredSequence(classifierSequence, true, this.keyFilter);
      LinkedHashMap classifiersByKey = new LinkedHashMap<>();
      SequenceIterator classifierIterator = new SequenceIterator(filteredClassifiers);
      while (classifierIterator.hasNext()) {
         Object item = classifierIterator.next();
         // For classifiers, a later item with the same key replaces an earlier one.
         classifiersByKey.put(((SourceItem) item).getKey(), item);
      }
      classifiers = classifiersByKey;
      ArrayList aliasList = this.scope.getTypeAliases();
      Function1 filter = this.keyFilter;
      ArrayList matching = new ArrayList<>();
      for (Object item : aliasList) {
         if ((Boolean) filter.invoke(item)) {
            matching.add(item);
         }
      }
      // The alias map is sized from the matching count through mapCapacity and never starts below
      // 16 slots.
      int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(matching, 10));
      int initialCapacity = capacity < 16 ? 16 : capacity;
      LinkedHashMap aliasesByKey = new LinkedHashMap<>(initialCapacity);
      for (Object item : matching) {
         aliasesByKey.put(((MemberAccessor) item).getKey(), item);
      }
      typeAliases = aliasesByKey;
   }

   @Override
   public final Set keySet() {
      SwitchingSequence entries = CollectionsKt.asSequence((Iterable) scope.getEntries());
      FilteredSequence filtered = new FilteredSequence(entries, true, lookupFilter);
      LinkedHashSet keys = new LinkedHashSet<>();
      SequenceIterator iterator = new SequenceIterator(filtered);
      while (iterator.hasNext()) {
         keys.add(((ScopeEntry) iterator.next()).getKey());
      }
      return keys;
   }

   @Override
   public final MemberAccessor getFirstLookup(Key name) {
      name.getClass();
      // Returns null when no type alias has that name.
      return (MemberAccessor) typeAliases.get(name);
   }

   @Override
   public final SourceItem getSecondLookup(Key name) {
      return (SourceItem) classifiers.get(name);
   }

   @Override
   public final Set getAllIds() {
      // Only type alias keys are returned, not classifier or entry keys.
      return typeAliases.keySet();
   }

   @Override
   public final Set getNames() {
      SwitchingSequence classifierSequence = CollectionsKt.asSequence((Iterable) scope.getClassifiers());
      FilteredSequence filtered = new FilteredSequence(classifierSequence, true, keyFilter);
      LinkedHashSet keys = new LinkedHashSet<>();
      SequenceIterator iterator = new SequenceIterator(filtered);
      while (iterator.hasNext()) {
         keys.add(((SourceItem) iterator.next()).getKey());
      }
      return keys;
   }

   @Override
   public final Collection getMatches(Key parentId) {
      List matches = (List) byParent.get(parentId);
      if (matches != null) {
         return (Collection) matches;
      }
      // A key with no entries gives the shared empty collection instead of null.
      return EmptyCollections.INSTANCE;
   }
}
