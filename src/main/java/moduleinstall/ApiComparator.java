package moduleinstall;

import java.util.Comparator;

import features.ApiFeature;

public final class ApiComparator implements Comparator {
    public static final ApiComparator INSTANCE = new ApiComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ApiFeature first = (ApiFeature) obj;
        ApiFeature second = (ApiFeature) obj2;
        if (!first.name.equals(second.name)) {
            return first.name.compareTo(second.name);
        }
        long firstVersion = first.getVersion();
        long secondVersion = second.getVersion();
        return firstVersion < secondVersion ? -1 : firstVersion == secondVersion ? 0 : 1;
    }
}
