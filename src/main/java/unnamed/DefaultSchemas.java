package unnamed;

/**
 * Base of the actions a restore-backup ErrorState offers (WrongPasswordError, NoOpStrategy,
 * ReauthorizeAction, RetryOpenFileAction ...). Its former registry members are in
 * DefaultSchemaRegistry.
 */
public abstract class DefaultSchemas {
}
