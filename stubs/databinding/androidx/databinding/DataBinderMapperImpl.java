// Stand-in for androidx.databinding (not served by the registry): the layout-to-binding mapper that
// the data-binding build generates. Here it finds the binding class by the generated naming rule:
// layout "d_create_folder" of package P is bound by P.databinding.DCreateFolderBindingImpl (or
// ...DCreateFolderBinding when that class is concrete), built from (DataBindingComponent, View)
// or (View).
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DataBinderMapperImpl {
    private final Map<Integer, Constructor<?>> constructors = new HashMap<>();

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        Constructor<?> constructor = constructorFor(view, layoutId);
        if (constructor == null) {
            return null;
        }
        try {
            Object binding = constructor.getParameterCount() == 2
                    ? constructor.newInstance(bindingComponent, view)
                    : constructor.newInstance(view);
            return (ViewDataBinding) binding;
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot create the binding for layout " + layoutId, cause);
        }
    }

    private synchronized Constructor<?> constructorFor(View view, int layoutId) {
        if (constructors.containsKey(layoutId)) {
            return constructors.get(layoutId);
        }
        Constructor<?> found = null;
        try {
            String pkg = view.getResources().getResourcePackageName(layoutId);
            String name = view.getResources().getResourceEntryName(layoutId);
            String base = pkg + ".databinding." + camelCase(name) + "Binding";
            ClassLoader loader = view.getContext().getClassLoader();
            found = constructorOf(loader, base + "Impl");
            if (found == null) {
                found = constructorOf(loader, base);
            }
        } catch (RuntimeException e) {
            found = null;
        }
        constructors.put(layoutId, found);
        return found;
    }

    private static Constructor<?> constructorOf(ClassLoader loader, String className) {
        Class<?> type;
        try {
            type = Class.forName(className, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!ViewDataBinding.class.isAssignableFrom(type)
                || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        for (Class<?>[] params : new Class<?>[][] {
                {DataBindingComponent.class, View.class}, {View.class}}) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(params);
                constructor.setAccessible(true);
                return constructor;
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    private static String camelCase(String layoutName) {
        StringBuilder out = new StringBuilder(layoutName.length());
        boolean upper = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
