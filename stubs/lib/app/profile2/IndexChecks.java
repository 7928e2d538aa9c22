// Bridge for Guava's index checks (com.google.common.base.Preconditions), which the Guava copy in
// app/profile2 (ImmutableArray) calls under the invented name IndexChecks.
package app.profile2;

import com.google.common.base.Preconditions;

public final class IndexChecks {
    private IndexChecks() {}

    /** Preconditions.checkElementIndex: index must lie in 0 until size. */
    public static int checkIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }
}
