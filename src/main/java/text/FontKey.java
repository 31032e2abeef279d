package text;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public class FontKey{
    public final List<ShapeGroup> segments;
    public final char character;
    public final double size;
    public final String family, style;

    // densityFactor is accepted but not kept
    public FontKey(List<ShapeGroup> segments, char grapheme, double densityFactor, double size, String family, String style) {
        this.segments = segments;
        this.character = grapheme;
        this.size = size;
        this.family = family;
        this.style = style;
    }

    /**
     * Only character, style and family are passed in, so segments and size never change the hash.
     */
    public static int computeHash(char c, String style, String family){
        int hash = (c * 31 + style.hashCode()) * 31;
        // family must be non-null or this throws NullPointerException.
        return family.hashCode() + hash;
    }

    @Override
    public int hashCode() {
        return computeHash(character, style, family);
    }

    /** Equal on the fields the hash is made of, so an equal new key finds the stored one. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FontKey)) return false;
        FontKey key = (FontKey) other;
        return character == key.character && style.equals(key.style) && family.equals(key.family);
    }

}
