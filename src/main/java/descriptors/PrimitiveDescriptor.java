/*
 * Final subclass of TypeDescriptor with four shared instances; it has no state, so the instances
 * differ only by identity.
 */
package descriptors;

public final class PrimitiveDescriptor extends TypeDescriptor {

   public static final PrimitiveDescriptor FIRST = new PrimitiveDescriptor();
   public static final PrimitiveDescriptor SECOND = new PrimitiveDescriptor();
   public static final PrimitiveDescriptor THIRD = new PrimitiveDescriptor();
   public static final PrimitiveDescriptor FOURTH = new PrimitiveDescriptor();
}
