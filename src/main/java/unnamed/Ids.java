package unnamed;

public abstract class Ids {
    /**
     * Static, so shared process-wide; starts at 0 until assigned.
     */
    public static int nextId;
}
