package com.tf.drawing;

import com.tf.common.util.ResourceLoader;
import com.tf.drawing.util.ColorUtil;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Holds the drawing resource bundle in a static field that is loaded on first use.
 */
public class DrawingResources {
	static ResourceLoader bundle;

    /** Loads a resource bundle for the (@link com.tf.drawing} package */
    public static final void loadBundle() {
        try {
            // Looked up for the default locale through ColorUtil's class loader, so the bundle
            // must be visible to that loader.
            bundle = ResourceLoader.getBundle("com.tf.drawing.resources.DrawingResource", Locale.getDefault(),
            		ColorUtil.class.getClassLoader());
            
            if (com.tf.common.debug.DebugFlags.DEBUG)
                System.out.println("resource bundle "+bundle.getClass().getName());
        } catch (MissingResourceException mre) { 
        	mre.printStackTrace();
        }
    }

    /** Gets the (@link com.tf.drawing} resource string for the specified key */
    public static final String getString(String key) {
        if (bundle == null)
            loadBundle();
        
        return bundle.getString(key);
    }
}
