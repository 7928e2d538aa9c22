package descriptors;

import java.util.List;

import app.profile2.ka;

import rd.t_2;

/**
 * Implementors supply the name, owner and indexed lookups; inline and deprecated default to false.
 */
public interface Descriptor {
   default boolean isInline() {
      return false;
   }
   default List getAnnotations() {
      return t_2.P;
   }
   default boolean isDeprecated() {
      return false;
   }

   String getName();
   int indexOfName(String name);
   ka getOwner();
   int getCount();
   String getNameAt(int index);
   List getAnnotationsAt(int index);
   Descriptor getNested(int index);
   boolean isNullable(int index);
}
