/*
 * Turns an Android WebView request into a two-space-indented JSON string. The string holds the
 * request's method, flags and headers, the URL's parts, its query parameters, an origin string and
 * a lower-cased file extension. Any error while building the JSON is rethrown unchanged through
 * sneakyThrow rather than wrapped. A separate static helper chains a
 * LegacyTextInputModifierElement onto a given target.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WebResourceRequestJson {

    /**
     * Builds one LegacyTextInputModifierElement from the three state arguments and returns
     * chainTarget.then applied to it.
     */
    static public final ContentSlot chainTextFieldModifier(ContentSlot chainTarget,
    androidx.compose.foundation.text.input.internal.a textFieldState, 
    LayoutCoordinatesHolder textLayoutState, 
    androidx.compose.foundation.text.selection.f textFieldSelectionState) {
        return chainTarget.then(new LegacyTextInputModifierElement(textFieldState, textLayoutState, textFieldSelectionState));
    }

    static public String requestToJson(WebResourceRequest req){
        final Uri u = req.getUrl();

        JSONObject root = new JSONObject();
        try {
            // top-level
            root.put("ts", System.currentTimeMillis());
            // A null method is recorded as "GET" instead of a JSON null.
            root.put("method", req.getMethod() == null ? "GET" : req.getMethod());
            root.put("url", u.toString());
            root.put("isForMainFrame", req.isForMainFrame());
            root.put("hasGesture", req.hasGesture());
            root.put("isRedirect", req.isRedirect());

            // headers
            JSONObject h = new JSONObject();
            // A null header map is treated as empty, and entries with a null or empty key or a
            // null value are dropped.
            for (Map.Entry<String, String> e : (req.getRequestHeaders() != null ? req.getRequestHeaders() : new HashMap<String, String>()).entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                if (k != null && !k.isEmpty() && v != null) h.put(k, v);
            }
            root.put("headers", h);

            // URL 구성 요소
            root.put("scheme", u.getScheme() != null ? u.getScheme() : JSONObject.NULL);
            root.put("host", u.getHost() != null ? u.getHost() : JSONObject.NULL);
            // Uri.getPort gives -1 when the URL has no explicit port, so those URLs get null here.
            root.put("port", u.getPort() != -1 ? u.getPort() : JSONObject.NULL);
            root.put("path", u.getPath() != null ? u.getPath() : JSONObject.NULL);
            root.put("fragment", u.getFragment() != null ? u.getFragment() : JSONObject.NULL);
            root.put("query", u.getQuery() != null ? u.getQuery() : JSONObject.NULL);

            // query params (빈 배열이면 "키"만 생김)
            JSONObject qp = new JSONObject();
            // If parsing throws partway, the names already added are kept and queryParams is still
            // written.
            try {
                // Repeated names collect all their values, so a=1&a=2 becomes "a": ["1","2"].
                for (String name : u.getQueryParameterNames()) {
                    JSONArray arr = new JSONArray();
                    for (String val : u.getQueryParameters(name)) arr.put(val);
                    qp.put(name, arr);
                }
            } catch (Throwable ignore) {
                // 쿼리 파싱 실패 시 무시
            }
            root.put("queryParams", qp);

            // origin
            StringBuilder origin = new StringBuilder();
            if (u.getScheme() != null) {
                origin.append(u.getScheme()).append("://");
                if (u.getHost() != null) {
                    origin.append(u.getHost());
                    if (u.getPort() != -1) origin.append(":").append(u.getPort());
                }
            }
            root.put("origin", origin.toString());

            // file extension
            String path = u.getPath() == null ? "" : u.getPath();
            // Taking the last path segment first keeps dots in directory names out. "/a/b.TAR.gz"
            // gives "gz", while "/v1.2/file" gives "" and so null.
            String ext = StringsKt.substringAfterLast(StringsKt.substringAfterLast(path, '/', path), '.', "").toLowerCase(Locale.ROOT);
            root.put("fileExt", ext.isEmpty()? JSONObject.NULL : ext);

            // 보기 좋게 2스페이스 들여쓰기
            return root.toString(2);
        }catch (Throwable e){
            // The throw statement satisfies the compiler, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions such as JSONException pass through
        // without a ClassCastException.
        throw (T) thrown;
    }

}
