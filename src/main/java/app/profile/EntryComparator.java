package app.profile;

import java.util.Comparator;
import ne.j_2;
import t4.c_2;

public final class EntryComparator implements Comparator {
    public final int mode;
    public EntryComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // Mode 0 keys each probe on !reachable. Any other mode keys each string on 1 when j_2.s(s,
        // ':') holds, else 0.
        return switch (this.mode) {
            default -> {
                final Integer one = 1;
                final String s = (String) o;
                final Integer zero = 0;
                yield c_2.a(j_2.s(s, ':') ? one : zero, !j_2.s((String) o2, ':') ? zero : one);
            }
            case 0 -> c_2.a(!((NetworkNodeProbe) o).reachable, !((NetworkNodeProbe) o2).reachable);
        };
    }
}
