package media.seek;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap.SeekPoints;

/**
 * Maps between stream positions and times using a table of contents of 100 entries, each scaled to
 * the range 0 to 256.
 */
public final class VbrSeekTable implements SeekMap {

    /**
     * Offset in the input stream where the data covered by the table begins.
     */
    public final long startOffset;
    /**
     * Offset from {@code startOffset} up to which positions map to time zero; also the lowest
     * offset returned for seeking.
     */
    public final int threshold;
    /**
     * The total duration in us.
     */
    public final long totalDurationUs;
    public final int entryCount;
    /**
     * The size of the data in bytes, or -1 if it is unknown.
     */
    public final long dataSize;
    /**
     * The seek segment scale table.
     */
    public final long[] seekTable;
    /**
     * The offset in the input stream just past the end of the data, or -1 if the data size is unknown.
     */
    public final long endOffset;

    public VbrSeekTable(
            long startOffset,
            int threshold,
            long totalDurationUs,
            int entryCount,
            long dataSize,
            long[] seekTable) {
        this.startOffset = startOffset;
        this.threshold = threshold;
        this.totalDurationUs = totalDurationUs;
        this.entryCount = entryCount;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // Left at -1 when the data size is unknown, so callers can tell it apart from a real end
        // offset.
        endOffset = dataSize != -1L ? startOffset + dataSize : -1L;
    }

    @Override
    public boolean isSeekable() {
        // A null table disables seeking. Every position then maps to time zero, and every seek
        // goes to startOffset plus threshold.
        return seekTable != null;
    }

    @Override
    public long getTimeUsAtPosition(long position) {
        // Positions up to the threshold map to time zero
        long positionOffset = position - startOffset;
        if (!isSeekable() || positionOffset <= threshold) {
            return 0;
        }

        Assertions.checkNotNull(seekTable);
        // Scales the offset into the table's 0..256 range. For example, 500 bytes into 1000 bytes
        // gives 128.
        double positionScale = (positionOffset * 256.0) / dataSize;
        int nearestIndex = Util.binarySearchFloor(seekTable, (long) positionScale, true, true);
        long segmentTimeUsStart = (nearestIndex * totalDurationUs) / 100;
        long value = seekTable[nearestIndex];
        // Segment i covers i% to (i+1)% of the duration. The last segment is closed at 256 instead
        // of reading past the table.
        long nextValue = nearestIndex == 99 ? 256 : seekTable[nearestIndex + 1];
        long segmentTimeUsEnd = ((nearestIndex + 1) * totalDurationUs) / 100;

        // Equal neighbouring entries would divide by zero, so the segment's start time is used.
        double segmentFraction = (value == nextValue) ? 0
                : (positionScale - value) / (nextValue - value);
        return segmentTimeUsStart + Math.round(segmentFraction * (segmentTimeUsEnd - segmentTimeUsStart));
    }

    @Override
    public long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint startPoint = new SeekPoint(0, startOffset + threshold);
            return new SeekPoints(startPoint, startPoint);
        }

        // Calculate the percentage of the duration that timeUs is at
        timeUs = Util.constrainValue(timeUs, 0, totalDurationUs);
        // Converts the time to a percentage. For example, 50 s of 200 s gives 25.0, which is
        // interpolated between entries 25 and 26 with fraction 0.0.
        double time = timeUs * 100.0 / totalDurationUs;
        double minPointPosition = 0;
        if (time <= 0.0) {
            minPointPosition = 0;
        } else if (time >= 100.0) {
            minPointPosition = 256.0;
        } else {
            // Only reached for 0 < time < 100, so the index is 0..99 and index+1 is only read
            // below 99.
            int nearestIndex = (int) time;
            Assertions.checkNotNull(seekTable);
            double segmentStart = seekTable[nearestIndex];
            double segmentEnd = nearestIndex == 99 ? 256.0 : seekTable[nearestIndex + 1];
            minPointPosition =
                    segmentStart + (segmentEnd - segmentStart) * (time - nearestIndex);
        }

        // Calculate the input stream position, kept within the data
        long maxPointPosition = Math.round((minPointPosition / 256.0) * dataSize);
        // Keeps the seek at or past the threshold and no further than the last byte of the data.
        maxPointPosition = Util.constrainValue(maxPointPosition, threshold, dataSize - 1);

        SeekPoint minPoint = new SeekPoint(timeUs, startOffset + maxPointPosition);
        return new SeekPoints(minPoint, minPoint);
    }

    @Override
    public int getEntryCount() {
        return entryCount;
    }

    @Override
    public long getTotalDurationUs() {
        return totalDurationUs;
    }
}
