package com.tf.drawing;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.vml.PointPair;
import com.tf.drawing.vml.TextBoxRect;

import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This is a class to hold properties specific to rendering shapes
 */
public class ShapeProperty extends PropertyHolder
        implements ShapeProperties {

    protected ShapeContainer parent;
    protected HashMap valueMap = new HashMap();

    /**
     * reset() and copyFrom() walk these keys to reach nested holders. Keys replaced through
     * setChildKeys() change which children are visited.
     */
    protected PropertyKey[] childKeys = new PropertyKey[] {FILL_FORMAT, LINE_FORMAT, SHADOW_FORMAT, TEXT_PROPERTIES, blipProperty,wordArtProperty };

    /** handles all dispatching of change events */
    protected ListenerManager dispatcher;

    public ShapeProperty() {
        this("ShapeProperty");
    }

    /**
     * To make debugging easier, the name of the holder is stored.
     */
    public ShapeProperty(String name) {
        super(name);
        dispatcher = new ListenerManager();
    }

    /**
     * Add a listener to the list of listeners.
     */
    public void addListener(PropertyListener listener) {
        dispatcher.addListener(listener);
    }

    /**
     * Add a listener associated with the PropertyKey property to the list of listeners.
     */
    public void addPropertyListener(PropertyKey property, PropertyListener listener) {
        dispatcher.addListener(property, listener);
    }

    /**
     * Remove a listener from the list to receive change events.
     */
    public void removeListener(PropertyListener listener) {
        dispatcher.removeListener(listener);
    }

    /**
     * Remove a property specific listener from the list to receive change events.
     */
    public void removePropertyListener(PropertyKey property, PropertyListener listener) {
        dispatcher.removeListener(property, listener);
    }

    /**
     * Forwards the change event to all listeners
     */
    protected void fireChange(DrawingModelEvent change) {
        dispatcher.fireEvent(change);
    }

    /** utility method for setting a property towards a boolean value */
    protected void setBooleanProperty(PropertyKey property, boolean value) {
        // Boolean and double setters go through putProperty, so they follow the same default
        // removal and change events as setProperty.
        putProperty(property, Boolean.valueOf(value));
    }

    /** utility method for setting a property towards a double value */
    protected void setDoubleProperty(PropertyKey property, double value) {
        putProperty(property, new Double(value));
    }

    /** stores the value and fires a change event for the property */
    protected void putProperty(PropertyKey property, Object value) {
        // Nothing is fired when prepareChange reports no change, such as setting an equal value
        // again.
        DrawingModelEvent change = prepareChange(property, value);// store and generate the change
        if (change != null) fireChange(change);         // fire the change
    }
    
    /**
     * Does the dirty work before firing a change event.
     * Stores appropriate contents of key and value into the values map.
     *
     * @return the change event, or null if nothing changed
     */
    protected DrawingModelEvent prepareChange(PropertyKey key, Object value) {
        if (key.isChildKey()) {
            // non-empty child holders are merged separately
            PropertyHolder child = (PropertyHolder) value;
            // Only a non-empty holder is merged. A null or empty holder falls through and is
            // stored or removed like a plain value. A child key with a value that is not a
            // PropertyHolder throws ClassCastException here.
            if (child != null && !child.isEmpty())
                return prepareChildChange(key, child);

        }
        // The old value is read before the map changes so the event can carry it. Removing a null
        // or default value still produces an event, even when nothing was stored.
        Object oldValue = values.get(key);
        // if the new value is null or equals the default (if not a store default map)
        if (value == null || (!isStoreDefaults() && (value.equals(key.getDefault())) )) {
            // remove this value from the properties map
            values.remove(key);
        }
        else if (value.equals(oldValue)) {
            // if the value is the same, don't do anything
            return null; // no actual change
        } else {
            // Store the value
            values.put(key, value);
        }

        // create a property change event carrying the previous value
        return new DrawingModelEvent(this, key, oldValue);
    }

    /**
     * Sets the property referenced by key to the value in value. If the
     * values map does not store defaults, setting a property to its default
     * value or to null removes it from the map. Listeners are notified when
     * something changed.
     * @param key target @see PropertyKey for identifying properties,
     * ShapeProperties.*
     * @param value the new value for the property may be null
     */
    public void setProperty(PropertyKey key, Object value) {
        DrawingModelEvent propEvent = prepareChange(key, value);
        if (propEvent != null)
            dispatcher.fireEvent(propEvent); // then fire the change to all listeners
    }

    /**
     * Sets a big chunk of properties and fires a single DrawingModelEvent
     * when finished.
     * Caveat Emptor: There is currently no safety checking of contents of map.
     */
    public void setPropertyMap(Map props) {
        // Each key goes through prepareChange without firing its own event. What the per-key
        // events hold is collected into one combined event. Keys that are not PropertyKey throw
        // ClassCastException.
        HashMap changedProperties = new HashMap();
        // cycle through the list of properties
        for (PropertyKey key : (Set<PropertyKey>) props.keySet()) {
            DrawingModelEvent propEvent = prepareChange(key, props.get(key));
            // this is what came back from prepareChange
            if (propEvent != null)
                changedProperties.put(key, propEvent.getValue());
        }
        // If no key changed, no event is fired at all.
        if (changedProperties.isEmpty())
            return;
        
        // fire the change to the listeners
        DrawingModelEvent event = new DrawingModelEvent(this, changedProperties);
        dispatcher.fireEvent(event);
    }

    /**
     * Sets a child property holder and notifies the listeners if it changed.
     */
    public void setProperty(PropertyKey key, PropertyHolder child) {
        DrawingModelEvent propEvent = prepareChildChange(key, child);
        if (propEvent != null)
            dispatcher.fireEvent(propEvent);
    }

    /**
     * Merges a copy of the child holder into the stored child holder for key,
     * or stores the copy if there is no usable holder yet; a null child clears it.
     *
     * @return the change event, or null if the child is not accepted
     */
    protected DrawingModelEvent prepareChildChange(PropertyKey key, PropertyHolder child) {
        // A null child clears the stored holder through the ordinary value path.
        if (child == null)
            return prepareChange(key, null);
        // A holder the shape cannot take is dropped without an event: a fill, shadow or text
        // holder here, or a line holder when stroke is off.
        if (key.equals(FILL_FORMAT) && !isFillOK())
            return null;
        if (key.equals(SHADOW_FORMAT) && !isShadowOK())
            return null;
        if (key.equals(TEXT_PROPERTIES) && !ShapeChecks.supportsText(getShapeType()))
            return null;
        // All later changes go to this duplicate, so the caller's holder is never stored or
        // modified here.
        PropertyHolder childCopy = child.duplicate();
        if (key.equals(LINE_FORMAT)) {
            if (!isStrokeOK())
                return null;
            // Arrow settings are cleared on the copy only, and only when the shape cannot carry
            // arrows.
            if (!ShapeChecks.supportsArrows(this))
                ((LineFormat) childCopy).clearUnsupportedSettings();
        }
        PropertyHolder current = (PropertyHolder) values.get(key);
        PropertyHolder previous = null;
        // An unfrozen child that is already stored is merged in place. Keys missing from the new
        // child keep their old values. previous is a snapshot taken before the merge, so the event
        // carries the state before the change.
        if (current != null && !current.frozen) {
            previous = current.duplicate();
            // copy every value of the new child into the stored one
            for (PropertyKey childKey : (Set<PropertyKey>) childCopy.getValues().keySet()) {
                current.setProperty(childKey, childCopy.getProperty(childKey));
                Object preservedValue = childCopy.getPreservedValue(childKey);
                if (preservedValue != null)
                    current.setPreservedValue(childKey, preservedValue);
            }
        } else {
            // A frozen or missing child is replaced by the copy, and previous stays null.
            // Unfreezing the copy lets later calls merge into it instead of replacing it.
            childCopy.setFrozen(false);
            values.put(key, childCopy);
            if (getDefaults() != null) {
                // the defaults fill in what the new child leaves unset
                PropertyHolder supplied = childCopy.duplicate();
                // The defaults go in first and the supplied values are copied back on top. This
                // lets the caller's settings win while the defaults fill the gaps.
                childCopy.copyFrom((PropertyHolder) getDefaults().getProperty(key));
                childCopy.copyFrom(supplied);
            }
        }
        return new DrawingModelEvent(this, key, previous);
    }

    public void setPreservedProperties(Map props) {
        HashMap previousKeyValues = new HashMap();
        // Every current value is snapshotted before the preserved properties are applied. One
        // event carrying that snapshot is always fired, even if nothing changed.
        copyValuesInto(values, previousKeyValues);
        super.setPreservedProperties(props);
        DrawingModelEvent event = new DrawingModelEvent(this, previousKeyValues);
        dispatcher.fireEvent(event);
    }

    /**
     * Clears the named property and notifies the listeners with its previous value.
     *
     * @param key @see PropertyKey
     */
    public void clearProperty(PropertyKey key) {
        // The value is read before clearing so the event can carry it. An event is fired even when
        // the key held nothing.
        Object value = values.get(key);
        super.clearProperty(key);
        
        DrawingModelEvent event = new DrawingModelEvent(this, key, value);
        dispatcher.fireEvent(event);
    }

    public long getShapeId() {
        return this.getLongProperty(ShapeProperties.shapeId);
    }

    public void setShapeId(long id) {
        this.setProperty(ShapeProperties.shapeId, new Long(id));
    }

    /** @return the type of shape */
    public int getShapeType() {
        return this.getIntProperty(ShapeProperties.shapeType);
    }
    /** Sets the type of shape */
    public void setShapeType(int type) {
        this.setProperty(ShapeProperties.shapeType, new Integer(type));
    }

    public boolean isFlipV() {
        return this.getBooleanProperty(ShapeProperties.flipV);
    }

    public void setFlipV(boolean value) {
        setProperty(ShapeProperties.flipV, Boolean.valueOf(value));
    }

    public boolean isFlipH() {
        return this.getBooleanProperty(ShapeProperties.flipH);
    }

    public void setFlipH(boolean value) {
        setProperty(ShapeProperties.flipH, Boolean.valueOf(value));
    }

    public double getRotation() {
        return this.getDoubleProperty(ShapeProperties.rotation);
    }

    /**
     * Sets the rotation of the shape.
     */
    public void setRotation(double rotation) {
        this.setProperty(ShapeProperties.rotation, new Double(rotation));
    }

    public boolean isLockAspectRatio() {
        return getBooleanProperty(lockAspectRatio);
    }

    public void setLockAspectRatio(boolean isLockAspectRatio) {
        setProperty(lockAspectRatio, Boolean.valueOf(isLockAspectRatio));
    }

    public boolean isLockAgainstGrouping() {
        return getBooleanProperty(lockAgainstGrouping);
    }

    public void setLockAgainstGrouping(boolean isLockAgainstGrouping) {
        setProperty(lockAgainstGrouping, Boolean.valueOf(isLockAgainstGrouping));
    }

    /**
     * @return the coordinate space of the shape
     */
    public BoundsProperties getCoordinateSpace() {
        return (BoundsProperties) getProperty(ShapeProperties.coordinateSpace);
    }

    /**
     * Sets the coordinate frame for this shape.
     *
     * @param theBounds the bounds of the shape;
     */
    public void setCoordinateSpace(BoundsProperties theBounds) {
        setProperty(ShapeProperties.coordinateSpace, theBounds);
    }

    /**
     * Returns the value of the adjust parameter at the given index.
     *
     * @param valueNumber a value referencing the requested index,
     *        @see the ShapeProperties
     */
    public int getAdjustValue(int valueNumber) {
        // valueNumber indexes adjustValues directly. An index outside that array throws
        // ArrayIndexOutOfBoundsException.
        return getIntProperty(adjustValues[valueNumber]);
    }

    /**
     * Sets the adjust parameter at the given index.
     */
    public void setAdjustValue(int valueNumber, int setValue) {
        setProperty(adjustValues[valueNumber], new Integer(setValue));
    }



    /**
     * @return the fill format of the shape
     */
    public FillFormat getFillFormat() {
        return (FillFormat) getProperty(FILL_FORMAT);
    }

    public LineFormat getLineFormat() {
        return (LineFormat) getProperty(LINE_FORMAT);
    }

    public ShadowFormat getShadowFormat() {
        return (ShadowFormat) getProperty(SHADOW_FORMAT);
    }

    public BlipProperties getBlipProperty() {
        return (BlipProperties) getProperty(blipProperty);
    }

    public TextPropertySet getTextProperties() {
        return (TextPropertySet) getProperty(TEXT_PROPERTIES);
    }

    public ArrowFormat getWordArtProperty() {
        return (ArrowFormat) getProperty(wordArtProperty);
    }

    public Copyable getAnchor() {
        return (Copyable) getProperty(bounds);
    }

    public Copyable getClientData() {
        return (Copyable) getProperty(clientData);
    }

    public Copyable getClientTextbox() {
        return (Copyable) getProperty(clientTextbox);
    }

    /**
     * Determines if the shape is part of a selection
     */
    public boolean isSelected() {
        return getBooleanProperty(selection);
    }

    public void setBlipProperty(BlipProperties value) {
        // The cast to Object selects the plain value overload, so a blip holder goes through
        // prepareChange rather than prepareChildChange.
        setProperty(blipProperty, (Object) value);
    }

    public void setAnchor(Copyable anchor) {
        setProperty(bounds, anchor);
    }

    public void setClientData(Copyable value) {
        setProperty(clientData, value);
    }

    public void setClientTextbox(Copyable value) {
        setProperty(clientTextbox, value);
    }

    /**
     * Sets the fill format of the shape
     */
    public void setFillFormat(FillFormat fillFormat) {
        setProperty(ShapeProperties.FILL_FORMAT, fillFormat);
    }
    /**
     * Sets the line format of the shape
     */
    public void setLineFormat(LineFormat lineFormat) {
        setProperty(ShapeProperties.LINE_FORMAT, lineFormat);
    }
    /**
     * Marks the shape as part of a selection.
     */
    public void setSelected(boolean selection) {
        setProperty(ShapeProperties.selection, Boolean.valueOf(selection));
    }
    /**
     * Sets the shadow properties for the shape
     */
    public void setShadowFormat(ShadowFormat shadowFormat) {
        setProperty(ShapeProperties.SHADOW_FORMAT, shadowFormat);
    }
    public void setTextProperties(TextPropertySet tpSet) {
        setProperty(ShapeProperties.TEXT_PROPERTIES, tpSet);
    }


    /**
     * Sets the WordArt properties for the shape
     */
    public void setWordArtProperty(ArrowFormat wordArt) {
        setProperty(ShapeProperties.wordArtProperty, wordArt);
    }

    /**
     * returns the parent formatting group of this shape, or null if none was set.
     */
    public ShapeContainer getFormatting() {
        return parent;
    }

    /**
     * Sets the parent formatting group of this shape.
     * @param parent the parent formatting group that applies to this shapeProperties
     */
    public void setFormatting(ShapeContainer parent) {
        this.parent = parent;
    }

    /**
     * Returns whether the drawing is behind the rest of the document.
     */
    public boolean isBehindDocument() {
        return getBooleanProperty(behindDocument);
    }

    /**
     * Returns whether the shape is hidden.
     */
    public boolean isHidden() {
        return getBooleanProperty(hidden);
    }

    public void setBehindDocument(boolean value) {
        setProperty(behindDocument, Boolean.valueOf(value));
    }

    /**
     * Sets whether the shape is hidden.
     */
    public void setHidden(boolean on) {
        setProperty(hidden, Boolean.valueOf(on));
    }

    /** a copy has its own listeners */
    public PropertyHolder duplicate() {
        ShapeProperty copy = (ShapeProperty) super.duplicate();
        // A fresh manager means listeners on the original hear nothing about changes to the copy.
        copy.dispatcher = new ListenerManager();
        return copy;
    }

    /** create a copy of the property holder that shares the formatting group */
    public ShapeProperties copy() {
        ShapeProperties shapeCopy = (ShapeProperties) duplicate();
        // The copy shares the same formatting group; the group itself is not duplicated.
        shapeCopy.setFormatting(this.getFormatting());
        return shapeCopy;
    }

    public PointPair[] getConnectionSites()
    { 
        return (PointPair[]) this.getProperty(ShapeProperties.connectLocation); 
    }
    public void setConnectionSites(PointPair[] sites) {
        this.setProperty(ShapeProperties.connectLocation, sites);
    }

    public int getConnectType()
    { return this.getIntProperty(ShapeProperties.connectType); }
    public void setConnectType(int type)
    { this.setProperty(ShapeProperties.connectType, new Integer(type)); }

    public int [] getConnectionAngles()
    { return (int []) this.getProperty(ShapeProperties.connectAngles); }
    public void setConnectionAngles(int[] angles)
    { this.setProperty(ShapeProperties.connectAngles, angles); }

    public boolean isAdjustable() {
        // Every shape of this class reports itself as adjustable, whatever its properties say.
        return true;
    }

    public void setChildKeys(PropertyKey[] keys) {
        this.childKeys = keys;
    }

    public PropertyKey[] getChildKeys() {
        return this.childKeys;
    }

    public void reset() {
        super.reset();

        Object child = null;
        // Nested holders are reset as well, after this holder's own values.
        for (int i=0; i < childKeys.length; i++)
            if ((child = this.getChild(childKeys[i])) != null)
                ((PropertyHolder)child).reset();
    }

    public void copyFrom(PropertyHolder source) {
        super.copyFrom(source);
        
        Object child = null;
        // Each existing child copies from the matching child of source. A child missing here is
        // skipped even if source has one.
        for (int i=0; i < childKeys.length; i++)
            if ((child = this.getChild(childKeys[i])) != null)
                ((PropertyHolder)child).copyFrom((PropertyHolder)source.getProperty(childKeys[i]));
    }

    public TextBoxRect getTextboxRect() {
        return (TextBoxRect) getProperty(textboxRect);
    }

    public boolean isGroup() {
        // Group status comes from the runtime class, not from a stored property.
        return this instanceof GroupShape;
    }

    public boolean isRotateOK() {
        return this.getBooleanProperty(rotateOK);
    }

    public void setRotateOK(boolean value) {
        this.setProperty(rotateOK, Boolean.valueOf(value));
    }

    public boolean isArrowOK() {
        return this.getBooleanProperty(arrowOK);
    }

    public void setArrowOK(boolean value) {
        this.setProperty(arrowOK, Boolean.valueOf(value));
    }

    public boolean isFillOK() {
        return this.getBooleanProperty(fillOK);
    }

    public void setFillOK(boolean hasFill) {
        this.setProperty(fillOK, Boolean.valueOf(hasFill));
    }

    public boolean isStrokeOK() {
        return this.getBooleanProperty(strokeOK);
    }

    public void setStrokeOK(boolean hasLine) {
        this.setProperty(strokeOK, Boolean.valueOf(hasLine));
    }

    public boolean isShadowOK() {
        return this.getBooleanProperty(shadowOK);
    }

    public void setShadowOK(boolean hasShadow) {
        this.setProperty(shadowOK, Boolean.valueOf(hasShadow));
    }

    public void setProperties(Map props) {
        // The map is written straight into values without prepareChange, so no event is fired and
        // defaults are not checked.
        this.values.put(properties, props);
    }

    public Map getProperties() {
        return (Map) this.values.get(properties);
    }

    public boolean hasGroupFormatting() {
        return this.getFormatting() instanceof GroupShape;
    }

    public void clearChanges() {
        // This only removes every listener; stored values stay as they are.
        dispatcher.removeAllListeners();
    }

    public boolean equals(Object obj) {
        // Equality is identity, so two holders with equal values are still different. Hashing
        // stays stable while values change.
        return this == obj;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public Point[] getVertices() {
        return (Point[]) this.getProperty(wrapPolygonVertices);
    }
    
    public void setVertices(Point[] vertices) {
        this.setProperty(wrapPolygonVertices, vertices);
    }

    public Insets getWrapDistance() {
        return (Insets) this.getProperty(ShapeProperties.wrapDistance);
    }

    public void setWrapDistance(Insets wrapDistance) {
        this.setProperty(ShapeProperties.wrapDistance, wrapDistance);
    }
}
