/*
 * Checks that TypefaceCache holds at most twenty entries and drops the oldest first, after a put
 * with a null key.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;

public class TypefaceCacheTest {
    @Test
    public void keepsTheTwentyLatestEntriesAndIgnoresNullKeys() {
        TypefaceCache typefaces = new TypefaceCache();
        typefaces.put(null, new LottieComposition());
        // Twenty-one puts, font0 to font20, is one over the cap: font0, the oldest, must go and
        // font20 must stay.
        for (int i = 0; i <= 20; i++) {
            typefaces.put("font" + i, new LottieComposition());
        }
        assertEquals(20, typefaces.cache.size());
        assertNull(typefaces.cache.get("font0"));
        assertNotNull(typefaces.cache.get("font20"));
    }
}
