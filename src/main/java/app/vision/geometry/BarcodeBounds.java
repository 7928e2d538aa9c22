/*
 * Wraps a ScanResult and, in the constructor, reads the corner points of its payload. Type 0 means
 * the data is a BarcodeInfo and any other type means a DetectionResult; a mismatched payload fails
 * the cast with ClassCastException. Both branches fold the corners into the smallest Rect that
 * contains them.
 */
package app.vision.geometry;

import android.graphics.Point;
import android.graphics.Rect;

import app.profile2.BarcodeInfo;
import app.profile2.DetectionResult;
import app.vision.scan.ScanResult;

public final class BarcodeBounds {
    public final ScanResult result;

    public BarcodeBounds(final ScanResult result) {
        this.result = result;
        // The bounding rectangle of the corner points is computed but not kept.
        switch (result.type) {
            case 0: {
                final Point[] corners = ((BarcodeInfo) result.data).corners;
                if (corners != null) {
                    int right = Integer.MIN_VALUE;
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    // The bounds start at opposite extremes so the first point sets all four;
                    // corners (2,5), (8,1), (4,9) give left 2, top 1, right 8, bottom 9. An empty
                    // array leaves left and top at Integer.MAX_VALUE and right and bottom at
                    // Integer.MIN_VALUE, and a null array skips the loop.
                    for (int i = 0; i < corners.length; ++i) {
                        final Point point = corners[i];
                        left = Math.min(left, point.x);
                        right = Math.max(right, point.x);
                        top = Math.min(top, point.y);
                        bottom = Math.max(bottom, point.y);
                    }
                    final Rect rect = new Rect(left, top, right, bottom);
                }
                break;
            }
            default: {
                final DetectionResult detection = (DetectionResult) result.data;
                // Same folding as the BarcodeInfo branch, over the DetectionResult corners.
                if (detection.corners != null) {
                    int right = Integer.MIN_VALUE;
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    for (int i = 0; i < detection.corners.length; ++i) {
                        final Point point = detection.corners[i];
                        left = Math.min(left, point.x);
                        right = Math.max(right, point.x);
                        top = Math.min(top, point.y);
                        bottom = Math.max(bottom, point.y);
                    }
                    final Rect rect = new Rect(left, top, right, bottom);
                }
                break;
            }
        }
        switch (result.type) {
            case 0: {
                final Point[] corners = ((BarcodeInfo) result.data).corners;
                break;
            }
            default: {
                final Point[] corners = ((DetectionResult) result.data).corners;
                break;
            }
        }
    }
}
