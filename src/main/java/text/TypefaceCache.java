/*
 * The shared INSTANCE holds at most 20 compositions and evicts the least recently used beyond
 * that. A null key is ignored because LruCache does not accept null keys.
 */
package text;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Cache of {@link LottieComposition} entries keyed by string.
 */
public class TypefaceCache {

    public final static TypefaceCache INSTANCE = new TypefaceCache();

    public final LruCache<String, LottieComposition> cache;
    public TypefaceCache() {
        cache = new LruCache<>(20);
    }

    public void put(String key, LottieComposition typeface) {
        if (key == null)
            return;
        cache.put(key, typeface);
    }

}
