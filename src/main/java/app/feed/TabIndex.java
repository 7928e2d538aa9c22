/*
 * Value wrapper around an int tab index; equality and hash depend only on the index. TabIndex(2)
 * equals any other TabIndex(2) and prints Tab(index=2).
 */
package app.feed;


public final class TabIndex {
    public final int index;

    public TabIndex(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TabIndex) && this.index == ((TabIndex) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return "Tab(index=" + this.index + ")";
    }
}
