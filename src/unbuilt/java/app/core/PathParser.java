/*
 * Parses colors, points and floats from a streaming JSON reader, where a value may appear as an
 * array, an object or a bare number. Points are multiplied by a caller-given scale. Unrecognized
 * shapes are logged and mapped to null or zero rather than thrown. parsePoints drives parsePoint
 * over an array of arrays.
 */
package app.core;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathParser {
   public static final Store POINT_KEYS = Store.of("x", "y");

   public static int parseColor(JsonColorReader reader) {
      reader.beginArray();
      // Channels are read as fractions, multiplied by 255 and truncated, e.g. 0.5 gives 127. Alpha
      // is always 255, and any elements after the third are skipped.
      int red = (int) (reader.nextDouble() * 255.0);
      int green = (int) (reader.nextDouble() * 255.0);
      int blue = (int) (reader.nextDouble() * 255.0);
      while (reader.hasNext()) {
         reader.skipValue();
      }
      reader.endArray();
      return Color.argb(255, red, green, blue);
   }

   public static PointF parsePoint(JsonColorReader reader, float scale) {
      // Branches on the peeked token: one index leads to an array read, another to an object read
      // with x and y keys, another to two bare numbers; anything else logs a warning and returns
      // null.
      int tokenIndex = Preconditions.tokenIndex(reader.peek());
      if (tokenIndex != 0) {
         if (tokenIndex != 2) {
            if (tokenIndex == 6) {
               float x = (float) reader.nextDouble();
               float y = (float) reader.nextDouble();
               while (reader.hasNext()) {
                  reader.skipValue();
               }
               // Both coordinates are multiplied by scale, e.g. (2, 3) with scale 1.5 gives (3.0,
               // 4.5).
               return new PointF(x * scale, y * scale);
            }
            Logger.warning("Unknown point starts with ".concat(Formatter.tokenName(reader.peek())));
            return null;
         }
         reader.beginObject();
         // A missing x or y key leaves that coordinate at 0 before scaling.
         float x = 0.0F;
         float y = 0.0F;
         while (reader.hasNext()) {
            // Key index 0 sets x and 1 sets y; any other key has its name and value skipped.
            int keyIndex = reader.selectName(POINT_KEYS);
            if (keyIndex != 0) {
               if (keyIndex != 1) {
                  reader.skipName();
                  reader.skipValue();
                  continue;
               }
               y = parseFloat(reader);
               continue;
            }
            x = parseFloat(reader);
         }
         reader.endObject();
         return new PointF(x * scale, y * scale);
      }
      reader.beginArray();
      float x = (float) reader.nextDouble();
      float y = (float) reader.nextDouble();
      // Skips any elements after the first two until the peeked token equals 2, then closes the
      // array.
      while (reader.peek() != 2) {
         reader.skipValue();
      }
      reader.endArray();
      return new PointF(x * scale, y * scale);
   }

   public static ArrayList parsePoints(JsonColorReader reader, float scale) {
      ArrayList points = new ArrayList<>();
      reader.beginArray();
      // Each inner element is opened as an array before parsePoint reads its contents; the loop
      // runs while the peeked token equals 1.
      while (reader.peek() == 1) {
         reader.beginArray();
         points.add(parsePoint(reader, scale));
         reader.endArray();
      }
      reader.endArray();
      return points;
   }

   public static float parseFloat(JsonColorReader reader) {
      int token = reader.peek();
      int tokenIndex = Preconditions.tokenIndex(token);
      if (tokenIndex != 0) {
         if (tokenIndex == 6) {
            return (float) reader.nextDouble();
         }
         // Unrecognized tokens log a warning and yield 0.0.
         Logger.warning("Unknown value for token of type ".concat(Formatter.tokenName(token)));
         return 0.0F;
      }
      // An array value gives its first element as the float, and the remaining elements are
      // skipped.
      reader.beginArray();
      float value = (float) reader.nextDouble();
      while (reader.hasNext()) {
         reader.skipValue();
      }
      reader.endArray();
      return value;
   }
}
