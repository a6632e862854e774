/*
 * Detector contract: detect and isOperational may throw MlKitException, while release declares no
 * checked exception.
 */
package unnamed;

import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;

public abstract interface Detector {
    ArrayList detect(ImageInput image) throws MlKitException;

    boolean isOperational() throws MlKitException;

    void release();
}
