/*
 * Reports whether a class is supported and creates its RawMessageInfo adapter.
 */
package unnamed;

public interface AdapterFactory {
    RawMessageInfo createAdapter(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
