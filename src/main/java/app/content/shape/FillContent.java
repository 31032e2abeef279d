/*
 * Paints a Lottie shape stroke with an animated color and an optional color filter, then hands the
 * actual stroking to BaseStrokeContent. The constructor passes the stroke's cap, join, miter
 * limit, opacity, width and dash settings to the base class. It also registers the color keyframes
 * with the layer, so the layer advances them and this object hears each change. addValueCallback
 * lets callers override the color or attach a filter at runtime, and draw copies the current
 * values onto the shared paint before the base class strokes.
 */
package app.content.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * A stroke whose color comes from the color keyframes held in colorAnimation, plus an
 * optional color filter supplied by a value callback.
 */
public class FillContent extends BaseStrokeContent {
  /**
   * Null until a COLOR_FILTER callback is set, then replaced or cleared by addValueCallback, which
   * is why it is the only non-final field.
   */
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public final String contentName;
  public final BaseLayer layer;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final boolean hidden;

  public FillContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
    super(drawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
    this.layer = layer;
    this.contentName = stroke.getName();
    this.hidden = stroke.isHidden();
    BaseKeyframeAnimation<Integer, Integer> colorKeyframes = stroke.getColor().createAnimation();
    this.colorAnimation = colorKeyframes;
    // The keyframes are added to the layer so frame progress drives them, and listened to so each
    // color change reaches the base class's listener.
    colorKeyframes.addUpdateListener(this);
    layer.addAnimation(colorKeyframes);
  }

  @Override // BaseStrokeContent
  public <T> void addValueCallback(T property, LottieValueCallback callback) {
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
      this.colorAnimation.setValueCallback(callback);
      return;
    }
    if (property == LottieProperty.COLOR_FILTER) {
      // Any earlier filter animation is detached from the layer first, so replacing or clearing
      // the callback leaves no stale animation being advanced.
      BaseKeyframeAnimation<ColorFilter, ColorFilter> previousAnimation = this.colorFilterAnimation;
      if (previousAnimation != null) {
        this.layer.removeAnimation(previousAnimation);
      }
      if (callback == null) {
        this.colorFilterAnimation = null;
        return;
      }
      ValueCallbackKeyframeAnimation callbackAnimation = new ValueCallbackKeyframeAnimation(callback, null);
      this.colorFilterAnimation = callbackAnimation;
      callbackAnimation.addUpdateListener(this);
      this.layer.addAnimation(callbackAnimation);
    }
  }

  @Override // BaseStrokeContent
  public void draw(Canvas canvas, Matrix matrix, int alpha) {
    if (this.hidden) {
      return;
    }
    // Color and filter are written before super.draw because the base class strokes with this same
    // paint.
    this.paint.setColor(((ColorKeyframeAnimation) this.colorAnimation).getIntValue());
    BaseKeyframeAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
    if (filterAnimation != null) {
      this.paint.setColorFilter(filterAnimation.getValue());
    }
    super.draw(canvas, matrix, alpha);
  }

  @Override // BaseStrokeContent
  public String getName() {
    return this.contentName;
  }
}
