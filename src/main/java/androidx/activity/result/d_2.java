package androidx.activity.result;

import android.graphics.Paint;

import com.airbnb.lottie.model.content.ShapeStroke;

/** Outlined helper: the paint cap of a stroke's line cap type. */
public final class d_2 {
    public static Paint.Cap a(ShapeStroke.LineCapType capType) {
        return capType.toPaintCap();
    }
}
