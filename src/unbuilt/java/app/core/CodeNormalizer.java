/*
 * Expands a short code into a longer form by inserting runs of zeros. The layout is chosen by the
 * code's seventh character. Characters 1 to 6 are read, the first character is copied as is, and
 * the zeros go in according to the last of the six. An eighth character, when present, is appended
 * at the end.
 */
package app.core;

public abstract class CodeNormalizer extends CodeBase {
    public static final int[] positionIndexes;
    public static final int[][] digitTables;

    static {
        positionIndexes = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
        digitTables = new int[][]{new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    }

    public static String formatCode(String rawCode) {
        char[] chars = new char[6];
        // rawCode needs at least seven characters, or getChars throws.
        rawCode.getChars(1, 7, chars, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(rawCode.charAt(0));
        char lastChar = chars[5];
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                sb.append(chars, 0, 2);
                sb.append(lastChar);
                sb.append("0000");
                sb.append(chars, 2, 3);
                break;
            // Example: "0123453" gives "0" + "123" + "00000" + "45" = "01230000045".
            case '3':
                sb.append(chars, 0, 3);
                sb.append("00000");
                sb.append(chars, 3, 2);
                break;
            case '4':
                sb.append(chars, 0, 4);
                sb.append("00000");
                sb.append(chars[4]);
                break;
            // Any other final character keeps the first five characters, then four zeros, then
            // that character.
            default:
                sb.append(chars, 0, 5);
                sb.append("0000");
                sb.append(lastChar);
                break;
        }
        if (rawCode.length() >= 8) {
            sb.append(rawCode.charAt(7));
        }
        return sb.toString();
    }
}
