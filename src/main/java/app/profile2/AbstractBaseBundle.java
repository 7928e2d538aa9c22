/*
 * Abstract BundleContract base whose constructor always passes null and 0 to its superclass.
 */
package app.profile2;

public abstract class AbstractBaseBundle extends ib.b_2 implements BundleContract {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractBaseBundle() {
        super(null, 0);
    }
}
