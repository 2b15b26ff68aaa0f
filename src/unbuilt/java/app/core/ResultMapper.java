/*
 * Maps a value using the stored PlaybackItem, and type chooses the mapping. Code 0 wraps a
 * FileWrapper with the item's source; any other code pairs the item with a WordModel.
 */
package app.core;

import kotlin.Pair;

public final class ResultMapper implements Mapper {
   // Selects which mapping apply performs.
   public final int type;
   public final PlaybackItem item;

   public ResultMapper(PlaybackItem item, int type) {
      this.type = type;
      this.item = item;
   }

   @Override
   public final Object apply(Object value) {
      Object result;
      switch(this.type) {
      case 0:
         FileWrapper file = (FileWrapper)value;
         result = new SpeakOrPlayWrapper(this.item.source, file);
         break;
      default:
         WordModel word = (WordModel)value;
         result = new Pair(this.item, word);
      }

      return result;
   }
}
