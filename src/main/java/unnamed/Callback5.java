package unnamed;

public interface Callback5 {
    void execute();
}
