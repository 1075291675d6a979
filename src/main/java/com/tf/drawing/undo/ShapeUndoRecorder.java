package com.tf.drawing.undo;

import com.tf.drawing.ConnectorList;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingModelEvent;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.PropertyHolder;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.PropertyListener;
import com.tf.drawing.Rule;
import com.tf.drawing.RuleBase;
import com.tf.drawing.RuleListener;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeEvent;
import com.tf.drawing.ShapeListener;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * A shape undo recorder records undoable changes from shape selections. 
 */
public abstract class ShapeUndoRecorder implements PropertyListener, ShapeListener, RuleListener {

    /** Current edit recording */
    protected CompoundEdit compoundEdit;
    
    /** Number of edits recorded into the current compound edit */
    protected int editCount = 0; 
    
    /** Base shape selection undoable is based upon */
    protected ShapeCollection baseShapeList;

    /** Shapes this recorder listens to, so that only one listener is added per shape */
    private Set listenedShapes = new HashSet();

    /**
     * @return the context
     */
    public abstract DrawingContext getContext();
    
    /**
     * Post an undoable edit. 
     */
    public abstract void postEdit(UndoableEdit edit);

    /**
     * Create a compound edit
     */
    protected CompoundEdit createCompoundEdit() {
        return new CompoundEdit();
    }

    /**
     * Create an undoable from a change event
     */
    protected UndoableEdit createEdit(ShapeProperties shape, PropertyKey key, Object oldValue) {
        // The old value's type follows the key: a HashMap of key to old value for the whole
        // properties key, a PropertyHolder for child keys, and otherwise the plain old value.
        if (key.equals(ShapeProperties.properties)) {
            return createMultiEdit(shape, (HashMap) oldValue);
        } else if (key.isChildKey()) {
            return createAttributeEdit(shape, key, (PropertyHolder) oldValue);
        } else {
            return createPropertyEdit(shape, key, oldValue);
        }
    }

    /**
     * Create a property change undo object
     */
    protected UndoableEdit createPropertyEdit(ShapeProperties shape, PropertyKey key, Object oldValue) {
        return new ShapePropertyUndoEdit(this, shape, key, oldValue);
    }

    /**
     * Create a compound undo object for several property changes
     */
    protected UndoableEdit createMultiEdit(ShapeProperties shape, HashMap map) {
        CompoundEdit multiEdit = createCompoundEdit();
        // Each entry goes back through createEdit, so child keys inside the map get attribute
        // edits.
        for (PropertyKey key : (Set<PropertyKey>)map.keySet()) {
            multiEdit.addEdit(createEdit(shape, key, map.get(key)));
        }
        // Closed before returning, so nothing more can be added to this edit.
        multiEdit.end();
        return multiEdit;
    }

    /**
     * Create a attribute change undo object
     */
    protected UndoableEdit createAttributeEdit(ShapeProperties shape, PropertyKey key, PropertyHolder oldValue) {
        return new ShapeAttributeUndoEdit(this, shape, key, oldValue);
    }

    /**
     * Create a Z-order change undo object
     */
    protected UndoableEdit createZOrderEdit(ShapeEvent change) {
        return new ZOrderUndoEdit(this, change);
    }
    
    /**
     * Record an undoable edit. Failing to set a current compound edit will result in ignoring this request. 
     */
    public void recordEdit(UndoableEdit undo) {
        // Edits that arrive before beginRecording or after the edit has ended are dropped.
        // editCount counts only accepted edits.
        if (null != compoundEdit && compoundEdit.isInProgress()) {
            compoundEdit.addEdit(undo);
            editCount++;
        }
    }    
    
    /**
     * Attach listeners to the shape list and the connector list, then begin
     * recording from the shapes of the list. 
     */
    public void attachListeners() {
        ShapeContainer context = getContext().getCanvas();
        ConnectorList connectors = context.getRules();
        IShapeList shapeList = context.getShapeList();
        
        shapeList.addShapeListener(this);
        connectors.addListener(this);
        
        // Listeners go on before recording starts. The current selection serves as both the
        // tracked shapes and the base.
        beginRecording(shapeList.getSelectedShapes());
    }

    /**
     * Register change listeners
     */
    public void beginRecording(ShapeCollection selection) {
        beginRecordingFrom(selection, selection);
    }

    /**
     * Track changes from selection, keeping base as the shapes to detach and
     * the selection to restore on undo
     */
    public void beginRecordingFrom(ShapeCollection selection, ShapeCollection base) {
        // Replacing compoundEdit discards any edit still in progress without posting it.
        baseShapeList = base;
        attachShapeListeners(selection);
        editCount = 0;
        compoundEdit = createCompoundEdit();
    }

