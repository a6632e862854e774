package unnamed;

public final class FourPartKey {
    public final KeyPart first;
    public final KeyPart second;
    public final KeyPart third;
    public final KeyPart fourth;

    public FourPartKey(KeyPart first, KeyPart second, KeyPart third, KeyPart fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof FourPartKey) {
            FourPartKey that = (FourPartKey)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.second, that.second)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.third, that.third)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.fourth, that.fourth);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        KeyPart part = this.first;
        int none = 0;
        int firstHash;
        if (part != null) {
            firstHash = part.hashCode();
        } else {
            firstHash = 0;
        }

        int result = firstHash * 31;
        part = this.second;
        int secondHash;
        if (part != null) {
            secondHash = part.hashCode();
        } else {
            secondHash = 0;
        }

        result = (result + secondHash) * 31;
        part = this.third;
        int thirdHash;
        if (part != null) {
            thirdHash = part.hashCode();
        } else {
            thirdHash = 0;
        }

        result = (result + thirdHash) * 31;
        part = this.fourth;
        int fourthHash = none;
        if (part != null) {
            fourthHash = part.hashCode();
        }

        return result + fourthHash;
    }
}
