/*
 * Abstract base joining Source and Observer that declares no members of its own.
 */
package net.draberex;

import net.observer.Observer;
import net.source.Source;

public abstract class AbstractSourceA implements Source, Observer {
}