    /**
     * Attach listeners to shapes and their connectors. 
     */
    private void attachShapeListeners(ShapeCollection shapes) {
        ShapeContainer context = getContext().getCanvas();
    
        for (int i = 0; i < shapes.size(); i++) {
            ShapeProperties shape = shapes.get(i);
            // The set keeps a shape that is reached through several groups or rules from being
            // registered more than once.
            if (!listenedShapes.contains(shape)) {
                shape.addListener(this);
                listenedShapes.add(shape);
            }

            if (shape instanceof GroupShape) {
                attachShapeListeners(((GroupShape) shape).getChildren());
            }

            // if shape isn't a connector, add listeners to the shapes connected by its rules
            if (!ShapeChecks.isConnector(shape.getShapeType())) {
                Rule[] rules = ConnectorUtil.getRules(shape);
                for (int j = 0; j < rules.length; j++) {
                    // A rule whose connector id has no shape in the canvas is skipped.
                    ShapeProperties rec = context.getShapeById(rules[j].getConnector());
                    if (rec != null && !listenedShapes.contains(rec)) {
                        rec.addListener(this);
                        listenedShapes.add(rec);
                    }
                }
            }
        }
    }

    /**
     * Begin recording changes of a single shape
     */
    public void recordShape(ShapeProperties shape) {
        ShapeCollection temp = new ShapeCollection();
        temp.add(shape);
        beginRecording(temp);
    }

    /**
     * Stop listening and clean up, adding a selection edit.
     */
    public void endRecording() {
        IShapeList shapeList = getContext().getCanvas().getShapeList();
        // This runs before compoundEdit.end() and needs a current edit, so it fails after
        // commitEdit. Because it is added last, CompoundEdit undoes it first, restoring the base
        // selection before the other edits are undone, and redoes it last. It does not raise
        // editCount.
        compoundEdit.addEdit(
            new SelectionUndoEdit(this, 
                                  baseShapeList, 
                                  shapeList.getSelectedShapes()));

        // The base list may hold shapes not in listenedShapes, so it is detached separately.
        for (int i = 0; i < baseShapeList.size(); i++) {
            baseShapeList.get(i).removeListener(this);
        }
        Iterator it = listenedShapes.iterator();
        while (it.hasNext()) {
            ((ShapeProperties) it.next()).removeListener(this);
        }
        listenedShapes.clear();
        
        shapeList.removeShapeListener(this);
        getContext().getCanvas().getRules().removeListener(this);
        baseShapeList = null;
        // Once ended, recordEdit rejects further edits until beginRecording creates a new one.
        compoundEdit.end();
    }

    /**
     * Detach shapes from this recorder and end the current edit
     */
    public void detachShapeListeners(ShapeCollection shapes) {
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).removeListener(this);
        }
        // The shapes stay in listenedShapes, so a later endRecording still removes their
        // listeners.
        compoundEdit.end();
    }

    /**
     * Detach a shape from this recorder and end the current edit
     */
    public void detachShapeListener(ShapeProperties shape) {
        shape.removeListener(this);
        compoundEdit.end();
    }

    /**
     * Post the compound edit if anything was recorded, then reset.
     */
    public void commitEdit() {
        // Posts only if recordEdit accepted something. A change that touched only the selection is
        // never posted.
        if (0 != editCount) {
            postEdit(compoundEdit);
        }
        // With compoundEdit null, the listener callbacks below return early until recording begins
        // again.
        compoundEdit = null;
        editCount = 0;
    }

    /**
     * @return the current compound edit.
     */
    public CompoundEdit getCompoundEdit() {
        return compoundEdit;
    }

    /**
     * Shape property changed
     */
    public void propertyChanged(final DrawingModelEvent evt) {
        // Keys that are not undoable are ignored even while recording.
        if (evt.getKey().isUndoable()) {
            if (compoundEdit == null) {
                return;
            }
            recordEdit(createEdit((ShapeProperties) evt.getSource(), evt.getKey(), evt.getValue()));
        }
    }

    /**
     * Z-order change
     */
    public void onShapeChanged(final ShapeEvent change) {
        if (compoundEdit == null) {
            return;
        }
        recordEdit(createZOrderEdit(change));
    }

    /**
     * Shape rule (or "connector") changed
     */
    public void ruleChanged(RuleBase oldRule, RuleBase newRule) {
        if (compoundEdit == null) {
            return;
        }
        recordEdit(new ConnectorUndoEdit(this,
                                         oldRule,
                                         newRule,
                                         getContext().getCanvas().getRules()));
    }

}
