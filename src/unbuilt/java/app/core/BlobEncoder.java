/*
 * Writes a blob record's two byte arrays to a value writer, the clear blob first and the encrypted
 * blob second, each under its fixed key. INSTANCE is a shared instance with no state.
 */
package app.core;

import java.io.IOException;

public final class BlobEncoder implements ValueSetter {

  public static final BlobEncoder INSTANCE = new BlobEncoder();
  public static final FieldKey clearBlobKey = FieldKey.of("clearBlob");
  public static final FieldKey encryptedBlobKey = FieldKey.of("encryptedBlob");

  @Override
  public final void set(Object record, Object valueWriter) throws IOException {
      BlobRecord blobRecord = (BlobRecord) record;
      ValueWriter writer = (ValueWriter) valueWriter;
      // Casts to BlobRecordImpl, so any other BlobRecord implementation throws ClassCastException.
      byte[] clearBlob = ((BlobRecordImpl) blobRecord).clearBlob;
      writer.writeObject(clearBlobKey, clearBlob);
      byte[] encryptedBlob = ((BlobRecordImpl) blobRecord).encryptedBlob;
      writer.writeObject(encryptedBlobKey, encryptedBlob);
  }
}
