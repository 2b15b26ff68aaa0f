/*
 * Message type whose default instance is created and registered with StateHandle at class load.
 * newInstance switches on i - 1, returning byte 1 for 0, a MessageLayout over the default for 2, a
 * new message for 3, an EqWrapper for 4 and the default for 5.
 */
package app.core;

public final class ProtoMessage2 extends StateHandle {
 private static final ProtoMessage2 DEFAULT_INSTANCE;

 private int bitField0_;
 private int status_;
 private String name_ = "";

 @Override
 public final Object newInstance(int i) {
  switch (i - 1) {
   case 0:
    return (byte) 1;
   case 2:
    return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifiers.verifier, ""});
   case 3:
    return new ProtoMessage2();
   case 4:
    return new EqWrapper(DEFAULT_INSTANCE);
   case 5:
    return DEFAULT_INSTANCE;
   default:
    // throw null raises NullPointerException for any other code.
    throw null;
  }
 }

 static {
  ProtoMessage2 demo = new ProtoMessage2();
  DEFAULT_INSTANCE = demo;
  StateHandle.registerDefaultInstance(ProtoMessage2.class, demo);
 }
}
