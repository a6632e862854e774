/*
 * Applies translated text from a LongSparseArray of view translation responses to Compose
 * semantics nodes. Each key serves as the node id, and the node's text-setting action is invoked
 * with the translation. A missing response, value, text, node, action or function skips that
 * entry. A second helper passes each tz6 map entry to a two-argument callback.
 */
package unnamed;

import android.util.LongSparseArray;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TranslationUtils {
	public static void applyTranslationResponses(androidx.compose.ui.contentcapture.b accessibilityDelegate, LongSparseArray responses) {
		int size = responses.size();
		for (int i = 0; i < size; i++) {
			long longKey = responses.keyAt(i);
			ViewTranslationResponse response = (ViewTranslationResponse) responses.get(longKey);
			if (response != null) {
				TranslationResponseValue responseValue = e.j(response);
				if (responseValue != null) {
					CharSequence text = responseValue.getText();
					if (text != null) {
						// The long key is narrowed to int for the node lookup, so keys beyond the
						// int range wrap to a different id.
						kg6 wrapper = (kg6) accessibilityDelegate.d().b((int) longKey);
						if (wrapper != null) {
							androidx.compose.ui.semantics.c semanticsNode = wrapper.a;
							if (semanticsNode != null) {
								w2 action = (w2) androidx.compose.ui.semantics.b.a(semanticsNode.d_2, androidx.compose.ui.semantics.a.l);
								if (action != null) {
									kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) action.b;
									if (function != null) {
										// The action receives an hj wrapping the text as a String,
										// and its Boolean result is not checked.
										Boolean bool = (Boolean) function.invoke(new hj(text.toString()));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static void forEachEntry(tz6 map, kotlin.jvm.functions.Function2 action) {
		// Keys are cast to String and values to List, so an entry of any other type fails with a
		// ClassCastException.
		for (Map.Entry element : (Set<Map.Entry>) map.a()) {
			action.invoke((String) element.getKey(), (List) element.getValue());
		}
	}
}
