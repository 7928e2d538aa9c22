/*
 * Read-only ListIterator over a CommentItemLambda, with a cursor between 0 and the size captured
 * at construction. next returns the element at the cursor and then advances; previous steps back
 * and then returns. add and set always throw UnsupportedOperationException.
 */
package app.profile2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2 implements ListIterator {
    public int index;
    public final CommentItemLambda list;
    public final int size;

    public ReadOnlyListIterator(CommentItemLambda list, int index) {
        super(2);
        int size = list.size();
        // The cursor may equal size, which places it after the last element. For size 3, index 3
        // is accepted, while -1 and 4 throw.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(IndexChecks.formatIndexMessage("index", index, size));
        }
        // Size is read only once, so hasNext does not see later growth or shrinkage of the list.
        this.size = size;
        this.index = index;
        this.list = list;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: at index 0 this returns element 0 and leaves the cursor at 1.
        int i = this.index;
        this.index = i + 1;
        return elementAt(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: from index 1 the cursor becomes 0 and element 0 is returned, so next
        // followed by previous yields the same element.
        int i = this.index - 1;
        this.index = i;
        return elementAt(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
