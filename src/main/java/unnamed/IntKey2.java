package unnamed;

public final class IntKey2 {
    public final int value;

    public IntKey2(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
       boolean result = false;
        if(!(other instanceof IntKey2)) {
           return result;
        }
        if(this.value == ((IntKey2)other).value) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
