package unnamed

/**
 * Marks the Application that owns the app's dependency graph: App builds it with
 * AppComponentHolder.initSingletonComponent in onCreate.
 */
interface AppComponentOwner
