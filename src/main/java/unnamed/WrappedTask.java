/*
 * Gson TypeAdapter base whose subclasses expose an underlying TypeAdapter through unwrap.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public abstract class WrappedTask extends TypeAdapter
{
    public abstract TypeAdapter unwrap();
}
