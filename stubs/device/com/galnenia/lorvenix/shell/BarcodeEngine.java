// Stand-in for the device's native barcode engine: ML Kit's bundled scanner runs its detection in
// libbarhopper_v3.so, built for Android's own C library only, which a host JVM can't load. This
// Robolectric shadow takes the place of BarhopperV3's native methods alone (ML Kit's Java code,
// its image conversion and its result mapping all run as they are); the decoding itself is done
// by ZXing, and each QR code found is handed back as the engine does, an encoded BarhopperResponse
// (the fields ML Kit reads: format, raw bytes, text, value type and corner points).
// Installed by the launcher shell and the tests (@Config shadows), never by the app's own code.
package com.galnenia.lorvenix.shell;

import android.graphics.Bitmap;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BarhopperV3.class)
public class BarcodeEngine {
    /** The engine's own numbers: its QR_CODE format, its TEXT value type and a result status of OK. */
    private static final int QR_CODE = 9, TEXT = 8, OK = 0;

    /** The real constructor loads the native library; there is none here. */
    @Implementation
    protected void __constructor__() {}

    @Implementation
    protected long createNative() { return 1; }

    @Implementation
    protected long createNativeWithClientOptions(byte[] options) { return 1; }

    @Implementation
    protected void closeNative(long pointer) {}

    @Implementation
    protected byte[] recognizeBitmapNative(long pointer, Bitmap bitmap, RecognitionOptions options) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /** A grey (luminance) plane first, as in NV21 and YUV 4:2:0 frames. */
    @Implementation
    protected byte[] recognizeNative(long pointer, int width, int height, byte[] frame, RecognitionOptions options) {
        return decode(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false));
    }

    @Implementation
    protected byte[] recognizeStridedNative(long pointer, int width, int height, int stride, byte[] frame, RecognitionOptions options) {
        return decode(new PlanarYUVLuminanceSource(frame, stride, height, 0, 0, width, height, false));
    }

    @Implementation
    protected byte[] recognizeBufferNative(long pointer, int width, int height, ByteBuffer frame, RecognitionOptions options) {
        return recognizeNative(pointer, width, height, bytes(frame), options);
    }

    @Implementation
    protected byte[] recognizeStridedBufferNative(long pointer, int width, int height, int stride, ByteBuffer frame, RecognitionOptions options) {
        return recognizeStridedNative(pointer, width, height, stride, bytes(frame), options);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.duplicate().get(out);
        return out;
    }

    /** The response: field 1, one barcode a QR code found; field 2, the status. */
    private static byte[] decode(LuminanceSource source) {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            message(response, 1, barcode(result));
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException none) {
            // no QR code in the picture: a response without barcodes
        }
        varint(response, 2 << 3);
        varint(response, OK);
        return response.toByteArray();
    }

    private static byte[] barcode(Result result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
        varint(out, 1 << 3);
        varint(out, QR_CODE);
        bytesField(out, 2, text);
        bytesField(out, 3, text);
        varint(out, 4 << 3);
        varint(out, TEXT);
        for (ResultPoint point : result.getResultPoints()) {
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            varint(p, 1 << 3);
            varint(p, Math.round(point.getX()));
            varint(p, 2 << 3);
            varint(p, Math.round(point.getY()));
            message(out, 11, p.toByteArray());
        }
        return out.toByteArray();
    }

    private static void message(ByteArrayOutputStream out, int field, byte[] body) {
        bytesField(out, field, body);
    }

    private static void bytesField(ByteArrayOutputStream out, int field, byte[] body) {
        varint(out, field << 3 | 2);
        varint(out, body.length);
        out.write(body, 0, body.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
