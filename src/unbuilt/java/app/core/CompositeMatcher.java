/*
 * Combines a list of matchers into one. A key matches only if every member matches, collect lets
 * each member append to one result list in order, and findAll unions the members' results.
 * toString returns the debug name given at construction.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CompositeMatcher implements Matcher {
   public final List matchers;
   public final String debugName;

   public CompositeMatcher(String debugName, List matchers) {
      // Rejects a null list through the NullPointerException that getClass raises.
      matchers.getClass();
      this.matchers = matchers;
      this.debugName = debugName;
      // Size checks whose results are not used.
      matchers.size();
      CollectionsKt.o0((Iterable)matchers).size();
   }

   @Override
   public final boolean matches(MatchKey key) {
      key.getClass();
      Iterable all = (Iterable)this.matchers;
      // An empty matcher list matches every key, since no member can fail.
      if (all instanceof Collection && ((Collection)all).isEmpty()) {
         return true;
      }

      // Stops at the first member that fails, so later members are not consulted.
      for (Matcher matcher : (Iterable<Matcher>)all) {
         if (!ColorAnimator.matches(matcher, key)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void collect(MatchKey key, ArrayList results) {
      key.getClass();
      for (Matcher matcher : (List<Matcher>)this.matchers) {
         matcher.getClass();
         key.getClass();
         matcher.collect(key, results);
      }
   }

   @Override
   public final Collection findAll(MatchKey key, Function1 filter) {
      key.getClass();
      // The HashSet drops duplicates when two members find the same item and keeps no member
      // order.
      AbstractCollection result = new HashSet<>();
      for (Matcher matcher : (List<Matcher>)this.matchers) {
         result.addAll(matcher.findAll(key, filter));
      }

      return result;
   }

   @Override
   public final String toString() {
      return this.debugName;
   }
}
