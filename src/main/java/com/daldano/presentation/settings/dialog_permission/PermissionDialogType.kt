/*
 * Selects which permission PermissionDialog asks for: microphone recording or notifications.
 */
package com.daldano.presentation.settings.dialog_permission

enum class PermissionDialogType { Record, Notifications }
