package unnamed

/**
 * A fragment that only lies over a tab's page for a moment (an overlay); MainActivity looks past
 * it to find which start page the tab shows.
 */
interface TransientFragment
