/*
 * Final subclass of ka offering two shared instances that differ only by identity.
 */
package descriptors;

import app.profile2.ka;

public final class ScalarDescriptor extends ka {

   public static final ScalarDescriptor SHARED_A = new ScalarDescriptor();
   public static final ScalarDescriptor SHARED_B = new ScalarDescriptor();
}
