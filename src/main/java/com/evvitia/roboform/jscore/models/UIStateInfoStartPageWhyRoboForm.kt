/*
 * Holds a single optional Boolean that defaults to null when omitted.
 */
package com.evvitia.roboform.jscore.models

data class UIStateInfoStartPageWhyRoboForm(val placeholder : Boolean? = null)
