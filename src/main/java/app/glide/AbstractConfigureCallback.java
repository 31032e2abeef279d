/*
 * Provides an empty configure so subclasses override only what they need.
 */
package app.glide;

import android.content.Context;

public abstract class AbstractConfigureCallback implements ConfigureCallback {
    @Override
    public void configure(Context context, com.bumptech.glide.Glide builder, com.bumptech.glide.Registry registry) {
        // no-op
    }
}
