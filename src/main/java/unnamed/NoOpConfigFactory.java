/*
 * Supplies no capture config: createConfig returns null for every capture type and int argument.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class NoOpConfigFactory implements CaptureConfigProvider {
    @Override
    public final Config2 createConfig(UseCaseConfigFactory.CaptureType useCaseConfigFactory$CaptureType, int i) {
        return null;
    }
}
