/*
 * Abstract base for Effect implementations that adds no members.
 */
package app.preview;

import app.effect.Effect;

public abstract class AbstractEffect implements Effect {
}
