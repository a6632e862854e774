package unnamed

/** The activity that hosts a browser's tabs (MainActivity); a tab keeps it as its host. */
interface TabHost
