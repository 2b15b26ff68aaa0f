package app.core;

import java.util.logging.Logger;

/** Holds the logger used by the Okio I/O helpers. */
public abstract class OkioLogger {

  /**
   * Its level and handlers come from java.util.logging configuration for the name "okio.Okio".
   */
  public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
