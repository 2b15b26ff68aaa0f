/*
 * Unchecked exception for an HTTP response that keeps its status code and the response, whose
 * field is transient and so left out of serialization; the message reads, for example, HTTP 404
 * Not Found.
 */
package app.core;

import java.util.Objects;

public class HttpException extends RuntimeException {
   public final int code;
   public final transient HttpResponseWrapper response;

   public HttpException(HttpResponseWrapper response) {
      super(buildMessage(response));
      this.code = response.raw.code;
      this.response = response;
   }

   /**
    * Runs inside the super call before any field is set; a null response fails here with the
    * message response == null.
    */
   private static String buildMessage(HttpResponseWrapper response) {
      StringBuilder message = new StringBuilder();
      Objects.requireNonNull(response, "response == null");
      HttpResponse raw = response.raw;
      int code = raw.code;
      message.append("HTTP ");
      message.append(code);
      message.append(" ");
      message.append(raw.message);
      return message.toString();
   }
}
