/*
 * Holds the start, end and offset keyframes of a trim-path modifier and relays any change in them
 * to the contents registered in listeners. All three animations are added to the layer so they
 * advance with it, and this object listens to each one. onValueChanged then calls every registered
 * listener in list order, which is how a PathContent learns its cached path is stale.
 */
package app.content.shape;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPath implements Content, BaseKeyframeAnimation.AnimationListener {
  public final boolean hidden;
  public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  public final BaseKeyframeAnimation<?, Float> startAnimation;
  public final BaseKeyframeAnimation<?, Float> endAnimation;
  public final BaseKeyframeAnimation<?, Float> offsetAnimation;
  public final int type;

  public TrimPath(BaseLayer layer, ShapeTrimPath trimPathShape) {
    this.hidden = trimPathShape.isHidden();
    // SIMULTANEOUSLY maps to 1 and every other type to 2; PathContent collects only type 1.
    this.type = trimPathShape.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY ? 1 : 2;
    BaseKeyframeAnimation<?, Float> startKeyframes = trimPathShape.getStart().createAnimation();
    this.startAnimation = startKeyframes;
    BaseKeyframeAnimation<?, Float> endKeyframes = trimPathShape.getEnd().createAnimation();
    this.endAnimation = endKeyframes;
    BaseKeyframeAnimation<?, Float> offsetKeyframes = trimPathShape.getOffset().createAnimation();
    this.offsetAnimation = offsetKeyframes;
    layer.addAnimation(startKeyframes);
    layer.addAnimation(endKeyframes);
    layer.addAnimation(offsetKeyframes);
    startKeyframes.addUpdateListener(this);
    endKeyframes.addUpdateListener(this);
    offsetKeyframes.addUpdateListener(this);
  }

  @Override // BaseKeyframeAnimation.AnimationListener
  public void onValueChanged() {
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onValueChanged();
    }
  }

  /**
   * Needs nothing from sibling contents, so this is a no-op.
   */
  @Override // Content
  public void setContents(List<Content> list, List<Content> list2) {
  }
}
