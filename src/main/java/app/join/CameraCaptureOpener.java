/*
 * Four untyped fields are cast to different types by each interface method, so this one class
 * serves as several callbacks in a camera flow. apply registers a capture session and builds a
 * second instance whose fields are laid out the way a() casts them: session, surfaces, device
 * holder, then params. It passes that instance to CallContent.resolve and keeps the returned
 * future on the session. a() swaps the session's open surfaces and asks the CameraDevice to create
 * the capture session, all under session.lock. selectSizes ranks output sizes against a maximum
 * bound, and onImageAvailable turns a camera frame into an ImageWrapper and submits it to a
 * Client.
 */
package app.join;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.Image;
import android.os.SystemClock;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;
import androidx.concurrent.futures.n_2;
import app.async.AsyncFunction;
import app.async.Futures;
import app.async.ImmediateFuture;
import app.async.LogTask;
import app.camera.CaptureRegistry;
import app.camera.CaptureSession;
import app.camera.callback.CaptureListener;
import app.camera.config.CameraConfig;
import app.camera.config.CameraSizeOption;
import app.camera.config.SizeSelector;
import app.camera.core.CameraRef;
import app.camera.core.CameraSessionException;
import app.camera.frame.AudioContent;
import app.camera.frame.ImageListener;
import app.camera.params.SessionParams;
import app.check.Preconditions;
import app.chat.ScreenLambda;
import app.collect.ImmutableList;
import app.collect.ImmutableListBuilder;
import app.collect.ImmutableListResult;
import app.common.Util;
import app.concurrent.Executor;
import app.dispatch.CaptureException;
import app.dispatch.Releasable;
import app.functions.OneArgFunction;
import app.future.AsyncResult;
import app.image.ImageWrapper;
import app.net.Client;
import app.net.Holder;
import app.profile2.CallContent;
import app.profile2.MapUtils;
import app.size.Size;
import app.size.SizeList;
import app.tasks.Executors;
import app.tasks.Task;
import app.text.TextSpans;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraCaptureOpener
        implements ImageListener, SizeSelector, l_2, AsyncFunction {
    /**
     * What these fields hold depends on the method that runs, because each method casts all four
     * to its own types. An instance must therefore be built with the layout its method expects, or
     * a ClassCastException follows.
     */
    public final Object owner;
    public final Object deviceId;
    public final Object deviceHolder;
    public final Object sizeHint;

    public CameraCaptureOpener(Object owner, Object deviceId, Object deviceHolder, Object sizeHint) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.deviceHolder = deviceHolder;
        this.sizeHint = sizeHint;
    }

    /**
     * Runs entirely under session.lock. It closes the surfaces kept from a previous open, opens
     * the new ones, stores the completer and starts session creation on the device. The returned
     * string names the session.
     */
    @Override
    public Object a(k_2 completer) throws CaptureException, CameraSessionException {
        CaptureSession session = (CaptureSession) this.owner;
        List surfaces = (List) this.deviceId;
        Holder deviceRef = (Holder) this.deviceHolder;
        SessionParams params = (SessionParams) this.sizeHint;
        synchronized (session.lock) {
            synchronized (session.lock) {
                synchronized (session.lock) {
                    List closeables = session.closeables;
                    // Old surfaces are closed and the field is cleared first, so they are released
                    // only once even if opening the new ones fails.
                    if (closeables != null) {
                        for (Releasable releasable : (List<Releasable>) closeables) {
                            releasable.close();
                        }
                        session.closeables = null;
                    }
                }

                if (!surfaces.isEmpty()) {
                    // opened counts the surfaces opened so far, and a surface whose open() throws
                    // is not counted. Example: with three surfaces and a failure at index 2,
                    // opened is 2, so the rollback closes index 1 and then index 0. An empty list
                    // skips this block and is stored as is.
                    int opened = 0;
                    try {
                        do {
                            ((Releasable) surfaces.get(opened)).open();
                            opened++;
                        } while (opened < surfaces.size());
                    } catch (CaptureException e) {
                        // Undo the surfaces opened so far
                        for (int i = opened - 1; i >= 0; i--) {
                            ((Releasable) surfaces.get(i)).close();
                        }
                        // Rethrowing skips the assignment below, so after a failure
                        // session.closeables stays null.
                        throw e;
                    }
                }

                // The session now owns these surfaces, and the next call closes them in the block
                // above.
                session.closeables = surfaces;
            }

            // Only one completer may ever be stored, so a second call fails here before it touches
            // the device.
            TextSpans.checkState(session.openCompleter == null, "The openCaptureSessionCompleter can only set once!");
            session.openCompleter = completer;
            CameraRef camera = (CameraRef) deviceRef.value;
            SessionConfiguration configuration = params.config.configuration;
            try {
                ((CameraDevice) camera.device).createCaptureSession(configuration);
            } catch (CameraAccessException e) {
                // A camera access failure is rethrown wrapped in CameraSessionException.
                throw new CameraSessionException(e);
            }
            return "openCaptureSession[session=" + session + "]";
        }
    }

    /**
     * Starts an open. If options.enabled is set, every registered session is closed first. Unless
     * this session is disabled, it is then registered and the method returns a future wrapping
     * session.openFuture. A disabled session gets an already failed future holding a
     * CancellationException.
     */
    @Override
    public AsyncResult apply(Object input) {
        CaptureSession session = (CaptureSession) this.owner;
        CameraDevice device = (CameraDevice) this.deviceId;
        SessionParams params = (SessionParams) this.deviceHolder;
        List surfaces = (List) this.sizeHint;
        // Closes every session the registry returns, including this one if it is listed. size is
        // read once before the loop starts.
        if (session.options.enabled) {
            ArrayList sessions = session.registry.getSessions();
            int size = sessions.size();
            int i = 0;
            while (i < size) {
                Object other = sessions.get(i);
                i++;
                ((CaptureSession) other).close();
            }
        }

        session.log("start openCaptureSession");
        synchronized (session.lock) {
            if (!session.disabled) {
                CaptureRegistry registry = session.registry;
                // openSessions is a LinkedHashSet, so adding a session already present changes
                // nothing. The set is guarded by the registry's own lock, not the session's.
                synchronized (registry.lock) {
                    ((LinkedHashSet) registry.openSessions).add(session);
                }

                Holder deviceRef = new Holder(device);
                // The new instance carries its fields in the order a() casts them.
                n_2 future = CallContent.resolve(new CameraCaptureOpener(session, surfaces, deviceRef, params));
                session.openFuture = future;
                Holder listener = new Holder(11, session);
                Executor executor = MapUtils.getCacheInstance();
                // The LogTask listener runs on the executor from MapUtils.getCacheInstance once
                // the future completes.
                future.addListener(new LogTask(0, future, listener), executor);
                return Futures.immediate(session.openFuture);
            } else {
                return new ImmediateFuture(1, new CancellationException("Opener is disabled"));
            }
        }
    }

    /**
     * Builds one CameraSizeOption per entry of sizeList. An option is marked default when its area
     * is no larger than the smallest size that fills the maximum bound. index picks this stream's
     * binding format, and imageFormats is read by size index, so it needs at least sizeList.count
     * entries.
     */
    @Override
    public ImmutableListResult selectSizes(int index, SizeList sizeList, int[] imageFormats) {
        CameraConfig config = (CameraConfig) owner;
        String cameraId = (String) deviceId;
        int[] bindingFormats = (int[]) deviceHolder;
        Point maxSize = (Point) sizeHint;

        int bindingFormat = bindingFormats[index];
        // A non-null maxSize overrides the bound taken from config.
        int maxWidth = (maxSize != null) ? maxSize.x : config.maxWidth;
        int maxHeight = (maxSize != null) ? maxSize.y : config.maxHeight;
        boolean rotate = config.rotate;

        int bestArea = Integer.MAX_VALUE;
        // If either bound is unlimited, bestArea stays at MAX_VALUE and every option below is
        // default.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            for (int i = 0; i < sizeList.count; i++) {
                Size size = sizeList.sizes[i];
                int w = size.width;
                int h = size.height;
                if (w > 0 && h > 0) {
                    int boundW, boundH;
                    // With rotate set, the bound is swapped when the size and the bound differ in
                    // orientation. Example: a 1920x1080 bound and a 1080x1920 size give boundW
                    // 1080 and boundH 1920.
                    if (rotate && ((w > h) != (maxWidth > maxHeight))) {
                        boundW = maxHeight;
                        boundH = maxWidth;
                    } else {
                        boundW = maxWidth;
                        boundH = maxHeight;
                    }
                    Point rescaled;
                    // rescaled is the largest box with the size's aspect ratio that fits inside
                    // the bound, rounded up. In the example above, 1080*1920 equals 1920*1080, so
                    // rescaled is 1080x1920. For 640x480 against 1920x1080, 640*1080 is less than
                    // 480*1920, which gives 1440x1080.
                    if (w * boundH >= h * boundW) {
                        rescaled = new Point(boundW, Util.ceilDivide(h * boundW, w));
                    } else {
                        rescaled = new Point(Util.ceilDivide(w * boundH, h), boundH);
                    }
                    int area = w * h;
                    // A size qualifies when both sides reach 98% of rescaled, truncated to int.
                    // 1080x1920 passes, since its limits are 1058 and 1881, and sets bestArea to
                    // 2073600. 640x480 fails against the 1411 width limit. bestArea ends as the
                    // smallest qualifying area.
                    if (w >= (int) (rescaled.x * 0.98f) &&
                            h >= (int) (rescaled.y * 0.98f) &&
                            area < bestArea) {
                        bestArea = area;
                    }
                }
            }
        }

        ImmutableListBuilder builder = ImmutableList.builder();
        // If no size qualified, limitByArea is false and every option is default.
        boolean limitByArea = bestArea != Integer.MAX_VALUE;
        int listArea;

        for (int i = 0; i < sizeList.count; i++) {
            Size size = sizeList.sizes[i];
            // A size with a -1 side gets area -1, so it is never default while options are limited
            // by area.
            if (size.width == -1 || size.height == -1) {
                listArea = -1;
            } else {
                listArea = size.width * size.height;
            }
            boolean isDefault = !limitByArea || (listArea != -1 && listArea <= bestArea);
            builder.add(new CameraSizeOption(
                    index, sizeList, i, config, imageFormats[i], cameraId, bindingFormat, isDefault));
        }
        return builder.build();
    }

    /**
     * The fields here are the closed flag, the JoinState, the Client and the result callback. Each
     * frame is either closed at once, or converted and submitted and then closed once the
     * submitted task succeeds.
     */
    @Override
    public void onImageAvailable(AudioContent audioContent) {
        AtomicBoolean mIsClosed = (AtomicBoolean) owner;
        JoinState state = (JoinState) deviceId;
        Client client = (Client) deviceHolder;
        OneArgFunction onResult = (OneArgFunction) sizeHint;

        Image image = audioContent.proxy.getImage();
        // A frame is dropped and closed when the image is missing, the flag says closed, or a join
        // was already requested. Once joinRequested is set, no further frames reach the client.
        if (image == null || mIsClosed.get() || state.joinRequested.get()) {
            audioContent.close();
            return;
        }

        int rotation = audioContent.info.getRotation();
        // The timestamp uses elapsed realtime, which keeps counting during deep sleep, and it is
        // only passed to the capture log.
        long timestamp = SystemClock.elapsedRealtime();

        ImageWrapper.validateRotation(rotation);
        Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG
                || image.getFormat() == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now");

        ImageWrapper wrapper;
        int captureSize;

        if (image.getFormat() == ImageFormat.JPEG) {
            // For JPEG, the logged size is the plane buffer's limit, which is the encoded byte
            // count.
            captureSize = image.getPlanes()[0].getBuffer().limit();

            Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG,
                    "Only JPEG is supported now");
            Image.Plane[] planes = image.getPlanes();
            // A JPEG frame must carry exactly one plane. Anything else throws
            // IllegalArgumentException before decoding.
            if (planes == null || planes.length != 1) {
                throw new IllegalArgumentException(
                        "Unexpected image format, JPEG should have exactly 1 image plane");
            }

            ByteBuffer buffer = planes[0].getBuffer();
            // Rewinding makes the copy cover the whole buffer from position 0, whatever earlier
            // reads left behind.
            buffer.rewind();
            int jpegSize = buffer.remaining();
            byte[] jpegBytes = new byte[jpegSize];
            buffer.get(jpegBytes);

            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap result;
            // Rotation 0 still copies through createBitmap. Any other value rotates by that many
            // degrees with filtering, which swaps width and height for 90 or 270.
            if (rotation == 0) {
                result = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
            wrapper = new ImageWrapper(result);

        } else {
            Image.Plane[] planes = image.getPlanes();
            // Each plane is rewound so the wrapper's reader starts at the beginning; null buffers
            // are skipped.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    plane.getBuffer().rewind();
                }
            }
            int width = image.getWidth();
            int height = image.getHeight();
            wrapper = new ImageWrapper(image, width, height, rotation);
            // The YUV size is estimated as 1.5 times the first plane's limit, so a limit of 307200
            // logs 460800.
            captureSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }

        ImageWrapper.logCapture(image.getFormat(), 5, timestamp,
                image.getHeight(), image.getWidth(), captureSize, rotation);

        Task task = client.submit(wrapper);

        ScreenLambda callback = new ScreenLambda(state, mIsClosed, onResult, 3);

        // On success, the callback listener is registered before the listener that closes the
        // frame. On failure, the frame is handed to a CaptureListener.
        task.addOnSuccessListener(Executors.DIRECT, new CaptureListener(13, callback));
        task.addOnSuccessListener(Executors.DIRECT, result -> audioContent.close());
        task.addOnFailureListener(new CaptureListener(14, audioContent));
    }
}
