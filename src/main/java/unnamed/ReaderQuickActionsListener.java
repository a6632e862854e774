package unnamed;

/**
 * The host of ReaderQuickActionsDialog: the web page the sheet acts on (its rows' listener,
 * ReaderModeClickListener, takes it as the WebPageFragment). Written from its callers.
 */
public interface ReaderQuickActionsListener {
}
