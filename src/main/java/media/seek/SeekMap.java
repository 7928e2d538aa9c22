package media.seek;

/**
 * The seek map that VbrSeekTable implements: media3's SeekMap plus the members it overrides.
 */
public interface SeekMap extends androidx.media3.extractor.SeekMap {
    long getTimeUsAtPosition(long position);

    int getEntryCount();

    long getTotalDurationUs();
}
