/*
 * Abstract Closeable base holding one static HashMap shared by all subclasses.
 */
package app.vision.registry;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ModuleRegistry implements Closeable {
    public static final HashMap modules = new HashMap();
}
