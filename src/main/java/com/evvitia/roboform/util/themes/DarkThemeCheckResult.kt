/*
 * Three possible outcomes of a dark theme check: light, dark, or undetermined.
 */
package com.evvitia.roboform.util.themes

enum class DarkThemeCheckResult {
    LIGHT,
    DARK,
    UNDEFINED
}
