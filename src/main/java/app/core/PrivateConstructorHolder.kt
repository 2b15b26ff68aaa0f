/*
 * Private constructor and no members, so no outside code can instantiate it.
 */
package app.core

class PrivateConstructorHolder private constructor()
