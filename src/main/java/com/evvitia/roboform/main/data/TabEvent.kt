/*
 * Base for tab events; each subclass supplies its title.
 */
package com.evvitia.roboform.main.data

abstract class TabEvent(private val title: String)
