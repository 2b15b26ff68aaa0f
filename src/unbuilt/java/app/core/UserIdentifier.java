/*
 * Wraps a user identifier string; equality, hash and the User{identifier=...} text all derive from
 * that string alone.
 */
package app.core;

public final class UserIdentifier extends SubscriptionBase2 {
 public final String identifier;

 @Override
 public final boolean equals(Object obj) {
  if (obj == this) {
   return true;
  }
  if (obj instanceof SubscriptionBase2) {
   String str = ((UserIdentifier) ((SubscriptionBase2) obj)).identifier;
   return this.identifier.equals(str);
  }
  return false;
 }

 @Override
 public final int hashCode() {
  // XOR with 1000003 keeps hashing tied to identifier alone, matching equals.
  return this.identifier.hashCode() ^ 1000003;
 }

 @Override
 public final String toString() {
  return Preconditions.buildString(new StringBuilder("User{identifier="), this.identifier, "}");
 }

 public UserIdentifier(String str) {
  this.identifier = str;
 }
}
