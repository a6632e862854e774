package unnamed;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.RFWebView;

/**
 * A page task run after the view's pending work (View.post), picked by kind. Kind 18 is the page
 * menu's QR scan (WebPageFragmentCallback, kind 10; RunnableTask2's case 18, moved here): a page
 * script finds the page's most likely QR code image, scrolls it into view and reports its bounds to
 * DispatchLambda4 (kind 19). Kinds 15 and 17 of another version of the page stand in RunnableTask2.
 */
public final class PendingUiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PendingUiTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18: {
                final WebPageViewModel webPageViewModel = (WebPageViewModel)this.target;
                final RFWebView webView = (RFWebView)this.payload;
                try {
                    final DispatchLambda4 dispatchLambda4 = new DispatchLambda4(19, webView, webPageViewModel);
                    // Finds the most likely QR code image on the page, scrolls it into view and reports its bounds.
                    webView.executeScript("(function() {\n function getScore(el) {\n    const r = " +
                            "el.getBoundingClientRect();\n    if (r.width < 50 || r.height < 50) return 0; \n    " +
                            "const ratio = r.width / r.height;\n    if (ratio < 0.7 || ratio > 1.3) return 0; \n    " +
                            "\n    let score = r.width * r.height;\n    const s = (el.src || '') + ' ' + " +
                            "(el.getAttribute('alt') || '') + ' ' + (el.className || '');\n    if " +
                            "(/qr|code|2fa|otp/i.test(s)) score *= 2;\n    return { el, r, score };\n  }\n\n  const " +
                            "nodes = [\n    ...Array.from(document.querySelectorAll('img')),\n    " +
                            "...Array.from(document.querySelectorAll('canvas')),\n    " +
                            "...Array.from(document.querySelectorAll('svg'))\n  ];\n\n  let best = null;\n  for " +
                            "(const node of nodes) {\n    const candidate = getScore(node);\n    if (candidate.score " +
                            "> 0) {\n        if (!best || candidate.score > best.score) best = candidate;\n    }\n  " +
                            "}\n  if (!best) return null;\n\n\n  best.el.scrollIntoView({behavior: \"auto\", block: " +
                            "\"center\", inline: \"center\"});\n\n\n  const r = best.el.getBoundingClientRect();\n  " +
                            "\n  return JSON.stringify({\n    left: r.left, \n    top:  r.top,  \n    width: " +
                            "r.width,\n    height: r.height,\n    dpr: window.devicePixelRatio || 1\n  " +
                            "});\n})();", new CallbackDispatcher(5, dispatchLambda4));
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                    webPageViewModel.showTotpCodeErrorToast();
                }
                break;
            }
            default:
                ThrowHelpers2.throwNoBranchMatched();
        }
    }
}
