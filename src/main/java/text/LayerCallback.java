package text;

import java.util.List;

import values.PropertyCallback;

/**
 * Implementations get each item with its index among children and the root key.
 */
public interface LayerCallback {
    void bindItem(LayerKey widget, int index, List<LayerKey> children, LayerKey root);
    <T> void attach(T item, PropertyCallback module);
}
