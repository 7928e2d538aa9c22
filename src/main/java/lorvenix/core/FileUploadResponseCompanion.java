/*
 * Returns the shared FileUploadResponseSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FileUploadResponseCompanion {
    public final KSerializer serializer() {
        return FileUploadResponseSerializer.INSTANCE;
    }
}
