/*
 * Abstract base that joins ProgramHolder and SessionComponent and adds no members.
 */
package app.core;

public abstract class BaseSession implements ProgramHolder, SessionComponent {
}
