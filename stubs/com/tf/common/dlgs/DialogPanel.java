// Stand-in for com.tf.common.dlgs.DialogPanel of the maker's shared library: a JPanel whose controls are built from
// a layout file (format: see ResourceDialog) and whose texts come from a resource bundle.
package com.tf.common.dlgs;

import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.ResourceLoader;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class DialogPanel extends JPanel {
    private final Map controls = new HashMap();
    private ResourceLoader texts;

    public void loadLayout(String uiPath, String bundleName, ClassLoader loader) {
        texts = ResourceLoader.getBundle(bundleName, LocaleManager.getLocale(), loader);
        ResourceDialog.buildLayout(this, uiPath, texts, loader, controls);
    }

    public Component getControl(String id) {
        return (Component) controls.get(id);
    }

    public String getString(String key) {
        return texts.getString(key);
    }
}
