/*
 * Protocol-buffer-lite style message holding a name, a title and a repeated list of ConfigItem,
 * plus the dynamicMethod hook the runtime calls for construction, builders, schema, the default
 * instance and the parser. Presence of name and title is tracked in bitField, changes go through
 * static setters, and the item list stays shared until it is first written.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ConfigMessage2 extends StateHolderOwner {
   /**
    * Bit 1 marks name as set and bit 2 marks title; setting both gives 3.
    */
   private int bitField;
   private int count;
   private ProtoItemList items;
   private String name;
   private String title;
   private static final ConfigMessage2 DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;

   /**
    * Starts from a fresh builder of the default instance and merges the prototype's fields into
    * it.
    */
   public static ConfigMessageBuilder newBuilder(ConfigMessage2 prototype) {
      MessageBuilder2 builder = DEFAULT_INSTANCE.newMessageBuilder();
      builder.mergeFrom(prototype);
      return (ConfigMessageBuilder)builder;
   }

   public static ConfigMessageBuilder newBuilder() {
      return (ConfigMessageBuilder)DEFAULT_INSTANCE.newMessageBuilder();
   }

   public ConfigMessage2() {
      this.items = ProtoLists.EMPTY;
      this.name = "";
      this.title = "";
   }

   public final boolean hasName() {
      return (this.bitField & 1) != 0;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Rejects null through getClass before it records presence and stores the value.
    */
   public static void setName(ConfigMessage2 message, String value) {
      value.getClass();
      message.bitField |= 1;
      message.name = value;
   }

   public final List getItemsList() {
      return this.items;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final ConfigItem getFirstItem() {
      return (ConfigItem)this.items.get(0);
   }

   /**
    * Copy-on-write: a list not marked mutable, such as the shared EMPTY, is copied and the copy
    * stored first, so the add does not touch the shared list.
    */
   public static void addItem(ConfigMessage2 message, ConfigItem value) {
      ProtoItemList items = message.items;
      if (!((MutableProtoList)items).mutable) {
         items = StateHolderOwner.mutableCopy(items);
         message.items = items;
      }

      items.add(value);
   }

   public static void addAllItems(ConfigMessage2 message, ArrayList values) {
      ProtoItemList items = message.items;
      if (!((MutableProtoList)items).mutable) {
         items = StateHolderOwner.mutableCopy(items);
         message.items = items;
      }

      ProtoListUtil.addAll(values, items);
   }

   /**
    * Resets to the shared empty list rather than clearing in place, so a later add copies it
    * first.
    */
   public static void clearItems(ConfigMessage2 message) {
      message.items = ProtoLists.EMPTY;
   }

   public final boolean hasTitle() {
      return (this.bitField & 2) != 0;
   }

   public final String getTitle() {
      return this.title;
   }

   public static void setTitle(ConfigMessage2 message, String value) {
      value.getClass();
      message.bitField |= 2;
      message.title = value;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The runtime's method number is translated through DynamicMethods.mapping before dispatch;
      // indexing with method minus one assumes numbering starts at 1.
      switch (DynamicMethods.mapping[method - 1]) {
         case 1:
            return new ConfigMessage2();
         case 2:
            return new ConfigMessageBuilder(DEFAULT_INSTANCE);
         case 3:
            {
               Object[] objects = {"", "", ConfigItem.class, "", "", "", FieldTypes.MESSAGE};
               ConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
               return new RawMessageInfo(defaultInstance, "", objects);
            }
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            {
               MessageParser parser = PARSER;
               // Double-checked lazy creation: once the parser is set, the volatile read avoids
               // locking, and the second read inside the lock stops two threads from each creating
               // a parser.
               if (parser == null) {
                  MessageParser created;
                  synchronized (ConfigMessage2.class) {
                     created = PARSER;
                     if (created == null) {
                        created = new DefaultParser();
                        PARSER = created;
                     }
                  }
                  return created;
               }
               return parser;
            }
         case 6:
            // Returns 1 as a byte; case 7 and any unlisted case return null.
            return (byte)1;
         case 7:
            break;
         default:
            com.appsflyer.internal.n.b();
            break;
      }
      return null;
   }

   static {
      // The default instance is created and registered when the class loads, so newBuilder and
      // dynamicMethod can rely on it.
      ConfigMessage2 defaultInstance = new ConfigMessage2();
      DEFAULT_INSTANCE = defaultInstance;
      StateHolderOwner.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
   }
}
