package unnamed;

public final class TagSelection {
    public final String sourceTag;
    public final String targetTag;

    public TagSelection(String sourceTag, String targetTag) {
        sourceTag.getClass();
        targetTag.getClass();
        this.sourceTag = sourceTag;
        this.targetTag = targetTag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TagSelection)) {
            return false;
        }
        TagSelection theOther = (TagSelection) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sourceTag, theOther.sourceTag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(targetTag, theOther.targetTag)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = sourceTag.hashCode();
        return targetTag.hashCode() + (hash * 31);
    }

    @Override
    public String toString() {
        return HashUtils2.concat("Selection(sourceTag=", sourceTag, ", targetTag=", targetTag, ")");
    }
}
