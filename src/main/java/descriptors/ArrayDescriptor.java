/*
 * Abstract subclass of ka that adds no members of its own.
 */
package descriptors;

import app.profile2.ka;

public abstract class ArrayDescriptor extends ka {
}
