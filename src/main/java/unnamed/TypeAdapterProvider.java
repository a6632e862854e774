/*
 * Creates ViewModels by handing classes to InstanceCreators.newInstance. forMessage converts a
 * class reference to a Java class and passes it down through forClassWith to forClass. Subclasses
 * can override those two methods.
 */
package unnamed;

public class TypeAdapterProvider implements InstanceFactory {
    public static TypeAdapterProvider instance;

    @Override
    public androidx.lifecycle.ViewModel forClass(Class cls) {
        return InstanceCreators.newInstance(cls);
    }

    @Override
    public androidx.lifecycle.ViewModel forClassWith(Class cls, CreationParams params) {
        // The creation parameters are ignored, and only the class decides the result.
        return forClass(cls);
    }

    @Override
    public final androidx.lifecycle.ViewModel forMessage(ClassReference classReference, CreationParams params) {
        return forClassWith(ClassMapping.toJavaClass(classReference), params);
    }
}
