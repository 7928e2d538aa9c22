/*
 * Keeps a pool of 64 KiB Allocation slots, backed by an array of 100, and drops surplus slots when
 * the target buffer size shrinks. Both methods synchronize on the instance.
 */
package app.playback;

import java.util.Arrays;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocation;

public final class DefaultAllocator
{
    public int allocatedCount;
    public Allocation[] allocations;
    public final int allocationSize;
    public int reservedCount;
    public int targetBufferSize;
    public final boolean trimOnRelease;

    public final synchronized void trim() {
        // Example: target 200000 and size 65536 give a ceiling of 4, and reservedCount 1 leaves 3.
        // With allocatedCount 5, slots 3 and 4 are nulled and the count becomes 3.
        final int max = Math.max(0, Util.ceilDivide(this.targetBufferSize, this.allocationSize) - this.reservedCount);
        final int allocatedCount = this.allocatedCount;
        if (max >= allocatedCount) {
            return;
        }
        Arrays.fill(this.allocations, max, allocatedCount, null);
        this.allocatedCount = max;
    }

    public DefaultAllocator() {
        this.trimOnRelease = true;
        this.allocationSize = 65536;
        this.allocatedCount = 0;
        this.allocations = new Allocation[100];
    }

    public final synchronized void setTargetBufferSize(final int targetBufferSize) {
        // Trims only when the target shrinks, because a larger target never makes slots surplus.
        final boolean b = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (b) {
            this.trim();
        }
    }
}
