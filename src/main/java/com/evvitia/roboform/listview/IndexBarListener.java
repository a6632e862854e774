package com.evvitia.roboform.listview;

/**
 * Told by IndexBarView which section a touch on the bar selected: the touch's y, the list
 * position the section starts at, and its label.
 */
public interface IndexBarListener {
	void scrollToSection(float selectedY, int section, String label);
}
