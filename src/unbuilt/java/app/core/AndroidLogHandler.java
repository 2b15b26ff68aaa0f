/*
 * Forwards java.util.logging records to the Android log. It maps the record's level to a log
 * priority, picks a tag for the logger, and returns early when that tag and priority are not
 * loggable. Otherwise it prints the message, with any stack trace appended, one line at a time, in
 * chunks of at most 4000 characters.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import kotlin.text.StringsKt;

public final class AndroidLogHandler extends Handler {

   public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

   @Override
   public final void publish(LogRecord record) {
      record.getClass();
      CopyOnWriteArraySet configuredLoggers = AndroidLogConfig.configuredLoggers;
      String loggerName = record.getLoggerName();
      loggerName.getClass();
      int priority;
      // Levels above INFO become priority 5 (WARN), INFO becomes 4 (INFO), and everything below
      // becomes 3 (DEBUG).
      if (record.getLevel().intValue() > Level.INFO.intValue()) {
         priority = 5;
      } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
         priority = 4;
      } else {
         priority = 3;
      }

      String message = record.getMessage();
      message.getClass();
      Throwable thrown = record.getThrown();
      // A tag configured for this logger name takes precedence; otherwise the tag is derived from
      // the logger name with a limit of 23.
      String tag = (String) AndroidLogConfig.tagsByLogger.get(loggerName);
      if (tag == null) {
         tag = CharParser.take(23, loggerName);
      }

      // Checked before the stack trace is formatted, so records that are filtered out cost no
      // string building.
      if (!Log.isLoggable(tag, priority)) {
         return;
      }

      if (thrown != null) {
         message = new StringBuilder(message).append('\n').append(Log.getStackTraceString(thrown)).toString();
      }

      // Logs line by line, splitting lines longer than 4000 characters.
      int length = message.length();
      int start = 0;
      while (start < length) {
         int lineEnd = StringsKt.C(message, '\n', start, 4);
         if (lineEnd == -1) {
            lineEnd = length;
         }

         while (true) {
            int end = Math.min(lineEnd, start + 4000);
            Log.println(priority, tag, message.substring(start, end));
            // Once a chunk reaches the line's end, the next line starts one character past it,
            // which skips the newline. For example, a 9000-character line prints as 4000, 4000 and
            // 1000 characters.
            if (end >= lineEnd) {
               start = end + 1;
               break;
            }

            // A chunk cut short by the 4000 limit continues at the exact position where it
            // stopped, so no character is lost.
            start = end;
         }
      }
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void close() {
   }
}
