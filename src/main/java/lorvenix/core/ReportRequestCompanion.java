/*
 * Hands callers the single ReportRequestSerializer.INSTANCE to use as this type's serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ReportRequestCompanion {
    public final KSerializer serializer() {
        return ReportRequestSerializer.INSTANCE;
    }
}
