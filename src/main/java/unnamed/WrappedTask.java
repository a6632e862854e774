package unnamed;

/**
 * A TypeAdapter that exposes the TypeAdapter it wraps through unwrap().
 */
public abstract class WrappedTask extends TypeAdapter
{
    public abstract TypeAdapter unwrap();
}
