/*
 * A config object with no fields: the values in toString and hashCode are literals, so every
 * instance describes the same settings, for example a 24-hour cache time-to-live and a limit of 30
 * requests per day.
 */
package unnamed;

public final class SummarizerConfig {

    public String toString() {
        return "Config(maxInputChars=25000, heuristicMaxBullets=5, cacheTtlMillis=86400000, geminiTimeoutMillis=5000, geminiMinRequestIntervalMillis=15000, geminiDailyRequestLimit=30)";
    }

    public int hashCode() {
        int result = Integer.hashCode(25000);
        result = HashUtils2.combine(5, result * 31, 31);
        result = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(result, 86400000L, 31), 5000L, 31), 15000L, 31);
        return result + Integer.hashCode(30);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any other SummarizerConfig is equal to this one, which fits with hashCode returning
            // the same constant for every instance.
            return other instanceof SummarizerConfig;
        }
    }


}
