/*
 * An immutable value type that wraps a non-null name. Equality and hashing both rest on that name
 * alone, so two instances with the same name are interchangeable as map keys.
 */
package app.encoding;


public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Rejecting null here lets equals and hashCode call methods on name without checks.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding Encoding = (Encoding) o;
        String str = this.name;
        String str2 = Encoding.name;
        // Case-sensitive comparison, so "UTF-8" and "utf-8" are different encodings.
        return str.equals(str2);
    }

    @Override
    public final int hashCode() {
        // The XOR with a fixed constant keeps equal names at equal hashes, consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
