/*
 * Member scope that contributes nothing by default. Function, variable, descriptor and classifier
 * lookups return the shared empty collection or null. The two name-set methods build their sets by
 * calling getContributedDescriptors, so a subclass that overrides only that method also gets name
 * sets that match it.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class AbstractMemberScope implements MemberScope {
   /**
    * Returns null, not an empty set, so callers see null when asking for classifier names.
    */
   @Override
   public Set getClassifierNames() {
      return null;
   }

   @Override
   public Collection getContributedFunctions(KeyCodec name, LookupSource location) {
      return CollectionsJVM.EMPTY;
   }

   @Override
   public Collection getContributedVariables(KeyCodec name, LookupSource location) {
      return CollectionsJVM.EMPTY;
   }

   @Override
   public Set getFunctionNames() {
      // Keeps the names of descriptors that pass the ALIASES_ONLY kind filter and are
      // NamedFunction instances, in iteration order and without duplicates.
      Iterable descriptors = (Iterable) this.getContributedDescriptors(DescriptorKindFilter.ALIASES_ONLY, NameFilters.ACCEPT_ALL);
      LinkedHashSet names = new LinkedHashSet<>();

      for (Object descriptor : descriptors) {
         if (descriptor instanceof NamedFunction) {
            KeyCodec name = ((NamedFunction) descriptor).getName();
            names.add(name);
         }
      }

      return names;
   }

   @Override
   public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
      return CollectionsJVM.EMPTY;
   }

   @Override
   public ClassifierRef getContributedClassifier(KeyCodec name, LookupSource location) {
      return null;
   }

   @Override
   public Set getVariableNames() {
      // Same collection as getFunctionNames but with the SINGLETONS_ONLY kind filter. It also
      // keeps only NamedFunction descriptors.
      Iterable descriptors = (Iterable) this.getContributedDescriptors(DescriptorKindFilter.SINGLETONS_ONLY, NameFilters.ACCEPT_ALL);
      LinkedHashSet names = new LinkedHashSet<>();

      for (Object descriptor : descriptors) {
         if (descriptor instanceof NamedFunction) {
            KeyCodec name = ((NamedFunction) descriptor).getName();
            names.add(name);
         }
      }

      return names;
   }
}
