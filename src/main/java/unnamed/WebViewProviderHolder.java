/*
 * Chooses one WebView provider when the class is first loaded and keeps it in a static field. It
 * tries to build a proxy for the WebView provider factory boundary interface from a reflection
 * handler. On success that proxy is wrapped in ObjectBridge with tag 13; otherwise
 * FileIntentFactory with tag 4 is used.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {
    public static final WebViewProviderHandle provider;

    static {
        WebViewProviderFactoryBoundaryInterface webviewProviderFactoryBoundaryInterface;
        try {
            InvocationHandler handler = WebViewReflection.createHandler();
            webviewProviderFactoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) ProxyFactory.create(WebViewProviderFactoryBoundaryInterface.class, handler);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // Reflection failures go to wrapInRuntimeException; if that call returns, the factory
            // stays null and the fallback provider is chosen.
            KmsKeyProtoSerializer.wrapInRuntimeException(e);
            webviewProviderFactoryBoundaryInterface = null;
        } catch (ClassNotFoundException e2) {
            // A missing class quietly selects the fallback provider.
            webviewProviderFactoryBoundaryInterface = null;
        }

        // The single static field is assigned on exactly one branch, so it is final after class
        // loading.
        if (webviewProviderFactoryBoundaryInterface != null) {
            provider = new ObjectBridge(13, webviewProviderFactoryBoundaryInterface);

        } else {
            provider = new FileIntentFactory(4);
        }
    }
}
