package unnamed;

/**
 * The registry part of what was DefaultSchemas (DefaultSchemas is now only the base of the
 * restore-backup screen's error actions, none of which registers anything).
 */
public abstract class DefaultSchemaRegistry implements TypeRegistry7 {
  /**
   * One shared registry is created when the class loads.
   */
  public static final SchemaRegistry DEFAULT_REGISTRY = new SchemaRegistry(2);
}
