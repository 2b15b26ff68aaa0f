/*
 * Immutable holder exposing a single ProviderBinding as its source.
 */
package app.core;

public final class SourceHolder2 {
 public final ProviderBinding source;

 public SourceHolder2(ProviderBinding binding) {
  this.source = binding;
 }
}
