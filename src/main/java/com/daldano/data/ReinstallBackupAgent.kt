/*
 * An Android backup agent that backs up and restores one SharedPreferences file. After a restore
 * it logs, writes a flag into that same file marking the install as restored from backup, and then
 * calls RestoreCompleteHandler.
 */
package com.daldano.data

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

import androidx.core.content.edit

import app.core.AppLogger2
import app.core.RestoreCompleteHandler

class ReinstallBackupAgent : BackupAgentHelper() {

    /**
     * Wrapped in a Lazy, so the handler is created only when onRestoreFinished first reads its
     * value, not when the agent starts.
     */
    private val restoreDelegate = lazy { RestoreCompleteHandler() }

    override fun onCreate() {
        super.onCreate()

        // The helper key tags this file's data inside the backup set. Restored data is routed back
        // by this key and the file name, so changing either cuts it off from earlier backups.
        addHelper(
            REINSTALL_PREFERENCES_HELPER_KEY,
            SharedPreferencesBackupHelper(this@ReinstallBackupAgent, REINSTALL_PREFERENCES)
        )
    }

    override fun onRestoreFinished() {
        super.onRestoreFinished()

        AppLogger2.INSTANCE.log("ReinstallBackupAgent restore completed")

        // Written after the restore has finished, so the restored copy of the file does not
        // overwrite the flag. The edit extension applies the write asynchronously by default.
        getSharedPreferences(REINSTALL_PREFERENCES, MODE_PRIVATE)
            .edit {
                putBoolean("isReinstalledByBackupStatus", true)
            }

        restoreDelegate.value.handle()
    }

    companion object {
        private const val REINSTALL_PREFERENCES_HELPER_KEY = "reinstall_preferences_helper_key"
        private const val REINSTALL_PREFERENCES = "com.engbright_reinstall_preferences"
    }
}
