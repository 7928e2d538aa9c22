// CameraX stand-in (CameraX is not served here): the analysis use case. It hands each frame the
// camera takes to the analyzer on the analyzer's executor; with STRATEGY_KEEP_ONLY_LATEST, a frame
// that comes while the analyzer still holds the last one (not yet closed) is dropped.
package androidx.camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;
    private final AtomicBoolean busy = new AtomicBoolean(false);

    private ImageAnalysis() {}

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Called by the camera with each frame it takes; the analyzer closes it. */
    public void deliver(android.media.Image image, int rotationDegrees) {
        Analyzer target = analyzer;
        if (target == null || !busy.compareAndSet(false, true)) {
            image.close();
            return;
        }
        ImageInfo info = () -> rotationDegrees;
        ImageProxy proxy = new ImageProxy() {
            private final AtomicBoolean closed = new AtomicBoolean(false);

            @Override public void close() {
                if (closed.compareAndSet(false, true)) {
                    image.close();
                    busy.set(false);
                }
            }

            @Override public android.media.Image getImage() { return image; }

            @Override public ImageInfo getImageInfo() { return info; }
        };
        executor.execute(() -> target.analyze(proxy));
    }

    public static final class Builder {
        /** The stand-in keeps only the latest frame, the one strategy the code asks for. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
