package app.core;

public abstract class Base64Tables
{
    public static final byte[] ENCODE_TABLE;
    
    static
    {
        // Reading the field makes sure ByteSequence is initialized first
        final ByteSequence empty = ByteSequence.EMPTY;
        ENCODE_TABLE = ByteSequences.of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        ByteSequences.of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
