/*
 * Holds five public int arrays for other code to read; each name ends in its length, from
 * attributes2 with two values to attributes12 with twelve.
 */
package app.core;

public abstract class AttributeIds {
    /**
     * Both this array and attributes5 start with 16843173.
     */
    public static final int[] attributes2 = {16843173, 16844052};
    public static final int[] attributes5 = {16843173, 16843551, 16844359, 2130968626, 2130969335};
    public static final int[] attributes8 = {2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215};
    public static final int[] attributes12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attributes10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969206, 2130969216, 2130969217, 2130969218, 2130970063};
}
