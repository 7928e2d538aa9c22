// Stand-in for the library interface that app/preview/AbstractEffect.java implements under the
// invented name app.effect.Effect. No file calls a member of it, so it declares none.
package app.effect;

public interface Effect {
}
