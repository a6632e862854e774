/*
 * A Function whose behaviour is chosen by kind and applied to the stored target, so one class can
 * stand in for several small mapping lambdas.
 */
package unnamed;

import io.legere.pdfiumandroid.suspend.PdfPageSuspendCacheBase;

import java.util.function.Function;

import okhttp3.OkHttpClient;

public final class DispatchingFunction implements Function {

    public final int kind;
    public final Object target;

    public DispatchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg) {
        // Kinds 0 and 1 both invoke a ClientFactory and return an OkHttpClient. Kind 2 casts arg
        // through the Class held in target. Kind 3 passes target and arg to a static helper. Every
        // other kind invokes a RequestFactory.
        switch (kind) {
            case 0:
                return (OkHttpClient) ((ClientFactory) target).invoke(arg);
            case 1:
                return (OkHttpClient) ((ClientFactory) target).invoke(arg);
            case 2:
                return ((Class) target).cast((org.jsoup.nodes.d) arg);
            case 3:
                return PdfPageSuspendCacheBase.b((DescriptorElementGetter) target, arg);
            default:
                return (BaseRequest2) ((RequestFactory) target).invoke(arg);
        }
    }
}
