package unnamed;

import androidx.compose.foundation.text.Handle;

public abstract class HandleOrdinalMap {
	public static final int[] $SwitchMap$androidx$compose$foundation$text$Handle;

	static {
		int[] is = new int[Handle.values().length];
		try {
			Handle handle = Handle.Cursor;
			is[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			Handle handle = Handle.Cursor;
			is[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			Handle handle = Handle.Cursor;
			is[2] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$androidx$compose$foundation$text$Handle = is;
	}
}
