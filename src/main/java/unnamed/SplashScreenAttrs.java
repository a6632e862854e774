/*
 * Attribute resource identifiers for detecting a light theme and for splash screen settings: the
 * post-splash theme, icon size, animated icon, animation duration, background and icon background
 * color.
 */
package unnamed;

public abstract class SplashScreenAttrs {
    public static int isLightTheme = 2130969382;
    public static int postSplashScreenTheme = 2130969823;
    public static int splashScreenIconSize = 2130969959;
    public static int windowSplashScreenAnimatedIcon = 2130970301;
    public static int windowSplashScreenAnimationDuration = 2130970302;
    public static int windowSplashScreenBackground = 2130970303;
    public static int windowSplashScreenIconBackgroundColor = 2130970304;
}
