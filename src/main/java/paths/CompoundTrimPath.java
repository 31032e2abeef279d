/*
 * Runs every visible trim of the list over one Path in list order, each cutting what the earlier
 * ones left.
 */
package paths;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.content.shape.TrimPath;

/** The trims of one path, applied one after another (start and end in percent, offset in degrees). */
public class CompoundTrimPath {
  public final List<TrimPath> contents = new ArrayList<>();

  public void apply(Path path) {
    for (TrimPath trim : contents) {
      if (!trim.hidden) {
        // The library takes fractions, so start and end are divided by 100 and the offset by 360:
        // 40 becomes 0.4 and 90 becomes 0.25.
        Utils.applyTrimPathIfNeeded(path, trim.startAnimation.getValue() / 100f,
            trim.endAnimation.getValue() / 100f, trim.offsetAnimation.getValue() / 360f);
      }
    }
  }
}
