package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Set;

public abstract class ContentNegotiationDefaults {
    public static final PluginKey CONTENT_NEGOTIATION_KEY = PluginKeys.forName("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
    public static final Set SUPPORTED_TYPES = ArraysKt.toSet(new CombinedSource[]{KotlinClasses.getOrCreateKotlinClass(byte[].class), KotlinClasses.getOrCreateKotlinClass(String.class), KotlinClasses.getOrCreateKotlinClass(StatusValue.class), KotlinClasses.getOrCreateKotlinClass(ByteReadStream.class), KotlinClasses.getOrCreateKotlinClass(ValueProvider3.class)});
}
