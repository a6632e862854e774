package unnamed;

/**
 * ParentalControlSchedule's one entry: the wait since the last parental control prompt, which
 * the schedule checks from the closing count and the last prompt time.
 */
public final class ParentalControlEntry {
    @Override
    public String toString() {
        return "ParentalControlEntry";
    }
}
