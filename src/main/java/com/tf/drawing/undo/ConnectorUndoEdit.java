package com.tf.drawing.undo;

import com.tf.drawing.ConnectorList;
import com.tf.drawing.RuleBase;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoable edit for connector changes
 */
public class ConnectorUndoEdit extends AbstractUndoableEdit {
    
    /** Rule re-added on undo */
    private RuleBase beforeConnector;

    /** Rule removed on undo */
    private RuleBase afterConnector;

    /** List holding the rules */
    private ConnectorList connectorHandler;
    
    /** Reference to the parent object */
    private final ShapeUndoRecorder owner;
    
    /**
     * Connector undo object
     */
    public ConnectorUndoEdit(ShapeUndoRecorder owner,
                             RuleBase beforeConnector,
                             RuleBase afterConnector,
                             ConnectorList connectorHandler) {
        super();
        this.owner = owner;
        this.beforeConnector = beforeConnector;
        this.afterConnector = afterConnector;
        this.connectorHandler = connectorHandler;
    }
    
    /**
     * Undo a connector change
     */
    public void undo() {
        // super.undo throws when the edit cannot be undone, so the rule list stays unchanged on a
        // repeated undo.
        super.undo();
        // Swap back
        if (afterConnector != null) {
            connectorHandler.removeRule(afterConnector);
        }
        if (beforeConnector != null) {
            connectorHandler.addRule(beforeConnector);
        }
    }
    
    /**
     * Redo a connector change
     */
    public void redo() {
        // This mirrors undo with the roles swapped: drop the old rule, then add the new one.
        super.redo();
        if (beforeConnector != null) {
            connectorHandler.removeRule(beforeConnector);
        }
        if (afterConnector != null) {
            connectorHandler.addRule(afterConnector);
        }
    }

}
