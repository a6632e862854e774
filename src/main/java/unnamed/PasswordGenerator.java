/*
 * Holds the options of a password generator in one of two modes, character passwords or word
 * passwords, fixed at construction. The constructor loads the word list, cached in shared
 * preferences or else parsed from a bundled JSON asset. It then loads the stored options for the
 * chosen mode, with resource values as defaults. The type setters refuse a change that would leave
 * no character type. saveSettings writes back the same preference keys that loadSettings reads for
 * the current mode.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.passwordgenerator.AtLeastOneTypeNeededException;
import com.evvitia.roboform.preferences.Preferences;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.EmptySet;

public final class PasswordGenerator {
    /**
     * Filled by loadWords, in the iteration order of the cached or parsed set.
     */
    public String[] words;

    /**
     * Used only in word mode; it starts as "-" and loadSettings replaces it with the stored value.
     */
    public String separator;
    public final boolean wordsMode;
    public final Application application;
    public final String defaultSpecialSymbols;
    /**
     * Starts empty; in word mode loadSettings leaves it empty.
     */
    public String specialSymbols = "";
    public int passwordLength;
    public int numberCount;
    public boolean excludeSimilar;
    public boolean useUppercase;
    public boolean useLowercase;
    public boolean useNumbers;
    public boolean hexDigitsOnly;
    public boolean useExtraAlphabet;
    public int minLength;
    public int maxLength;

    public PasswordGenerator(Application application, boolean wordMode) {
        this.application = application;
        this.wordsMode = wordMode;
        this.defaultSpecialSymbols = application.getString(StringResourceIds2.special_symbols_list);
        separator = "-";
        // Both loads run on the calling thread, reading shared preferences and possibly an asset.
        this.loadWords();
        this.loadSettings();
    }

    public final void loadWords() {
        try {
            // A non-empty cached set under "words_fow_wpg" is used directly; an absent or empty
            // one sends the code to the asset, so only the first run parses JSON.
            Collection localWordsList = (Collection) Preferences.sharedPreferences.getStringSet("words_fow_wpg", EmptySet.INSTANCE);

            if (localWordsList != null && !localWordsList.isEmpty()) {
                this.words = (String[]) localWordsList.toArray(new String[0]);
                return;
            }
            InputStream list =
                    dev.tornelor.common.contextprovider.a.b().getAssets().open(
                            "jsengine/start-page/pwd-gen-words.json"
                    );
            // Lines are joined without separators, which is harmless for JSON because newlines
            // only ever appear as whitespace between tokens.
            StringBuilder builder = new StringBuilder();
            InputStreamReader isr = new InputStreamReader(
                    list, java.nio.charset.StandardCharsets.UTF_8
            );
            BufferedReader reader = new BufferedReader(isr, 8192);
            try {
                for (Iterator lines = reader.lines().iterator(); lines.hasNext();) {
                    String line = (String) lines.next();
                    builder.append(line);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(reader, e);
                }
            }
            reader.close();

            // The asset must be an object holding a "words" array of strings; the LinkedHashSet
            // drops duplicates and keeps the order in which words first appear.
            org.json.JSONArray words = new org.json.JSONObject(builder.toString()).getJSONArray("words");
            LinkedHashSet localWordsSet = new LinkedHashSet<>();
            for (int index = 0; index < words.length(); index++) {
                localWordsSet.add(words.getString(index));
            }
            // apply writes asynchronously, so the cache may not be on disk yet when this method
            // returns.
            Preferences.sharedPreferences.edit().putStringSet("words_fow_wpg", localWordsSet).apply();

            this.words = (String[]) localWordsSet.toArray(new String[0]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * True only when hex digits, lowercase, uppercase and numbers are all off. The extra alphabet
     * is not counted here.
     */
    public final boolean noTypeSelected() {
        boolean result;
        if (!this.hexDigitsOnly && !this.useLowercase && !this.useNumbers && !this.useUppercase) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final void loadSettings() {
        if (!this.wordsMode) {
            this.minLength = this.application.getResources().getInteger(IntegerIds.min_generate_password_length);
            this.maxLength = this.application.getResources().getInteger(IntegerIds.max_generate_password_length);
            // Each character-mode value defaults to a resource, except numberCount, which defaults
            // to 1.
            this.passwordLength =
                    Preferences.sharedPreferences.getInt(
                            "password_length_gp_pref",
                            this.application.getResources().getInteger(IntegerIds.pg_default_password_length)
                    );
            this.numberCount =
                    Preferences.sharedPreferences.getInt("number_count_gp_pref", 1);
            this.hexDigitsOnly =
                    Preferences.sharedPreferences
                            .getBoolean(
                                    "hex_digits_only_pass_gen_pref",
                                    this.application.getResources().getBoolean(BooleanIds2.pg_default_hex_digits_only)
                            );
            this.useLowercase =
                    Preferences.sharedPreferences.getBoolean(
                            "pref_use_lowercase_generate_password",
                            this.application.getResources().getBoolean(BooleanIds2.pg_default_lowercase)
                    );
            this.useUppercase =
                    Preferences.sharedPreferences.getBoolean(
                            "pref_use_uppercase_generate_password",
                            this.application.getResources().getBoolean(BooleanIds2.pg_default_uppercase)
                    );
            this.useNumbers =
                    Preferences.sharedPreferences.getBoolean(
                            "pref_use_numbers_generate_password",
                            this.application.getResources().getBoolean(BooleanIds2.pg_default_have_digits)
                    );
            this.useExtraAlphabet =
                    Preferences.sharedPreferences.getBoolean(
                            "pref_use_extra_alphabet_generate_password",
                            this.application.getResources().getBoolean(BooleanIds2.pg_default_special_symbols)
                    );
            this.excludeSimilar =
                    Preferences.sharedPreferences.getBoolean(
                            "pref_generate_password_exclude_similar",
                            this.application.getResources().getBoolean(BooleanIds2.pg_default_exclude_similar)
                    );


            // The flags are loaded before this call because setSpecialSymbols checks
            // noTypeSelected against them.
            try {
                String pwd =
                        Preferences.sharedPreferences
                                .getString(
                                        "pref_generate_password_special_symbols",
                                        this.application.getString(StringResourceIds2.special_symbols_list)
                                );
                if (pwd ==null) {
                    pwd = this.application.getString(StringResourceIds2.special_symbols_list);
                }
                this.setSpecialSymbols(pwd);
            } catch (AtLeastOneTypeNeededException exception) {
                this.specialSymbols = this.defaultSpecialSymbols;
            }
        } else {
            // Word mode reads only length, uppercase, numbers and separator; the character-mode
            // fields keep the values they already had.
            this.minLength = this.application.getResources().getInteger(IntegerIds.min_generate_words_password_length);
            this.maxLength = this.application.getResources().getInteger(IntegerIds.max_generate_words_password_length);
            this.passwordLength =
                    Preferences.sharedPreferences.getInt(
                            "words_password_length_gp_pref",
                            this.application.getResources().getInteger(IntegerIds.wpg_default_password_length)
                    );
            this.useUppercase =
                    Preferences.sharedPreferences
                            .getBoolean(
                                    "pref_use_uppercase_generate_words_password",
                                    this.application.getResources().getBoolean(BooleanIds2.wpg_default_uppercase)
                            );
            this.useNumbers =
                    Preferences.sharedPreferences
                            .getBoolean(
                                    "pref_use_numbers_words_generate_password",
                                    this.application.getResources().getBoolean(BooleanIds2.wpg_default_have_digits)
                            );
            String storedSeparator = Preferences.sharedPreferences.getString("pref_generate_password_separator", "-");
            // A null stored separator falls back to "-", while an empty string is kept.
            this.separator = storedSeparator == null ? "-" : storedSeparator;
        }


    }

    /**
     * Each value gets its own edit and apply, so the writes are asynchronous and are not grouped
     * into one commit.
     */
    public final void saveSettings() {
        if (!this.wordsMode) {
            Preferences.sharedPreferences.edit().putInt("password_length_gp_pref", this.passwordLength).apply();
            Preferences.sharedPreferences.edit().putInt("number_count_gp_pref", this.numberCount).apply();
            Preferences.sharedPreferences.edit().putBoolean("hex_digits_only_pass_gen_pref", this.hexDigitsOnly).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_lowercase_generate_password", this.useLowercase).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_uppercase_generate_password", this.useUppercase).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_numbers_generate_password", this.useNumbers).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_extra_alphabet_generate_password", this.useExtraAlphabet).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_generate_password_exclude_similar", this.excludeSimilar).apply();
            Preferences.sharedPreferences
                    .edit()
                    .putString("pref_generate_password_special_symbols", this.specialSymbols)
                    .apply();
        } else {
            Preferences.sharedPreferences.edit().putInt("words_password_length_gp_pref", this.passwordLength).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_uppercase_generate_words_password", this.useUppercase).apply();
            Preferences.sharedPreferences.edit().putBoolean("pref_use_numbers_words_generate_password", this.useNumbers).apply();
            Preferences.sharedPreferences
                    .edit()
                    .putString("pref_generate_password_separator", this.separator)
                    .apply();
        }

    }

    /**
     * Refuses to clear numbers when nothing else remains. For example, with hex, lowercase,
     * uppercase and the extra alphabet all off, setUseNumbers(false) throws and useNumbers stays
     * unchanged. A true value, or any call in word mode, always succeeds.
     */
    public final void setUseNumbers(boolean value) throws AtLeastOneTypeNeededException {
        boolean noTypeLeft;
        if (!this.hexDigitsOnly && !this.useLowercase && !this.useUppercase && (!this.useExtraAlphabet || this.specialSymbols.length() <= 0) && !value && !this.wordsMode) {
            noTypeLeft = true;
        } else {
            noTypeLeft = false;
        }

        if(noTypeLeft) {
            throw new AtLeastOneTypeNeededException();
        } else {
            this.useNumbers = value;
        }
    }

    /**
     * Throws when value is false, hex digits, uppercase and numbers are off, and the extra
     * alphabet is off or has no symbols; otherwise the flag is stored.
     */
    public final void setUseLowercase(boolean value) throws AtLeastOneTypeNeededException {
        boolean noTypeLeft;
        if (!this.hexDigitsOnly && !this.useUppercase && !this.useNumbers && (!this.useExtraAlphabet || this.specialSymbols.length() <= 0) && !value ) {
            noTypeLeft = true;
        } else {
            noTypeLeft = false;
        }

        if(noTypeLeft) {
            throw new AtLeastOneTypeNeededException();
        } else {
            this.useLowercase = value;
        }
    }

    /**
     * Uses the same rule as setUseNumbers, with lowercase and numbers as the remaining types; a
     * true value or word mode always succeeds.
     */
    public final void setUseUppercase(boolean value) throws AtLeastOneTypeNeededException {
        boolean noTypeLeft;
        if (!this.hexDigitsOnly && !this.useLowercase && !this.useNumbers && (!this.useExtraAlphabet || this.specialSymbols.length() <= 0) && !value && !this.wordsMode) {
            noTypeLeft = true;
        } else {
            noTypeLeft = false;
        }

        if(noTypeLeft) {
            throw new AtLeastOneTypeNeededException();
        } else {
            this.useUppercase = value;
        }
    }


    /**
     * Keeps each character that is no letter, digit or white space and whose low byte, decoded
     * as US-ASCII, gives back the same character. The byte cast drops the high 8
     * bits, and a decoding failure drops the character.
     */
    public final void setSpecialSymbols(String value) throws AtLeastOneTypeNeededException {
        StringBuilder sb = new StringBuilder();

        int length = value.length();
        for (int index = 0; index < length; index++) {
            char c = value.charAt(index);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                // keep only characters that survive a single-byte round trip
                Character expectedChar = null;
                try {
                    // Example: '#' (0x23) decodes back to '#' and is kept. '€' casts to a byte
                    // above 0x7F, which US-ASCII decodes to the replacement character, so the
                    // comparison fails and '€' is dropped.
                    expectedChar = new String(new byte[]{(byte) c}, java.nio.charset.StandardCharsets.US_ASCII).charAt(0);
                } catch (Throwable ignored) {
                }

                if (expectedChar != null && c == expectedChar.charValue()) {
                    sb.append(c);
                }
            }
        }

        String forbiddenSymbols = sb.toString();
        // A non-empty input that loses every character, such as "abc", falls back to the default
        // list; an empty input stays empty.
        if (value.length() > 0 && forbiddenSymbols.length() == 0) {
            forbiddenSymbols = this.defaultSpecialSymbols;
        }

        // An empty result is accepted only while another type is on; if this throws,
        // specialSymbols keeps its old value.
        if (this.noTypeSelected() && forbiddenSymbols.length() == 0) {
            throw new AtLeastOneTypeNeededException();
        } else {
            this.specialSymbols = forbiddenSymbols;
        }
    }

    /**
     * The cast to the type variable is unchecked, so any throwable is thrown as is. The return
     * type only lets callers write throw rethrow(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
