/*
 * Maps a value to a fallback result, with the branch chosen by a kind code fixed at construction.
 * Several kinds log the received throwable or a fixed message and return a new RetryPolicy, and
 * the others return false or 0. The static helpers build and throw NoSuchElementException or
 * IllegalArgumentException and never return normally.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ErrorHandler2 implements Mapper {
  /**
   * Read on every apply call. Codes without their own case, such as 13 to 15, take the default
   * branch.
   */
  public final int kind;

  public ErrorHandler2(int index) {
    this.kind = index;
  }

  public static void throwNoSuchElement() {
    throw new NoSuchElementException();
  }

  public static void throwNoSuchElementWithMessage(String message) {
    throw new NoSuchElementException(message);
  }

  /**
   * The message is the plain concatenation of the four parts, so a null part appears as the text
   * null.
   */
  public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
    throw new IllegalArgumentException(prefix + first + second + third);
  }

  /**
   * The two appends change the caller's builder before the exception is thrown.
   */
  public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object first, Object second) {
    sb.append(first);
    sb.append(second);
    String msg = sb.toString();
    throw new IllegalArgumentException(msg);
  }

  @Override
  public Object apply(Object e) {
    switch (kind) {
      case 1:
        {
          // Kinds 1, 3, 4 and 11 cast the argument to Throwable, so an argument of any other type
          // makes apply throw ClassCastException.
          Throwable t = (Throwable) e;
          AppLogger2.INSTANCE.logError(t);
          return new RetryPolicy();
        }
      case 2:
        {
          return new RetryPolicy();
        }
      case 3:
        {
          Throwable t = (Throwable) e;
          AppLogger2.INSTANCE.log("[UpdateLocalPriceWorker] update failed: " + t.getMessage());
          return new RetryPolicy();
        }
      case 4:
        {
          Throwable t = (Throwable) e;
          t.printStackTrace();
          AppLogger2.INSTANCE.log("[UpdateSimilarWordsWorker] update failed");
          return new RetryPolicy();
        }
      case 5:
        {
          return new RetryPolicy();
        }
      case 6:
        {
          AppLogger2.INSTANCE.log("[UpdateSttWorker] update failed");
          return new RetryPolicy();
        }
      case 7:
        {
          // Kinds 7, 8 and 24 return a boxed Boolean false instead of a RetryPolicy or a number.
          return false;
        }
      case 8:
        {
          return false;
        }
      case 9:
        {
          return new RetryPolicy();
        }
      case 10:
        {
          AppLogger2.INSTANCE.log("[UpdateUserCountryWorker] update failed");
          return new RetryPolicy();
        }
      case 11:
        {
          Throwable errorResponse = (Throwable) e;
          errorResponse.printStackTrace();
          // Kind 11 prints the stack trace and then returns a boxed Integer 0, like the default.
          return 0;
        }
      case 12:
        {
          AppLogger2.INSTANCE.log("[UpdateW2wAccessWorker] update failed");
          return new RetryPolicy();
        }
      case 16:
        {
          return 0;
        }
      case 17:
        {
          return 0;
        }
      case 18:
        {
          return 0;
        }
      case 19:
        {
          return 0;
        }
      case 20:
        {
          return 0;
        }
      case 21:
        {
          return 0;
        }
      case 22:
        {
          return 0;
        }
      case 23:
        {
          return 0;
        }
      case 24:
        {
          return false;
        }
      case 25:
        {
          return 0;
        }
      case 26:
        {
          return 0;
        }
      case 27:
        {
          return 0;
        }
      case 28:
        {
          return 0;
        }
      // Covers every unlisted kind, including negative values, with a boxed 0.
      default:
        {
          return 0;
        }
    }
  }
}
