/*
 * Stores explicitly set properties in a map keyed by PropertyKey, and a key that is absent reads
 * as that key's default. Values that are themselves holders form a tree; duplicate and copyFrom
 * copy that tree deeply, while the preserved map gets only a shallow copy. equals and hashCode
 * look only at the set values.
 */
package com.tf.drawing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds a set of properties by {@link PropertyKey}. A property that is not set reads as the
 * default of its key. The format holders (fill, line, shadow, text, ...) and the shapes extend it.
 */
public class PropertyHolder implements Cloneable {
    protected String name;
    /**
     * Holds only explicit entries; defaults are never stored here unless setPropertyOrDefault puts
     * one in.
     */
    protected Map values = new HashMap();
    /** a frozen holder is a shared default instance: it is copied, never merged into */
    protected boolean frozen;
    protected Map preserved;
    protected boolean partial, useDefaults, defined, inherited;

    public PropertyHolder(String name) {
        this.name = name;
    }

    public PropertyHolder(String name, boolean frozen) {
        this(name);
        this.frozen = frozen;
    }

    public Object getProperty(PropertyKey key) {
        Object value = values.get(key);
        // The containsKey check lets a key mapped to null, which only setPropertyMap can store,
        // read as null instead of as its default.
        return value != null || values.containsKey(key) ? value : key.getDefault();
    }

    public void setProperty(PropertyKey key, Object value) {
        // Null removes the entry, so the key falls back to its default rather than storing null.
        if (value == null)
            values.remove(key);
        else
            values.put(key, value);
    }

    public void clearProperty(PropertyKey key) {
        values.remove(key);
    }

    public boolean hasProperty(PropertyKey key) {
        return values.containsKey(key);
    }

    public boolean isPropertySet(PropertyKey key) {
        return hasProperty(key);
    }

    public boolean isSet(PropertyKey key) {
        return hasProperty(key);
    }

    public Object getPropertyOrDefault(PropertyKey key) {
        return getProperty(key);
    }

    public void setPropertyOrDefault(PropertyKey key, Object value) {
        // Unlike setProperty, a null value stores the key's default, so hasProperty becomes true;
        // it stays absent only if that default is itself null.
        setProperty(key, value != null ? value : key.getDefault());
    }

    public int getIntProperty(PropertyKey key) {
        Number n = (Number) getProperty(key);
        // Null (no value and no default) reads as 0; a value that is not a Number throws
        // ClassCastException.
        return n == null ? 0 : n.intValue();
    }

    public long getLongProperty(PropertyKey key) {
        Number n = (Number) getProperty(key);
        return n == null ? 0 : n.longValue();
    }

    public double getDoubleProperty(PropertyKey key) {
        Number n = (Number) getProperty(key);
        return n == null ? 0 : n.doubleValue();
    }

    public boolean getBooleanProperty(PropertyKey key) {
        // Only Boolean.TRUE gives true; null or any other object gives false.
        return Boolean.TRUE.equals(getProperty(key));
    }

    /** @return the child holder stored under key, or null */
    public Object getChild(PropertyKey key) {
        // Reads the raw map, with no fallback to the key's default.
        return values.get(key);
    }

    public Map getValues() {
        // Returns the live map, as do getPropertyMap and getProperties, so changes to it write
        // through to this holder.
        return values;
    }

    public Map getPropertyMap() {
        return values;
    }

    public void setPropertyMap(Map map) {
        // Merges: keys missing from map keep their values here, and null values from map are
        // stored as they are.
        values.putAll(map);
    }

    public Map getProperties() {
        return values;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** @return true if nothing was set on this holder */
    public boolean isDefault() {
        // Counts explicit entries only, so a holder whose values all equal the defaults still
        // returns false.
        return values.isEmpty();
    }

    public boolean isStoreDefaults() {
        return false;
    }

    public PropertyHolder getDefaults() {
        return null;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    public void setDefined(boolean defined) {
        this.defined = defined;
    }

    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    public void reset() {
        values.clear();
    }

    /** copies every value of the source into this holder */
    public void copyFrom(PropertyHolder source) {
        if (source == null)
            return;
        // Copies into the existing map, so keys the source lacks keep their current values here.
        copyValuesInto(source.values, values);
        // When the source has no preserved map, this holder keeps its own.
        if (source.preserved != null)
            setPreservedProperties(new HashMap(source.preserved));
    }

    /** puts a copy of every entry of from into to; child holders are duplicated */
    protected static void copyValuesInto(Map from, Map to) {
        for (Iterator it = from.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue();
            to.put(e.getKey(), v instanceof PropertyHolder ? ((PropertyHolder) v).duplicate() : v);
        }
    }

    /** @return an unfrozen copy of this holder with copies of its child holders */
    public PropertyHolder duplicate() {
        try {
            // clone is shallow and would share values, so the copy gets a fresh map before
            // anything is copied into it; the flags come over as they are.
            PropertyHolder copy = (PropertyHolder) clone();
            copy.values = new HashMap();
            copyValuesInto(values, copy.values);
            copy.preserved = preserved == null ? null : new HashMap(preserved);
            // The copy is always unfrozen so it can be changed without touching a shared default.
            copy.frozen = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public Object getPreservedValue(PropertyKey key) {
        return preserved == null ? null : preserved.get(key);
    }

    public void setPreservedValue(PropertyKey key, Object value) {
        if (preserved == null)
            preserved = new HashMap();
        preserved.put(key, value);
    }

    public void setPreservedProperties(Map map) {
        // Stored as given, not copied; copyFrom passes in a fresh HashMap.
        preserved = map;
    }

    public Map getPreservedProperties() {
        return preserved;
    }

    public boolean isPreserved() {
        return preserved != null && !preserved.isEmpty();
    }

    public boolean equals(Object o) {
        // Requires the exact same class, and ignores name, flags and preserved values.
        return o != null && o.getClass() == getClass() && ((PropertyHolder) o).values.equals(values);
    }

    public int hashCode() {
        return values.hashCode();
    }

    public String toString() {
        return name + values;
    }
}
