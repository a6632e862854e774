package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract ResponseConverter createConverter(Type type, Annotation[] annotations, ServiceClient client);

    public ResponseConverter getConverter(Type type) {
        return null;
    }
}
