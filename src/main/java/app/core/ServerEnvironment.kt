/*
 * Each constant carries its base address as a constructor value; the constants' names and order
 * define the choices offered.
 */
package app.core

/**
 * The servers the debug screen switches between; [url] is the API base URL (ending in "/").
 * LOCAL is this machine, where the stand-in server (stubs/server/StubServer.java) listens.
 */
enum class ServerEnvironment(val url: String) {
    PRODUCTION("https://server.example/"),
    LOCAL("http://localhost:8080/"),
}
