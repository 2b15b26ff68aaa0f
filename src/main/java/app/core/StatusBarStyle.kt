package app.core

/**
 * Colour of the system bar icons: [Dark] icons for light bars, [Light] icons for dark bars.
 */
enum class StatusBarStyle { Light, Dark }
