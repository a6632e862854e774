package unnamed;

public interface AppSessionSource extends Factory2 {
}
