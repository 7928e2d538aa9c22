/*
 * Abstract subclass of ka, extended by PrimitiveDescriptor, with no members.
 */
package descriptors;

import app.profile2.ka;

public abstract class TypeDescriptor extends ka {
}
