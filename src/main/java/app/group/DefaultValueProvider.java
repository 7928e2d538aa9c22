/*
 * Builds a default value selected by an integer variant. Most variants wrap a fixed string,
 * boolean or null with v1.b_2.w, three return mutableIntStateOf(0), one returns a bare
 * Boolean.TRUE, and one builds a serial descriptor named kotlin.Unit. Because invoke() returns
 * Object, each caller must cast according to the variant it constructed with.
 */
package app.group;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
   // Selects which default value is created
   public final int variant;

   public DefaultValueProvider(int variant) {
      this.variant = variant;
   }

   /**
    * The serializer argument is not stored, and this constructor always selects variant 12.
    */
   public DefaultValueProvider(ef.s0_2 serializer) {
      this.variant = 12;
   }

   @Override
   public final Object invoke() {
      Object value;
      // Any variant not listed, whether negative or above 28, falls to default and gets the same
      // v1.b_2.w("") as the empty-string cases.
      switch (this.variant) {
         case 0:
            value = v1.b_2.w("群公告");
            break;
         case 1:
         case 3:
         case 4:
            value = v1.b_2.w("");
            break;
         case 2:
            value = v1.b_2.w("");
            break;
         case 5:
            value = v1.b_2.w("chat");
            break;
         case 6:
            value = v1.b_2.w("group");
            break;
         case 7:
            value = v1.b_2.w("");
            break;
         case 8:
            value = v1.b_2.w("");
            break;
         case 9:
            value = v1.b_2.w(Boolean.FALSE);
            break;
         case 10:
            value = v1.b_2.w("");
            break;
         case 11:
            value = v1.b_2.w("");
            break;
         case 12:
            // Serial descriptor for kotlin.Unit
            cf.l_2 kind = cf.l_2.e;
            kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters = new kotlinx.serialization.descriptors.SerialDescriptor[0];
            // Both checks run before the builder is created, so a rejected name or kind throws
            // IllegalArgumentException before anything is built.
            if (ne.j_2.C("kotlin.Unit")) {
               throw new IllegalArgumentException("Blank serial names are prohibited");
            }

            if (kind.equals(cf.l_2.b)) {
               throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            }

            cf.a_2 builder = new cf.a_2("kotlin.Unit");
            // The element count is read from builder.b after construction; no elements are added
            // here, so it is whatever the fresh builder holds.
            value = new cf.h_2("kotlin.Unit", kind, builder.b.size(), rd.k_2.w(typeParameters), builder);
            break;
         case 13:
            // Unlike its neighbours, variant 13 does not go through v1.b_2.w, so the caller
            // receives a plain Boolean.
            value = Boolean.TRUE;
            break;
         case 14:
            // Variants 14, 15 and 17 pass null to v1.b_2.w rather than an empty string.
            value = v1.b_2.w(null);
            break;
         case 15:
            value = v1.b_2.w(null);
            break;
         case 16:
            // Variants 16, 18 and 22 create a androidx.compose.runtime.MutableIntState with 0 instead of going through v1.b_2.w.
            value = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            break;
         case 17:
            value = v1.b_2.w(null);
            break;
         case 18:
            value = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            break;
         case 19:
            value = v1.b_2.w(Boolean.FALSE);
            break;
         case 20:
            value = v1.b_2.w("");
            break;
         case 21:
            value = v1.b_2.w("");
            break;
         case 22:
            value = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            break;
         case 23:
            value = v1.b_2.w(Boolean.FALSE);
            break;
         case 24:
            value = v1.b_2.w("");
            break;
         case 25:
            value = v1.b_2.w("");
            break;
         case 26:
            value = v1.b_2.w("approval");
            break;
         case 27:
            value = v1.b_2.w(Boolean.FALSE);
            break;
         case 28:
            value = v1.b_2.w(Boolean.FALSE);
            break;
         default:
            value = v1.b_2.w("");
      }

      return value;
   }
}
