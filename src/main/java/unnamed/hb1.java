package unnamed;

public final class hb1
    implements fb1
{

    public final kotlin.jvm.functions.Function1 b;
    public final fb1 s;

    public hb1(fb1 key, kotlin.jvm.functions.Function1 callback)
    {
        // A null key throws NullPointerException here, before any field is set.
        key.getClass();
        b = callback;
        // an already wrapped key is unwrapped to its innermost key
        s = key instanceof hb1 ? ((hb1)key).s : key;
    }
}
