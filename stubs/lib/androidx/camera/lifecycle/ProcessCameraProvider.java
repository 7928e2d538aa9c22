// CameraX stand-in (CameraX is not served here, and a host JVM has no camera): the process's camera
// provider. Bound to a lifecycle, the one back camera takes a frame every 300 ms, until the
// lifecycle is destroyed or the use cases are unbound, and hands it to each bound ImageAnalysis as
// a YUV_420_888 image. What the camera sees is the picture file that the setting
// (system property) lorvenix.camera.image names at that moment (the launcher shell's
// `camera <file>`, or a test, points it at one); with none, no frames come.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<ImageAnalysis> bound = new CopyOnWriteArrayList<>();
    private Thread camera;
    /** The picture in view, decoded again only when another one (or a changed file) comes into view. */
    private String sceneName;
    private Bitmap scene;

    private ProcessCameraProvider() {}

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public synchronized void unbindAll() {
        bound.clear();
        if (camera != null) camera.interrupt();
        camera = null;
    }

    public synchronized void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) bound.add((ImageAnalysis) useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override public void onDestroy(LifecycleOwner source) {
                unbindAll();
            }
        });
        if (camera != null) return;
        camera = new Thread(this::takeFrames, "camera stand-in");
        camera.setDaemon(true);
        camera.start();
    }

    private void takeFrames() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException stopped) {
                return;
            }
            String picture = System.getProperty("lorvenix.camera.image");
            if (picture == null) continue;
            String seen = picture + "@" + new java.io.File(picture).lastModified();
            if (!seen.equals(sceneName)) {
                try (java.io.InputStream in = new java.io.FileInputStream(picture)) {
                    scene = BitmapFactory.decodeStream(in);
                } catch (java.io.IOException unreadable) {
                    scene = null;
                }
                sceneName = seen;
            }
            if (scene == null) continue;
            for (ImageAnalysis analysis : bound) analysis.deliver(new Frame(scene), 0);
        }
    }

    /** A frame as the camera gives it: a luminance plane and two half-size chroma planes. */
    private static final class Frame extends Image {
        private final int width, height;
        private final Plane[] planes;
        private final long timestamp = System.nanoTime();

        Frame(Bitmap scene) {
            width = scene.getWidth() & ~1;
            height = scene.getHeight() & ~1;
            int[] pixels = new int[width * height];
            scene.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luma = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luma[i] = (byte) ((299 * (p >> 16 & 0xFF) + 587 * (p >> 8 & 0xFF) + 114 * (p & 0xFF)) / 1000);
            }
            byte[] chroma = new byte[width / 2 * (height / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {plane(luma, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() {}
    }
}
