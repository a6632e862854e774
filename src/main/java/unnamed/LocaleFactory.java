/*
 * Invokable that builds a new Locale on each call, chosen by a mode fixed at construction. Modes 0
 * through 28 each map to their own language and country pair, and every other value falls through
 * to one shared default, for 30 possible locales in all.
 */
package unnamed;

import java.util.Locale;

public final class LocaleFactory implements Invokable {
	/**
	 * The selector for the switch in invoke; it is never changed after construction.
	 */
	public final int mode;

	public LocaleFactory(int i) {
		this.mode = i;
	}

	public final Object invoke() {
		// Example: mode 5 gives ja_JP, mode 16 gives nb_NO, and mode 29 or -1 both give th_TH
		// through the default branch.
		switch (mode) {
			case 0 -> {
				return new Locale("sq", "AL");
			}
			case 1 -> {
				return new Locale("is", "IS");
			}
			case 2 -> {
				return new Locale("id", "ID");
			}
			case 3 -> {
				return new Locale("ga", "IE");
			}
			case 4 -> {
				return new Locale("it", "IT");
			}
			case 5 -> {
				return new Locale("ja", "JP");
			}
			case 6 -> {
				return new Locale("ko", "KR");
			}
			case 7 -> {
				return new Locale("lv", "LV");
			}
			case 8 -> {
				return new Locale("lt", "LT");
			}
			case 9 -> {
				// A three-letter language code; the Locale constructor accepts it as given.
				return new Locale("fil", "PH");
			}
			case 10 -> {
				return new Locale("luo", "KE");
			}
			case 11 -> {
				return new Locale("mk", "MK");
			}
			case 12 -> {
				return new Locale("ar", "SA");
			}
			case 13 -> {
				return new Locale("mg", "MG");
			}
			case 14 -> {
				return new Locale("ms", "MY");
			}
			case 15 -> {
				return new Locale("ne", "NP");
			}
			case 16 -> {
				return new Locale("nb", "NO");
			}
			case 17 -> {
				// Shares country NO with mode 16 and differs only in language.
				return new Locale("nn", "NO");
			}
			case 18 -> {
				return new Locale("fa", "IR");
			}
			case 19 -> {
				return new Locale("pl", "PL");
			}
			case 20 -> {
				return new Locale("fi", "FI");
			}
			case 21 -> {
				return new Locale("pt", "PT");
			}
			case 22 -> {
				return new Locale("ro", "RO");
			}
			case 23 -> {
				return new Locale("ru", "RU");
			}
			case 24 -> {
				return new Locale("hy", "AM");
			}
			case 25 -> {
				return new Locale("sk", "SK");
			}
			case 26 -> {
				return new Locale("sl", "SI");
			}
			case 27 -> {
				return new Locale("es", "ES");
			}
			case 28 -> {
				return new Locale("sv", "SE");
			}
			// The catch-all for any mode outside 0 to 28, including negative values.
			default -> {
				return new Locale("th", "TH");
			}
		}
	}
}
