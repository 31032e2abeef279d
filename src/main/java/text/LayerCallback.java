/*
 * Callback pair for binding Lottie key paths by index with their children and root, and for
 * attaching a typed value callback.
 */
package text;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public interface LayerCallback {
    void bindItem(KeyPath widget, int index, List<KeyPath> children, KeyPath root);
    <T> void attach(T item, LottieValueCallback<T> module);
}
