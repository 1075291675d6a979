// Stand-in for com.tf.common.dlgs.ResourceDialog of the maker's shared library: a JDialog whose controls are built
// from a layout file on the class path and whose texts come from a resource bundle. DialogPanel uses the same loader.
//
// Layout file format (.ui, UTF-8, read with ClassLoader.getResourceAsStream(path)): one control per line, fields
// separated by blanks; empty lines and lines starting with # are skipped.
//     kind  id  parent  x  y  w  h  [textKey]
//   kind    label (JLabel) | button (JButton) | check (TFCheckBox) | spin (TFSpinControl) | combo (JComboBox)
//           | slider (JSlider 0..100) | color (TFXColorChooser) | tabs (JTabbedPane) | panel (JPanel)
//           | or a fully qualified class name with a public no-arg constructor, e.g. com.tf.drawing.ui.StyleComboBox
//   id      the name getControl(id) finds the control by; - for none
//   parent  id of an earlier panel or tabs line; - for the dialog's content pane (or the DialogPanel itself)
//   x y w h cell and span in the parent's GridBagLayout (every panel and the root use one); ignored under tabs
//   textKey optional bundle key: text of a label/button/check, titled border of a panel, tab title under tabs
// Example:
//     panel   IDC_FILLPANEL             -             0 0 2 1  IDS_DLG_FORMAT_GROUP_FILL
//     label   -                         IDC_FILLPANEL 0 0 1 1  IDS_DLG_FORMAT_LABEL_COLOR
//     color   IDC_DLG_FORMAT_FILLCOLOR  IDC_FILLPANEL 1 0 1 1
// Labels keep their size; tabs fill both ways and take the extra height; other controls fill the cell's width.
package com.tf.common.dlgs;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.ResourceLoader;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

public class ResourceDialog extends JDialog {
    private final Map controls = new HashMap();
    private ResourceLoader texts;

    public ResourceDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public void loadUI(String uiPath, String bundleName, ClassLoader loader) {
        texts = ResourceLoader.getBundle(bundleName, LocaleManager.getLocale(), loader);
        buildLayout(getContentPane(), uiPath, texts, loader, controls);
    }

    public Component getControl(String id) {
        return (Component) controls.get(id);
    }

    public String getString(String key) {
        return texts.getString(key);
    }

    /** Sizes the dialog to its contents (tabs may have been added since loadUI) each time it is shown. */
    public void setVisible(boolean visible) {
        if (visible) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    static void buildLayout(Container root, String uiPath, ResourceLoader texts, ClassLoader loader,
            Map controls) {
        InputStream in = loader.getResourceAsStream(uiPath);
        if (in == null) {
            throw new MissingResourceException("no layout file " + uiPath, ResourceDialog.class.getName(), uiPath);
        }
        root.setLayout(new GridBagLayout());
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null;) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\s+");
                String text = f.length > 7 ? texts.getString(f[7]) : null;
                Component c = create(f[0], text, loader);
                Container parent = f[2].equals("-") ? root : (Container) controls.get(f[2]);
                if (parent instanceof JTabbedPane) {
                    ((JTabbedPane) parent).addTab(text, c);
                } else {
                    boolean label = c instanceof JLabel, tabs = c instanceof JTabbedPane;
                    parent.add(c, new GridBagConstraints(Integer.parseInt(f[3]), Integer.parseInt(f[4]),
                            Integer.parseInt(f[5]), Integer.parseInt(f[6]), label ? 0 : 1, tabs ? 1 : 0,
                            GridBagConstraints.WEST, label ? GridBagConstraints.NONE
                                    : tabs ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL,
                            new Insets(2, 4, 2, 4), 0, 0));
                }
                if (!f[1].equals("-")) {
                    controls.put(f[1], c);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Component create(String kind, String text, ClassLoader loader) {
        switch (kind) {
            case "label": return new JLabel(text);
            case "button": return new JButton(text);
            case "check": return new TFCheckBox(text);
            case "spin": return new TFSpinControl();
            case "combo": return new JComboBox();
            case "slider": return new JSlider();
            case "color": return new TFXColorChooser(43, 1, 1, false);
            case "tabs": return new JTabbedPane();
            case "panel":
                JPanel panel = new JPanel(new GridBagLayout());
                if (text != null) {
                    panel.setBorder(BorderFactory.createTitledBorder(text));
                }
                return panel;
            default:
                try {
                    return (Component) Class.forName(kind, true, loader).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("unknown control kind " + kind, e);
                }
        }
    }
}
