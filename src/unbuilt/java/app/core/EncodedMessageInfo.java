/*
 * Holds a message schema, an info string and an object table, and reads a flags integer from the
 * start of the string.
 */
package app.core;

public final class EncodedMessageInfo {
  public final MessageView schema;
  public final Object[] objects;
  public final String encodedInfo;
  public final int flags;

  public EncodedMessageInfo(ProtoMessage message, String info, Object[] objects) {
    this.schema = message;
    this.encodedInfo = info;
    this.objects = objects;
    char first = info.charAt(0);
    if (first < 55296) {
      this.flags = first;
      return;
    }
    // Characters from U+D800 on carry 13 bits each and continue the value in the next character.
    int value = first & 8191;
    int index = 1;
    int shift = 13;
    while (true) {
      int nextIndex = index + 1;
      char next = info.charAt(index);
      if (next >= 55296) {
        value |= (next & 8191) << shift;
        shift += 13;
        index = nextIndex;
      } else {
        this.flags = value | (next << shift);
        return;
      }
    }
  }
}
