/*
 * Read-only description of a structured type: a name, a kind, and a count of elements whose names,
 * annotations, nested descriptors and nullability are looked up by index. By default it is neither
 * inline nor deprecated and has no annotations.
 */
package descriptors;

import java.util.List;

import kotlinx.serialization.descriptors.SerialKind;

import kotlin.collections.CollectionsKt;

public interface Descriptor {
   default boolean isInline() {
      return false;
   }
   default List getAnnotations() {
      return CollectionsKt.emptyList();
   }
   default boolean isDeprecated() {
      return false;
   }

   String getName();
   int indexOfName(String name);
   SerialKind getOwner();
   int getCount();
   String getNameAt(int index);
   List getAnnotationsAt(int index);
   Descriptor getNested(int index);
   boolean isNullable(int index);
}
