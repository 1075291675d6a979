package com.tf.drawing;

/**
 * The key of a property in a {@link PropertyHolder}: the name of the holder type, the property name
 * and its default value. A child key holds a nested PropertyHolder (fill, line, shadow, ...).
 */
public class PropertyKey {
    private final String typeName;
    private final String name;
    private final Object defaultValue;
    private final boolean childKey;
    private final boolean undoable;

    public PropertyKey(String typeName, String name) {
        // No default, not a child key, and undoable.
        this(typeName, name, null, false, true);
    }

    /**
     * For keys with no default whose changes may be kept out of undo.
     */
    public PropertyKey(String typeName, String name, boolean undoable) {
        this(typeName, name, null, false, undoable);
    }

    public PropertyKey(String typeName, String name, Object defaultValue) {
        this(typeName, name, defaultValue, false, true);
    }

    public PropertyKey(String typeName, String name, Object defaultValue, boolean childKey) {
        this(typeName, name, defaultValue, childKey, true);
    }

    public PropertyKey(String typeName, String name, Object defaultValue, boolean childKey, boolean undoable) {
        // typeName and name must not be null, since equals and hashCode dereference them.
        this.typeName = typeName;
        this.name = name;
        this.defaultValue = defaultValue;
        this.childKey = childKey;
        this.undoable = undoable;
    }

    public Object getDefault() {
        return defaultValue;
    }

    /** @return true if the value of this key is a nested PropertyHolder */
    public boolean isChildKey() {
        return childKey;
    }

    /** @return true if changes of this key are recorded for undo */
    public boolean isUndoable() {
        return undoable;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        // Identity is the type name and name only; two keys that differ just in default, child or
        // undo flag are equal.
        return o instanceof PropertyKey && ((PropertyKey) o).typeName.equals(typeName)
                && ((PropertyKey) o).name.equals(name);
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return typeName.hashCode() * 31 + name.hashCode();
    }

    public String toString() {
        return typeName + "." + name;
    }
}
