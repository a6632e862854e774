/*
 * Enum that gives each of three font choices a fixed relative path to its .ttf file, read back
 * through getFontPath.
 */
package com.evvitia.roboform.fonts;

public enum RobotoFont
{
    ROBOTO_SLAB_BOLD("font/RobotoSlab-Bold.ttf"),
    ROBOTO_SLAB_REGULAR("font/RobotoSlab-Regular.ttf"),
    ROBOTO_LIGHT("font/Roboto-Light.ttf");

    private final String fontPath;

    RobotoFont(String fontPath)
    {
        this.fontPath = fontPath;
    }

    public String getFontPath()
    {
        return fontPath;
    }
}
