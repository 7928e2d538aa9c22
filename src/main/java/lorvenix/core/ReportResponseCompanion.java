/*
 * Returns the ReportResponseSerializer singleton, which kotlinx.serialization uses for
 * ReportResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ReportResponseCompanion {
    public final KSerializer serializer() {
        return ReportResponseSerializer.INSTANCE;
    }
}
