/*
 * A Lottie stroke content that registers its opacity, width and dash keyframe animations on the
 * layer. It redraws the drawable whenever any of them changes. setContents must run before draw,
 * since it gathers the path providers that follow this content. draw then strokes each of their
 * paths with a paint set from the animations' current values. Subclasses supply only the name.
 */
package app.content.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths that follow it in its group with an animated opacity (0-100), width and dash
 * pattern, scaled by the drawing matrix.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final LottieDrawable drawable;
  private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
  private final BaseKeyframeAnimation<?, Float> widthAnimation;
  private final List<BaseKeyframeAnimation<?, Float>> dashAnimations = new ArrayList<>();
  private final BaseKeyframeAnimation<?, Float> dashOffsetAnimation;
  /**
   * Holds only the path providers placed after this stroke in its group; contents before it are
   * ignored.
   */
  private final List<PathProvider> paths = new ArrayList<>();
  /**
   * Reused for every path: each provider's path is copied in and then transformed, so the
   * provider's own path is left unchanged.
   */
  private final Path path = new Path();

  public BaseStrokeContent(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
      float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
      List<AnimatableFloatValue> dashPattern, AnimatableFloatValue dashOffset) {
    this.drawable = drawable;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);
    opacityAnimation = add(layer, opacity.createAnimation());
    widthAnimation = add(layer, width.createAnimation());
    for (AnimatableFloatValue dash : dashPattern) {
      dashAnimations.add(add(layer, dash.createAnimation()));
    }
    dashOffsetAnimation = dashOffset == null ? null : add(layer, dashOffset.createAnimation());
  }

  /**
   * Adds the animation to the layer and listens for its updates, so every value change reaches
   * onValueChanged.
   */
  private <A extends BaseKeyframeAnimation<?, ?>> A add(BaseLayer layer, A animation) {
    layer.addAnimation(animation);
    animation.addUpdateListener(this);
    return animation;
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (Content content : contentsAfter) {
      if (content instanceof PathProvider) {
        paths.add((PathProvider) content);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, LottieValueCallback callback) {
    if (property == LottieProperty.OPACITY) {
      opacityAnimation.setValueCallback(callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      widthAnimation.setValueCallback(callback);
    }
  }

  public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
    // The length one unit maps to under the matrix, applied to the width, the dashes and the
    // offset so that strokes scale with the drawing.
    float scale = matrix.mapRadius(1f);
    // Opacity (0-100) times the parent's 0-255 alpha: a parent alpha of 255 at opacity 50 gives
    // 127.5, truncated to 127. The clamp below keeps out-of-range results within 0-255.
    int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
    paint.setAlpha(Math.max(0, Math.min(255, alpha)));
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    // A zero or negative width draws nothing.
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    int dashes = dashAnimations.size();
    // Dash intervals are applied only for a non-empty, even count, read as on/off pairs.
    if (dashes > 0 && dashes % 2 == 0) {
      float[] intervals = new float[dashes];
      for (int i = 0; i < dashes; i++) {
        // Each interval is kept at 0.01 or more, so a zero or negative value never reaches
        // DashPathEffect.
        intervals[i] = Math.max(dashAnimations.get(i).getValue() * scale, 0.01f);
      }
      float offset = dashOffsetAnimation == null ? 0 : dashOffsetAnimation.getValue() * scale;
      paint.setPathEffect(new DashPathEffect(intervals, offset));
    }
    for (PathProvider content : paths) {
      path.set(content.getPath());
      path.transform(matrix);
      canvas.drawPath(path, paint);
    }
  }

  public abstract String getName();
}
