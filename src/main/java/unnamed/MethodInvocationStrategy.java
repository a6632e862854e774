package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class MethodInvocationStrategy extends AppSupportUtils {
    public final int mode;

    public MethodInvocationStrategy(int i) {
        this.mode = i;
    }

    @Override // unnamed.AppSupportUtils
    public String describeParameter(Method method, int i) {
        switch (this.mode) {
            case 1:
                Parameter parameter = method.getParameters()[i];
                return parameter.isNamePresent() ? "parameter '" + parameter.getName() + "'" : super.describeParameter(method, i);
            default:
                return super.describeParameter(method, i);
        }
    }

    @Override // unnamed.AppSupportUtils
    public final boolean shouldUseDefault(Method method) {
        switch (this.mode) {
            case 0:
                return method.isDefault();
            default:
                return method.isDefault();
        }
    }

    @Override // unnamed.AppSupportUtils
    public final Object invokeUnsupported(Method method, Class cls, Object obj, Object[] objArr) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                return DefaultMethodInvoker.invoke(method, cls, obj, objArr);
            default:
                return DefaultMethodInvoker.invoke(method, cls, obj, objArr);
        }
    }
}
