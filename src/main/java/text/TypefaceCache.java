package text;

import cache.BoundedCache;
import render.TypefaceData;

/**
 * Cache of {@link TypefaceData} entries keyed by string.
 */
public class TypefaceCache {

    public final static TypefaceCache INSTANCE = new TypefaceCache();

    public final BoundedCache<String, TypefaceData> cache;
    public TypefaceCache() {
        // Capacity argument is 20 entries.
        cache = new BoundedCache<>(20);
    }

    public void put(String key, TypefaceData typeface) {
        // Null keys are ignored; a null typeface is passed on unchanged.
        if (key == null)
            return;
        cache.put(key, typeface);
    }

}
