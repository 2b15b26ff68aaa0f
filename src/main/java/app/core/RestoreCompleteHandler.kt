/*
 * Keeps no state; each handle call writes one fixed line to the shared app logger and returns.
 */
package app.core

/**
 * Run by ReinstallBackupAgent once a restore has finished and the reinstall flag is written.
 * Nothing in the tree names further work for it, so it records the event in the app log.
 */
class RestoreCompleteHandler {

    fun handle() {
        AppLogger2.INSTANCE.log("[REINSTALL] restore handled, isReinstalledByBackupStatus set")
    }
}
