package unnamed;

public interface ClassProvider {
    boolean isSupported(Class clazz);

    MessageLayoutInfo getProvider(Class clazz);
}
