package com.tf.drawing.ui;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import com.tf.drawing.action.NudgeKeyBindings;

/**
 * The shared input map that binds the arrow and delete keys to drawing action keys.
 */
public class ArrowKeyInputMap extends InputMap {
    
    public static final String[] ARROW_KEY_NAMES = new String[] {
        "UP", "LEFT", "DOWN", "RIGHT", "DELETE"
    };
    
    private static ArrowKeyInputMap instance;
    
    protected ArrowKeyInputMap() {
        KeyStroke key;
        String name;
        
        for (int i = 0; i < NudgeKeyBindings.KEY_NAMES.length; i++) {
            key = KeyStroke.getKeyStroke(ARROW_KEY_NAMES[i]);
            name = NudgeKeyBindings.getKeyName(i);
            put(key, name);
        }
    }
    
    public static ArrowKeyInputMap getInstance() {
        if (instance == null) {
            instance = new ArrowKeyInputMap();
        }
        return instance;
    }
    
    /**
     * Installs the shared input map to the specified component.
     */
    public static void install(JComponent component) {
        component.setInputMap(JComponent.WHEN_FOCUSED, getInstance());
    }
}
