/*
 * Keeps four append-only lists of key/value pairs, one each for String, int, float and boolean
 * values, each held as two parallel arrays plus a count. Every add method writes the key and the
 * value at the same index, so slot i of an ids array always belongs with slot i of its values
 * array. Only the first count slots hold entries; later slots keep default values. Keys are never
 * checked, so a repeated key is stored again rather than replaced.
 */
package app.core;

import java.util.Arrays;

public final class ArrayStore {
   public int[] stringIds;
   public String[] stringValues;
   public int stringCount;
   public int[] intIds;
   public int[] intValues;
   public int intCount;
   public int[] floatIds;
   public float[] floatValues;
   public int floatCount;
   public int[] boolIds;
   public boolean[] boolValues;
   public int boolCount;

   /**
    * Starting capacities differ by type: 5 strings, 10 ints, 10 floats and 4 booleans, each
    * growing on demand.
    */
   public ArrayStore() {
      super();
      this.stringIds = new int[5];
      this.stringValues = new String[5];
      this.intIds = new int[10];
      this.intValues = new int[10];
      this.floatIds = new int[10];
      this.floatValues = new float[10];
      this.boolIds = new int[4];
      this.boolValues = new boolean[4];
   }

   public final void addString(int key, String value) {
      // When a list is full, both arrays double together so they stay the same length; e.g. the
      // sixth string grows capacity from 5 to 10 and is then written at index 5.
      if (this.stringCount >= this.stringIds.length) {
         this.stringIds = Arrays.copyOf(this.stringIds, this.stringIds.length * 2);
         this.stringValues = (String[]) Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
      }

      this.stringIds[this.stringCount] = key;
      // The post-increment stores the value at the key's index and only then advances the count.
      this.stringValues[this.stringCount++] = value;
   }

   public final void addBoolean(int key, boolean value) {
      if (this.boolCount >= this.boolIds.length) {
         this.boolIds = Arrays.copyOf(this.boolIds, this.boolIds.length * 2);
         this.boolValues = Arrays.copyOf(this.boolValues, this.boolValues.length * 2);
      }

      this.boolIds[this.boolCount] = key;
      this.boolValues[this.boolCount++] = value;
   }

   public final void addFloat(int key, float value) {
      if (this.floatCount >= this.floatIds.length) {
         this.floatIds = Arrays.copyOf(this.floatIds, this.floatIds.length * 2);
         this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
      }

      this.floatIds[this.floatCount] = key;
      this.floatValues[this.floatCount++] = value;
   }

   public final void addInt(int key, int value) {
      if (this.intCount >= this.intIds.length) {
         this.intIds = Arrays.copyOf(this.intIds, this.intIds.length * 2);
         this.intValues = Arrays.copyOf(this.intValues, this.intValues.length * 2);
      }

      this.intIds[this.intCount] = key;
      this.intValues[this.intCount++] = value;
   }
}
