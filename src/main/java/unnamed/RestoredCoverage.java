/*
 * Immutable bundle of restored segments, a CoveragePlan, an optional generation string and a
 * strong ETag, with value equality, hashing and a string form.
 */
package unnamed;

import java.util.List;

public final class RestoredCoverage {
    public final List segments;
    public final CoveragePlan plan;
    public final String generation;
    public final String strongEtag;

    public RestoredCoverage(List list, CoveragePlan up2, String string, String string2) {
        super();

        this.segments = list;
        this.plan = up2;
        this.generation = string;
        this.strongEtag = string2;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof RestoredCoverage)) {
            return false;
        }

        RestoredCoverage coverage = (RestoredCoverage) object;

        // segments, plan and strongEtag are called directly, so they must be non-null; generation
        // is the only field that may be null.
        if (!this.segments.equals(coverage.segments)) {
            return false;
        }

        if (!this.plan.equals(coverage.plan)) {
            return false;
        }

        // generation uses the null-safe comparison, so two coverages without a generation are
        // equal on this field.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.generation, coverage.generation)) {
            return false;
        }

        if (!this.strongEtag.equals(coverage.strongEtag)) {
            return false;
        }

        return true;
    }

    /**
     * Combines the four parts as ((segmentsHash * 31 + rangesHash) * 31 + generationHash) * 31 +
     * etagHash, with a null generation adding 0.
     */
    public int hashCode() {
        // Hashes plan.ranges rather than plan, so plans that are equal must also have equal
        // ranges. strongEtag must be non-null here.
        return (((((((this.segments.hashCode() * 31)) + this.plan.ranges.hashCode())) * 31) + (this.generation == null ? 0 : this.generation.hashCode())) * 31) + this.strongEtag.hashCode();
    }

    public String toString() {
        return "RestoredCoverage(" +
                "segments=" + this.segments + ", " +
                "plan=" + this.plan + ", " +
                "generation=" + this.generation + ", " +
                "strongEtag=" + this.strongEtag + ")";
    }
}
