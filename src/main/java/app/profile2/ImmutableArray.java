/*
 * An immutable sequence over the first elementCount slots of an array, with EMPTY as a shared
 * zero-length instance. The array is kept as given and getInternalArray returns it, so callers
 * must not write to it.
 */
package app.profile2;

import java.util.Objects;

public final class ImmutableArray extends ImmutableSequence {
    public static final ImmutableArray EMPTY;
    public final transient Object[] elements;
    public final transient int elementCount;

    static {
        EMPTY = new ImmutableArray(0, new Object[0]);
    }

    public ImmutableArray(final int elementCount, final Object[] elements) {
        this.elements = elements;
        this.elementCount = elementCount;
    }

    /**
     * Returns the next free position after copying: offset 2 with 3 elements fills slots 2 to 4
     * and returns 5.
     */
    @Override
    public final int copyInto(final int offset, final Object[] array) {
        final Object[] elements = this.elements;
        final int elementCount = this.elementCount;
        System.arraycopy(elements, 0, array, offset, elementCount);
        return offset + elementCount;
    }

    @Override
    public final int getElementCount() {
        return this.elementCount;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object get(final int index) {
        // The bound is elementCount rather than the array length, so spare slots past the count
        // are rejected, and a null slot throws NullPointerException.
        IndexChecks.checkIndex(index, this.elementCount);
        Objects.requireNonNull(this.elements[index]);
        return this.elements[index];
    }

    @Override
    public final Object[] getInternalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }
}
