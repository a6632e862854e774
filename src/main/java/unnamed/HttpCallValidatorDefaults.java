package unnamed;

public abstract class HttpCallValidatorDefaults {
    public static final ju expectSuccessKey;
    public static final v84 logger;

    static {
        logger = x84.b("io.ktor.client.plugins.HttpCallValidator");
        expectSuccessKey = new ju("ExpectSuccessAttributeKey");
    }
}
