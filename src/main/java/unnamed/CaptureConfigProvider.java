package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory;

public interface CaptureConfigProvider {
    public static final NoOpConfigFactory DEFAULT = new NoOpConfigFactory();

    public abstract UseCaseSettings createConfig(UseCaseConfigFactory.CaptureType type, int ratio);
}
