/*
 * Tab event whose title is the fixed text "Create New Item".
 */
package com.evvitia.roboform.main.data

class CreateItemTabEvent : TabEvent("Create New Item")
