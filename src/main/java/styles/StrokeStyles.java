package styles;

import android.graphics.Paint;

import com.airbnb.lottie.model.content.ShapeStroke;

public final class StrokeStyles {
    /** The paint join of a stroke's line join type. */
    public static Paint.Join toJoin(ShapeStroke.LineJoinType joinType) {
        return joinType.toPaintJoin();
    }
}
