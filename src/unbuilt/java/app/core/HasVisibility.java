/*
 * Adds a visibility getter to ParameterInfo.
 */
package app.core;

public interface HasVisibility extends ParameterInfo {
   Visibility getVisibility();
}
