/*
 * A mutable row record that cleaner code fills directly; group and sortValue are typed only as
 * Comparable, so any comparable key can be stored.
 */
package app.model;

/**
 * A file in a cleaner list: its path, what the row shows, its sort keys and whether it is selected.
 */
public class FileEntry {
    public String path;
    public String name;
    public CharSequence title;
    public Object details;
    public CharSequence extension;
    public int color;
    public int icon;
    public Comparable group;
    public Comparable sortValue;
    public boolean selected;
}
