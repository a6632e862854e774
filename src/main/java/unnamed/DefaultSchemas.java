package unnamed;

public abstract class DefaultSchemas implements TypeRegistry7 {
  /**
   * One shared registry is created when the class loads.
   */
  public static final SchemaRegistry DEFAULT_REGISTRY = new SchemaRegistry(2);
}
