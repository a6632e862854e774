package unnamed;

/** Told when the user leaves the app with the home, recents or power key. */
public interface NavigationKeyListener {
    void onRecentAppPressed();

    void onHomePressed();

    void onPowerPressed();
}
