/*
 * Describes a filter built from either a KeyCodec scope or a collection of names, plus a predicate
 * and one or more ItemDisplay rules. Only the full constructor can set pattern. The shorter
 * constructors chain to it. Scope-based forms pass null pattern and names and default to
 * DEFAULT_PREDICATE. Name-based forms pass null scope and pattern and default to
 * ALTERNATE_PREDICATE. Those forms copy the rules array, while the full constructor keeps the
 * array it receives.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class NamedFilter {
   public final KeyCodec scope;
   public final Regex pattern;
   public final Collection names;
   public final Function1 predicate;
   public final ItemDisplay[] rules;

   public NamedFilter(KeyCodec scope, Regex pattern, Collection names, Function1 predicate, ItemDisplay... rules) {
      this.scope = scope;
      this.pattern = pattern;
      this.names = names;
      this.predicate = predicate;
      this.rules = rules;
   }

   public NamedFilter(KeyCodec scope, ItemDisplay[] rules) {
      this(scope, rules, DefaultFunctions.DEFAULT_PREDICATE);
   }

   public NamedFilter(KeyCodec scope, ItemDisplay[] rules, Function1 predicate) {
      this(scope, (Regex)null, (Collection)null, predicate, Arrays.copyOf(rules, rules.length));
   }

   public NamedFilter(Collection names, ItemDisplay[] rules) {
      this(names, rules, DefaultFunctions.ALTERNATE_PREDICATE);
   }

   public NamedFilter(Collection names, ItemDisplay[] rules, Function1 predicate) {
      this((KeyCodec)null, (Regex)null, names, predicate, Arrays.copyOf(rules, rules.length));
   }
}
