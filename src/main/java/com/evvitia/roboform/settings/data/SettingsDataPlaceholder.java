/*
 * Empty class with no fields or methods.
 */
package com.evvitia.roboform.settings.data;

public final class SettingsDataPlaceholder {
}
