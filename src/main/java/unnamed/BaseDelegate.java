package unnamed;

public abstract class BaseDelegate implements CancellationHandler {
}
