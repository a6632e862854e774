package unnamed;

import java.io.IOException;

public final class CacheSizeEncoder implements Acceptor {

    public static final CacheSizeEncoder INSTANCE;

    public static final ok2 CURRENT_CACHE_SIZE_DESCRIPTOR;
    public static final ok2 MAX_CACHE_SIZE_DESCRIPTOR;

    static {
        INSTANCE = new CacheSizeEncoder();
        CURRENT_CACHE_SIZE_DESCRIPTOR =
                new ok2("currentCacheSizeBytes", Logger2.r(Logger2.q(mg5.class, new hu(1))));
        MAX_CACHE_SIZE_DESCRIPTOR =
                new ok2("maxCacheSizeBytes", Logger2.r(Logger2.q(mg5.class, new hu(2))));
    }

    @Override
    public final void accept(Object obj, Object objectEncoderContext) throws IOException {
        xy6 cacheSize = (xy6) obj;
        FieldValueWriter writer = (FieldValueWriter) objectEncoderContext;
        writer.addLong(CURRENT_CACHE_SIZE_DESCRIPTOR, cacheSize.a);
        writer.addLong(MAX_CACHE_SIZE_DESCRIPTOR, cacheSize.b);
    }
}
