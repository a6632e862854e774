/*
 * Three possible outcomes of checking whether a dark theme is in effect.
 */
package com.evvitia.roboform.biometric.compat.utils.themes

enum class DarkThemeCheckResult {
    LIGHT, DARK, UNDEFINED
}
