/*
 * Supplies a shape's animated outline as a cached Path, trimmed by the simultaneous trim paths
 * found among its sibling contents. The path keyframes are driven by the layer. Whenever they
 * change, onValueChanged clears pathValid and asks the drawable to redraw, and the next getPath
 * rebuilds the cached path from the current keyframe value.
 */
package app.content.shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
  public final LottieDrawable drawable;
  public final boolean hidden;
  public final Path path = new Path();
  public final BaseKeyframeAnimation<?, Path> pathAnimation;
  /**
   * True while path matches the current keyframe and trim values; until it is cleared, getPath
   * returns path unchanged.
   */
  public boolean pathValid;

  public final paths.CompoundTrimPath trimPaths = new paths.CompoundTrimPath();

  public PathContent(LottieDrawable drawable, BaseLayer layer, ShapePath shapePath) {
    this.hidden = shapePath.isHidden();
    this.drawable = drawable;
    BaseKeyframeAnimation<?, Path> pathKeyframes = shapePath.getShapePath().createAnimation();
    this.pathAnimation = pathKeyframes;
    layer.addAnimation(pathKeyframes);
    pathKeyframes.addUpdateListener(this);
  }

  @Override // BaseKeyframeAnimation.AnimationListener
  public void onValueChanged() {
    this.pathValid = false;
    this.drawable.invalidateSelf();
  }

  @Override // PathProvider
  public void setContents(List<Content> list, List<Content> list2) {
    for (int i = 0; i < list.size(); i++) {
      Content content = list.get(i);
      if (content instanceof TrimPath) {
        TrimPath trimPath = (TrimPath) content;
        // Only trim paths of type 1 go into trimPaths. Each one added also invalidates this cache
        // through onValueChanged when its values change.
        if (trimPath.type == 1) {
          this.trimPaths.contents.add(trimPath);
          trimPath.listeners.add(this);
        }
      }
    }
  }

  @Override // PathProvider
  public Path getPath() {
    if (this.pathValid) {
      return this.path;
    }
    this.path.reset();
    // A hidden shape yields an empty path, and it is marked valid so later calls skip the rebuild.
    if (this.hidden) {
      this.pathValid = true;
      return this.path;
    }
    Path animatedPath = this.pathAnimation.getValue();
    // With no keyframe value the empty path is returned but pathValid stays false, so the next
    // call tries again.
    if (animatedPath == null) {
      return this.path;
    }
    this.path.set(animatedPath);
    this.path.setFillType(Path.FillType.EVEN_ODD);
    this.trimPaths.apply(this.path);
    this.pathValid = true;
    return this.path;
  }
}
