/*
 * Two states of the save bar, each selecting which button updateButtons shows.
 */
package com.evvitia.roboform.dialog;

enum AutoSavePasscardDialog$State {
		AUTOSAVE, 
		BLOCK_AUTOSAVE
}
