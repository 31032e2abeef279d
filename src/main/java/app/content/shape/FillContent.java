package app.content.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

/**
 * A fill paint whose color comes from the color keyframes held in opacityAnimation, plus an
 * optional color filter supplied by a value callback.
 */
public class FillContent extends BasePaintContent {
  public keyframes.KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public final String contentName;
  public final layers.Layer layer;
  public final keyframes.KeyframeAnimation<Integer, Integer> opacityAnimation;
  public final boolean hidden;

  public FillContent(render.AnimatedDrawable drawable, layers.Layer layer, shapes.FillShape fillShape) {
    super(drawable, layer, androidx.activity.result.d_2.a(fillShape.capType), styles.StrokeStyles.toJoin(fillShape.joinType), fillShape.miterLimit, fillShape.opacity, fillShape.width, fillShape.dashPattern, fillShape.dashOffset);
    this.layer = layer;
    this.contentName = fillShape.name;
    this.hidden = fillShape.hidden;
    keyframes.KeyframeAnimation<Integer, Integer> colorKeyframes = fillShape.color.createAnimation();
    this.opacityAnimation = colorKeyframes;
    colorKeyframes.listeners.add(this);
    layer.addAnimation(colorKeyframes);
  }

  @Override // BasePaintContent
  public <T> void addValueCallback(T property, value.ValueCallback callback) {
    super.addValueCallback(property, callback);
    // A COLOR callback overrides the keyframe values in place, so no new animation is created.
    if (property == render.Properties.COLOR) {
      this.opacityAnimation.setValueCallback(callback);
      return;
    }
    if (property == render.Properties.COLOR_FILTER) {
      keyframes.KeyframeAnimation<ColorFilter, ColorFilter> previousAnimation = this.colorFilterAnimation;
      // The old filter animation comes off the layer first, so a replaced one is no longer updated
      // by the layer.
      if (previousAnimation != null) {
        this.layer.animations.remove(previousAnimation);
      }
      // A null callback only removes the filter animation and creates no new one.
      if (callback == null) {
        this.colorFilterAnimation = null;
        return;
      }
      keyframes.ValueCallbackAnimation callbackAnimation = new keyframes.ValueCallbackAnimation(callback, null);
      this.colorFilterAnimation = callbackAnimation;
      callbackAnimation.listeners.add(this);
      this.layer.addAnimation(this.opacityAnimation);
    }
  }

  @Override // BasePaintContent
  public void draw(Canvas canvas, Matrix matrix, int alpha) {
    // Hidden fills draw nothing, not even the base paint content.
    if (this.hidden) {
      return;
    }
    // The color is read at the current keyframe and interpolated progress on each draw, so it
    // follows the layer's progress.
    this.paint.setColor(((keyframes.IntegerKeyframeAnimation) this.opacityAnimation).getIntValue(((keyframes.IntegerKeyframeAnimation) this.opacityAnimation).getCurrentKeyframe(), ((keyframes.IntegerKeyframeAnimation) this.opacityAnimation).getInterpolatedProgress()));
    keyframes.KeyframeAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
    if (filterAnimation != null) {
      this.paint.setColorFilter(filterAnimation.getValue());
    }
    super.draw(canvas, matrix, alpha);
  }

  @Override // BasePaintContent
  public String getName() {
    return this.contentName;
  }
}
