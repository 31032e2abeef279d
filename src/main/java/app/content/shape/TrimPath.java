package app.content.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of one trim. Any change in them is forwarded to this
 * object's own listeners, such as PathContent.
 */
public class TrimPath implements Content, keyframes.KeyframeAnimation.Listener {
  public final boolean hidden;
  public final List<keyframes.KeyframeAnimation.Listener> listeners = new ArrayList<>();
  public final keyframes.KeyframeAnimation<?, Float> startAnimation;
  public final keyframes.KeyframeAnimation<?, Float> endAnimation;
  public final keyframes.KeyframeAnimation<?, Float> offsetAnimation;
  /**
   * Copied from the shape. PathContent merges only trims whose type is 1.
   */
  public final int type;

  public TrimPath(layers.Layer layer, shapes.TrimPathShape trimPathShape) {
    this.hidden = trimPathShape.hidden;
    this.type = trimPathShape.type;
    keyframes.KeyframeAnimation<?, Float> startKeyframes = trimPathShape.start.createAnimation();
    this.startAnimation = startKeyframes;
    keyframes.KeyframeAnimation<?, Float> endKeyframes = trimPathShape.end.createAnimation();
    this.endAnimation = endKeyframes;
    keyframes.KeyframeAnimation<?, Float> offsetKeyframes = trimPathShape.offset.createAnimation();
    this.offsetAnimation = offsetKeyframes;
    layer.addAnimation(startKeyframes);
    layer.addAnimation(endKeyframes);
    layer.addAnimation(offsetKeyframes);
    startKeyframes.listeners.add(this);
    endKeyframes.listeners.add(this);
    offsetKeyframes.listeners.add(this);
  }

  @Override // KeyframeAnimation.Listener
  public void onValueChanged() {
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onValueChanged();
    }
  }

  /**
   * Left empty because a trim uses neither list of sibling contents.
   */
  @Override // Content
  public void setContents(List<Content> list, List<Content> list2) {
  }
}
