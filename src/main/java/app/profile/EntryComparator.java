/*
 * Orders entries by a single binary key chosen by mode: probes by reachability, or strings by
 * whether they contain a colon.
 */
package app.profile;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class EntryComparator implements Comparator {
    public final int mode;
    public EntryComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // Mode 0 keys each probe on !reachable. Any other mode keys each string on 1 when it contains
        // ':', else 0.
        return switch (this.mode) {
            default -> {
                final Integer one = 1;
                final String s = (String) o;
                final Integer zero = 0;
                yield ComparisonsKt.compareValues(StringsKt.contains(s, ':', false) ? one : zero, !StringsKt.contains((String) o2, ':', false) ? zero : one);
            }
            // Boolean false sorts before true, so reachable probes (key false) come first. For
            // other modes, "a" sorts before "a:b" because its key 0 compares below 1, and two
            // strings with the same key compare equal.
            case 0 -> ComparisonsKt.compareValues(!((NetworkNodeProbe) o).getReachable(), !((NetworkNodeProbe) o2).getReachable());
        };
    }
}
