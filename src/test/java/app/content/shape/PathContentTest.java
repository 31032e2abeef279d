package app.content.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathContentTest {
    private static AnimatableFloatValue value(float v) {
        // A single keyframe, so the animation yields v at every progress.
        return new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(v)));
    }

    @Test
    public void trimPathCutsTheShapesPath() {
        // A 100x100 composition of 30 frames with one layer whose transform is empty; only the
        // layer model is taken from it.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,"
                + "\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[{\"ty\":3,\"ind\":1,\"ip\":0,\"op\":30,\"ks\":{}}]}", null).getValue();
        LottieDrawable drawable = new LottieDrawable();
        BaseLayer layer = new CompositionLayer(drawable, composition.getLayers().get(0), Collections.emptyList(), composition);
        // An open shape from (0,0) to (100,0) whose control points both sit at the end, so the
        // line is straight and 100 long.
        ShapeData line = new ShapeData(new PointF(0, 0), false,
                Collections.singletonList(new CubicCurveData(new PointF(0, 0), new PointF(100, 0), new PointF(100, 0))));
        PathContent content = new PathContent(drawable, layer,
                new ShapePath("line", 0, new AnimatableShapeValue(Collections.singletonList(new Keyframe<>(line))), false));
        // Start 0, end 40, offset 0 and not hidden: keep the first 40 percent of the path.
        TrimPath trim = new TrimPath(layer, new ShapeTrimPath("trim", ShapeTrimPath.Type.SIMULTANEOUSLY,
                value(0), value(40), value(0), false));
        // The trim goes in the first list, the contents that come before the path.
        content.setContents(Collections.singletonList(trim), Collections.emptyList());

        RectF bounds = new RectF();
        content.getPath().computeBounds(bounds, true);
        // 40 percent of the 100-unit line is 40 wide; the 0.5 tolerance allows for rounding in the
        // measured bounds.
        assertEquals(40, bounds.width(), 0.5f);
    }
}
