/*
 * A member of a shape group that is handed its neighbours, so it can keep the ones it draws with.
 */
package app.content.shape;

import java.util.List;

/** One piece of a shape group; it is told the contents before and after it in the group. */
public interface Content {
  void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
