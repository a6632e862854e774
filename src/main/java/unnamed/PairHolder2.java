/*
 * Mutable pair of PairItem references; both stay null until assigned.
 */
package unnamed;

public final class PairHolder2 {

    public PairItem primary;
    public PairItem secondary;
}
