/*
 * Produces a default value picked by a fixed index. invoke switches on the index set at
 * construction and passes the matching string, boolean or null to b_2.w, returning that call's
 * result. It calls b_2.w again on every invocation.
 */
package app.group;

import kotlin.jvm.functions.Function0;

import v1.b_2;

public final class DefaultValues implements Function0 {
    /**
     * Set once per instance. Indices 0 to 28 select a specific case; every other value takes the
     * default branch.
     */
    public final int index;

    public DefaultValues(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: return b_2.w("");
            case 1: return b_2.w("");
            case 2: return b_2.w("");
            case 3: return b_2.w(false);
            case 4: return b_2.w("");
            case 5: return b_2.w("");
            case 6: return b_2.w("single");
            case 7: return b_2.w(false);
            case 8: return b_2.w(false);
            case 9: return b_2.w(false);
            // Cases 10 and 12 are the only ones that hand null to b_2.w.
            case 10: return b_2.w(null);
            case 11: return b_2.w("all");
            case 12: return b_2.w(null);
            case 13: return b_2.w(false);
            case 14: return b_2.w("");
            case 15: return b_2.w("");
            case 16: return b_2.w("");
            case 17: return b_2.w(false);
            case 18: return b_2.w(true);
            case 19: return b_2.w("");
            case 20: return b_2.w("default");
            case 21: return b_2.w("");
            case 22: return b_2.w(false);
            case 23: return b_2.w(false);
            case 24: return b_2.w("important");
            case 25: return b_2.w(true);
            case 26: return b_2.w(true);
            case 27: return b_2.w(true);
            case 28: return b_2.w(true);
            // Any index outside 0 to 28, negatives included, lands here and gets the same argument
            // as cases 3 and 7; no error is raised.
            default: return b_2.w(false);
        }
    }
}
