/*
 * Keeps three int keys, reset to fixed starting values and then mixed with every password byte
 * through a CRC-32 table built once when the class loads.
 */
package app.core;

public final class Crc32Keys {
    public static final int[] CRC_TABLE = new int[256];
    public final int[] keys = new int[3];

    // Reflected CRC-32 lookup table.
    static {
        for (int i = 0; i < 256; i++) {
            int i2 = i;
            for (int i3 = 0; i3 < 8; i3++) {
                if ((i2 & 1) == 1) {
                    i2 = (i2 >>> 1) ^ -306674912;
                } else {
                    i2 >>>= 1;
                }
            }
            CRC_TABLE[i] = i2;
        }
    }

    public final void setPassword(char[] cArr) {
        int[] iArr = this.keys;
        iArr[0] = 305419896;
        iArr[1] = 591751049;
        iArr[2] = 878082192;
        byte[] bytes = CharBytes.toBytes(cArr);
        for (byte b : bytes) {
            updateKeys((byte) (b & 0xff));
        }
    }

    /**
     * Each byte updates the keys in a chain: key0 goes through the table, key1 takes key0's low
     * byte by multiply-and-add, and key2 goes through the table with key1's top byte.
     */
    public final void updateKeys(byte b) {
        int[] iArr = this.keys;
        int i = iArr[0];
        int[] iArr2 = CRC_TABLE;
        int i2 = (i >>> 8) ^ iArr2[(i ^ b) & 0xff];
        iArr[0] = i2;
        int i3 = (iArr[1] + (i2 & 0xff)) * 134775813;
        iArr[1] = i3 + 1;
        iArr[2] = (iArr[2] >>> 8) ^ iArr2[(iArr[2] ^ ((byte) (iArr[1] >> 24))) & 0xff];
    }
}
