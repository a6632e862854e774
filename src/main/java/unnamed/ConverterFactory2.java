/*
 * Converter factory whose behavior depends on kind. With kind 0 it supplies a shared converter for
 * RequestBody types, plus response converters for ResponseBody (a streaming one when
 * StreamingMarker is present), Void, and kotlin.Unit when available. Any other kind leaves
 * getConverter to the superclass and handles only Optional responses. It wraps the registry's
 * converter for the Optional's type argument. A null result means this factory declines the type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ConverterFactory2 extends ConverterFactory {
    // Selects which set of converters this factory provides.
    public final int kind;

    public ConverterFactory2(int i) {
        this.kind = i;
    }

    @Override
    public ResponseConverter getConverter(Type type) {
        if (this.kind != 0) {
            return super.getConverter(type);
        }
        // Uses the raw class with isAssignableFrom, so subclasses of RequestBody also get the
        // shared converter.
        Class rawType = TypeUtils.getRawType(type);
        if (RequestBody.class.isAssignableFrom(rawType)) {
            return TypedHolder2.REQUEST_BODY_CONVERTER;
        }
        return null;
    }

    @Override
    public final ResponseConverter createConverter(Type type, Annotation[] annotationArr, ConverterRegistry registry) {
        if (this.kind != 0) {
            if (TypeUtils.getRawType(type) == Optional.class) {
                // E.g. Optional<User> asks the registry for a User converter and wraps it; any
                // other type is declined.
                return new LocalNetworkState(27, registry.responseBodyConverter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type), annotationArr));
            }
            return null;
        } else if (type == ResponseBody.class) {
            if (TypeUtils.isAnnotationPresent(annotationArr, StreamingMarker.class)) {
                return FileIntentFactory.STREAMING;
            }
            return AppHelperRoles.TWO;
        } else if (type == Void.class) {
            return AppDownloadContextStore.sharedInstance;
        } else {
            // The kotlin.Unit check runs only when kotlinUnitAvailable is set. Any unmatched type returns
            // null.
            if (TypeUtils.kotlinUnitAvailable && type == kotlin.Unit.class) {
                return MiscHelpersRoles.FIRST_INSTANCE;
            }
            return null;
        }
    }
}
