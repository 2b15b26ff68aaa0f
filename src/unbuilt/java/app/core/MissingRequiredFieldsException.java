/*
 * Signals that required fields were absent for a type with a given serial name. The list of
 * missing names is kept on the exception. The message uses singular wording for exactly one field
 * and plural wording otherwise.
 */
package app.core;

import java.util.ArrayList;

public final class MissingRequiredFieldsException extends SerialFormatException {
   public final ArrayList missingFields;

   public MissingRequiredFieldsException(String serialName, ArrayList missingFields) {
      super(buildMessage(serialName, missingFields), (Throwable)null);
      this.missingFields = missingFields;
   }

   private static String buildMessage(String serialName, ArrayList missingFields) {
      // A null serialName throws NullPointerException here, before any message is built.
      serialName.getClass();
      String message;
      // Example: one field "id" for serial name "User" gives "Field 'id' is required for type with
      // serial name 'User', but it was missing". An empty list takes the plural branch and prints
      // [].
      if (missingFields.size() == 1) {
         message = "Field '" + missingFields.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing";
      } else {
         message = "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing";
      }

      return message;
   }

   /**
    * Takes a ready-made message and a cause instead of building the text.
    */
   public MissingRequiredFieldsException(ArrayList missingFields, String message, MissingRequiredFieldsException cause) {
      super(message, cause);
      this.missingFields = missingFields;
   }
}
