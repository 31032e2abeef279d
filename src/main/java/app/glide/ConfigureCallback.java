/*
 * Receives a Context, the Glide instance and its Registry for configuring image loading.
 */
package app.glide;

import android.content.Context;

@Deprecated
public interface ConfigureCallback {
    void configure(Context context, com.bumptech.glide.Glide builder, com.bumptech.glide.Registry registry);
}
