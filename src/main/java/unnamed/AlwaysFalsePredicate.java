package unnamed;

public final class AlwaysFalsePredicate implements o80 {
    @Override
    public final boolean a() {
        return false;
    }
}
