/*
 * Wraps a WebView start-up result boundary object and forwards both UI-thread timing queries to
 * it.
 */
package unnamed;

import java.util.ArrayList;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class WebViewStartUpResultAdapter implements StartUpTimings
{
    /**
     * A null delegate makes both getters throw NullPointerException.
     */
    public final WebViewStartUpResultBoundaryInterface delegate;

    public WebViewStartUpResultAdapter(ArrayList arrayList, ArrayList arrayList_1,  WebViewStartUpResultBoundaryInterface  delegate)
    {
        this.delegate = delegate; 
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis()
    {
        // Returns the delegate's Long as is, so a null from the delegate passes straight through.
        return this.delegate.getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis()
    {
        return this.delegate.getTotalTimeInUiThreadMillis();
    }
}
