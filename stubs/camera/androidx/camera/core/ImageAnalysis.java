// Stand-in for androidx.camera (not served by the registry): the frame-analysis use case. It keeps
// its analyzer; with no camera, the analyzer is never called.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private final int backpressureStrategy;
    private Executor analyzerExecutor;
    private Analyzer analyzer;

    ImageAnalysis(Builder builder) {
        super(builder.targetRotation, builder.targetResolution);
        backpressureStrategy = builder.backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int targetRotation;
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
