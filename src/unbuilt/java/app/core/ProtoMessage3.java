/*
 * Defines a protobuf-lite style message with a status field that starts at 1 and a repeated items
 * list, and answers its runtime's requests through dynamicMethod. A shared default instance is
 * registered when the class loads and is used to seed builders and message info.
 */
package app.core;

public final class ProtoMessage3 extends StateHolderOwner {

  private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

  private int bitField0;
  private int status_ = 1;
  private MessageFieldList items_ = ProtoUtils.EMPTY_LIST;


  static {
    StateHolderOwner.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method) {
    // method is looked up in a zero-based table, hence method - 1, and the value found there
    // selects the case.
    switch (MethodToInvokeMap.map[method - 1]) {
      case 1: {

        return new ProtoMessage3();
      }
      case 2: {
        return new MessageBuilder4(DEFAULT_INSTANCE);

      }
      case 3: {
        Object[] objects = new Object[] {
            "",
            "",
            ProductKind2.VERIFIER,
            "",
            LiteProtoMessage.class,
        };

        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }

      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // Double-checked locking: the volatile PARSER is read again under the class lock, so only
        // one parser is created and published.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage3.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser();

              PARSER = parser;
            }
          }

        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      // Case 7 returns null, and so does the default case once its call returns.
      case 7:
        break;
      default:
        com.appsflyer.internal.n.b();
        break;
    }
    return null;
  }

  private static volatile MessageParser PARSER;

}
