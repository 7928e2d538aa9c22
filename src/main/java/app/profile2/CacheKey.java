/*
 * Wraps the ImmutableArray read from the builder's P field. Two keys are equal when they are the
 * same object or when s_2.i accepts both arrays. The hash is Arrays.hashCode over a one-element
 * array holding the key.
 */
package app.profile2;

import java.util.Arrays;

import xa.s_2;

public final class CacheKey {
    public final ImmutableArray key;

    public CacheKey(g5.a_2 builder) {
        this.key = (ImmutableArray) builder.P;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CacheKey)) {
            return false;
        }
        return s_2.i(this.key, ((CacheKey) other).key);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key});
    }
}
