package unnamed;

import java.util.Set;

import kotlin.collections.builders.SetBuilder;

public final class PixelModelInfo {
    public final String raw;
    public final int generation;
    public final Set tags;

    public PixelModelInfo(String str, int i, SetBuilder setBuilder) {
        str.getClass();
        setBuilder.getClass();
        this.raw = str;
        this.generation = i;
        this.tags = setBuilder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelModelInfo)) {
            return false;
        }
        PixelModelInfo that = (PixelModelInfo) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.raw, that.raw) && this.generation == that.generation &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.tags, that.tags);
    }

    @Override
    public int hashCode() {
        int hc = this.raw.hashCode();
        int a = HashUtils2.combine(generation, hc * 31, 31);
        return this.tags.hashCode() + a;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PixelModelInfo(raw=");
        sb.append(this.raw).append(", generation=").append(this.generation).append(", tags=").append(this.tags).append(')');
        return sb.toString();
    }
}
