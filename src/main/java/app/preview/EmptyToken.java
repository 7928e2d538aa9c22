/*
 * Singleton TokenProvider with no painter. All instances are equal, share one fixed hash code and
 * print as Empty.
 */
package app.preview;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyToken implements TokenProvider {
 public static final EmptyToken INSTANCE = new EmptyToken();

 /**
  * Always returns null, so callers must handle having no painter.
  */
 @Override
 public Painter getToken() {
  return null;
 }

 @Override
 public boolean equals(Object obj) {
  if (this == obj) {
   return true;
  }
  if (!(obj instanceof EmptyToken)) {
   return false;
  }
  return true;
 }

 @Override
 public int hashCode() {
  return -1625786264;
 }

 @Override
 public String toString() {
  return "Empty";
 }
}
