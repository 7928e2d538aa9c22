// Stand-in for the immutable list base of the Guava copy that ML Kit bundles (Guava's
// ImmutableList, under an R8 name in the ML Kit jars), which app/profile2's ImmutableArray (its
// RegularImmutableList) and MapEntryList (an immutable map's entry list) extend under the invented
// name ImmutableSequence. Only the members they override, with Guava's defaults: copyInto is
// copyIntoArray; getInternalArray / getOffset / getElementCount are internalArray /
// internalArrayStart / internalArrayEnd, which only array-backed lists answer.
package app.profile2;

import java.util.AbstractList;

public abstract class ImmutableSequence extends AbstractList {
    /** Copies the elements into array from offset on, and returns the next free index. */
    public int copyInto(int offset, Object[] array) {
        for (Object element : this) {
            array[offset++] = element;
        }
        return offset;
    }

    /** The backing array, or null when the list has none. */
    public Object[] getInternalArray() {
        return null;
    }

    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    public int getElementCount() {
        throw new UnsupportedOperationException();
    }
}
