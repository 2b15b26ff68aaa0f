/*
 * Factories report whether they support a class and create its MessageInfo.
 */
package app.core;

public interface ClassFactory {

    boolean supports(Class<?> type);

    MessageInfo create(Class<?> messageType);
}
