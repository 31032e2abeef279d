/*
 * Supplies a path that a stroke in the same group copies and draws.
 */
package app.content.shape;

import android.graphics.Path;

/** A content that supplies a path to the paints of its group. */
public interface PathProvider extends Content {
  Path getPath();
}
