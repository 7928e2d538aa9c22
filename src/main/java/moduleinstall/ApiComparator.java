/*
 * Orders Feature values by name and, when names are equal, by version ascending. A TreeSet built
 * with it therefore keeps one entry per name-and-version pair.
 */
package moduleinstall;

import java.util.Comparator;

import com.google.android.gms.common.Feature;

public final class ApiComparator implements Comparator {
    public static final ApiComparator INSTANCE = new ApiComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Feature first = (Feature) obj;
        Feature second = (Feature) obj2;
        if (!first.getName().equals(second.getName())) {
            return first.getName().compareTo(second.getName());
        }
        long firstVersion = first.getVersion();
        long secondVersion = second.getVersion();
        // Compares the longs directly, so versions 1 and 3 give -1 and equal versions give 0.
        return firstVersion < secondVersion ? -1 : firstVersion == secondVersion ? 0 : 1;
    }
}
