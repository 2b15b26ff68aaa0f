/*
 * Wraps one log text as a LogItem whose equality, hash and printed form depend only on that
 * content.
 */
package app.core;

public final class LogEntry extends LogItem {
   public final String content;

   public LogEntry(String content) {
      this.content = content;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof LogItem) {
            LogItem item = (LogItem)other;
            boolean same = this.content.equals(((LogEntry)item).content);
            return same;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // XORs the content's hash with a fixed constant, so equal contents still give equal hashes.
      return this.content.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Log{content=");
      return StringFormatting.concat(builder, this.content, "}");
   }
}
