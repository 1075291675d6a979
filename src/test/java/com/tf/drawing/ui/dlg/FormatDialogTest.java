/*
 * Opens the Format dialog through the pane's format-object action on chosen shapes, then checks
 * what its tabs show and what OK, Preview, Cancel and undo leave on the shapes. setUp forces the
 * UK locale so lengths show in centimetres, and builds a bare DrawingPane with a rectangle, a line
 * and a text box at fixed bounds in twips (1440 shows as 2.54 cm). tearDown restores the locale
 * and disposes any Format dialog left open. Because the dialog is modal, open fires the action
 * with invokeLater and polls from the test thread, while every later interaction goes through edt.
 * Spin fields are committed by firing focus-lost on their text field's listeners.
 */
package com.tf.drawing.ui.dlg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.drawing.ActionCommands;
import com.tf.drawing.BlipProperties;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.action.ActionNames;
import com.tf.drawing.ui.StyleComboBox;

/** The Format dialog as the editor opens it (its FORMATOBJECT action) on the selected shapes. */
class FormatDialogTest {
    /**
     * Captured when the test instance is created and restored in tearDown, so the locale changes
     * made by setUp and by the inches check do not leak out.
     */
    private final Locale locale = Locale.getDefault();
    private DrawingPane pane;
    private ShapeProperties rect, line, text;

    @BeforeEach
    void setUp() throws Throwable {
        Locale.setDefault(Locale.UK);                                // centimetres
        edt(() -> {
            pane = new DrawingPane();
            // 2880 by 1440 twips, which the size tab shows as 5.08 cm wide and 2.54 cm high.
            rect = add(1, new Rectangle(1440, 1440, 2880, 1440));
            line = add(20, new Rectangle(1440, 4320, 2880, 1440));
            text = add(202, new Rectangle(5760, 1440, 2880, 2880));
        });
    }

    @AfterEach
    void tearDown() throws Throwable {
        Locale.setDefault(locale);
        edt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof FormatDialog)
                    w.dispose();
        });
    }

    private ShapeProperties add(int type, Rectangle bounds) {
        ShapeProperties s = pane.getCanvas().createShape(type, false, false);
        s.setAnchor(new ShapeAnchor(bounds));
        pane.getCanvas().getShapeList().add(s);
        return s;
    }

    interface Body {
        void run() throws Exception;
    }

    /**
     * The body's exceptions are wrapped in RuntimeException inside the lambda, and invokeAndWait
     * wraps whatever escapes in InvocationTargetException. Rethrowing the cause lets assertion
     * errors surface as themselves, while checked exceptions arrive still inside the
     * RuntimeException.
     */
    private static void edt(Body body) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** selects the shapes, runs the editor's action and waits for the (modal) dialog */
    private FormatDialog open(ShapeProperties... shapes) throws Throwable {
        edt(() -> {
            // Clears the whole current selection first, so only the given shapes end up selected.
            pane.getCanvas().getShapeList().getSelectedShapes().setSelected(false);
            for (ShapeProperties s : shapes)
                s.setSelected(true);
        });
        // invokeLater rather than invokeAndWait, because the modal dialog keeps the action from
        // returning until it closes; waiting for it here would hang.
        SwingUtilities.invokeLater(() -> pane.getActionMap().get(ActionNames.FORMAT_OBJECT_ACTION)
                .actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "")));
        // Polls up to 200 times with 25 ms sleeps, about five seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof FormatDialog && w.isVisible())
                    return (FormatDialog) w;
            Thread.sleep(25);
        }
        throw new AssertionError("the Format dialog did not open");
    }

    private static TFSpinControl spin(FormatTabPanel tab, String id) {
        return (TFSpinControl) tab.getControl(id);
    }

    /** types into a spin field and leaves it */
    private static void type(TFSpinControl spin, String value) {
        // No real focus change is needed: calling the focus-lost listeners directly is what makes
        // the control take the typed text.
        spin.textField.setText(value);
        for (FocusListener l : spin.textField.getFocusListeners())
            l.focusLost(new FocusEvent(spin.textField, FocusEvent.FOCUS_LOST));
    }

    private static void press(FormatDialog d, String button) throws Throwable {
        // Builds the button id from the suffix OK, CANCEL or PREVIEW, and clicks it on the event
        // thread.
        edt(() -> ((JButton) d.getControl("IDC_DLG_FORMAT_BUTTON_" + button)).doClick());
    }

    private static void pick(StyleComboBox combo, int index) {
        // Picks through the popup's buttons, the way a user would, rather than setting the combo's
        // index directly.
        combo.getPopupMenu().getButton(index).doClick();
    }

    private void undo() throws Throwable {
        edt(() -> pane.getActionMap().get("undo").actionPerformed(null));
    }

    @Test
    void titleAndTabsFollowTheSelection() throws Throwable {
        FormatDialog d = open(rect);
        assertEquals("Format AutoShape", d.getTitle());
        assertEquals("2.54 cm", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEHEIGHT").textField.getText());
        assertEquals("5.08 cm", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEWIDTH").textField.getText());
        press(d, "CANCEL");
        d = open(text);
        assertEquals("Format Text Box", d.getTitle());
        press(d, "CANCEL");
        d = open(rect, text);
        assertEquals("Format Object", d.getTitle());
        assertEquals("", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEHEIGHT").textField.getText());   // differ
        // Both shapes are 2880 wide, so the width still shows while the differing heights leave
        // that field empty.
        assertEquals("5.08 cm", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEWIDTH").textField.getText());
        assertEquals("0.75 pt", spin(d.getColorLinePanel(), "IDC_DLG_FORMAT_LINEWEIGHT").textField.getText());
        press(d, "CANCEL");
    }

    @Test
    void colorsAndLinesTabSetsFillLineAndArrows() throws Throwable {
        FormatDialog d = open(rect, line);
        FormatColorLinePane tab = (FormatColorLinePane) d.getColorLinePanel();
        edt(() -> {
            tab.getFillColorChooser().findItem(Color.black).doClick();
            // 40 % transparency is stored as opacity 0.6.
            type(spin(tab, "IDC_DLG_FORMAT_FILLTRANSPARENCY_SPIN"), "40");
            tab.getLineColorChooser().findItem(Color.white).doClick();
            pick((StyleComboBox) tab.getControl("IDC_DLG_FORMAT_LINEDASHED"), 3);
            type(spin(tab, "IDC_DLG_FORMAT_LINEWEIGHT"), "3");
            pick((StyleComboBox) tab.getControl("IDC_DLG_FORMAT_ARROWBEGINSTYLE"), 1);
            pick((StyleComboBox) tab.getControl("IDC_DLG_FORMAT_ARROWENDSTYLE"), 2);
            pick((StyleComboBox) tab.getControl("IDC_DLG_FORMAT_ARROWENDSIZE"), 8);
        });
        press(d, "OK");
        assertEquals(Color.black, rect.getFillFormat().getForeColor().toColor(rect));
        assertEquals(0.6, rect.getFillFormat().getOpacity(), 1e-9);
        LineFormat lf = line.getLineFormat();
        assertEquals(Color.white, lf.getForeColor().toColor(line));
        assertEquals(3.0, lf.getLineWeight());
        // The combo index is not the stored value: dash index 3 stores 6, end style index 2 stores
        // 5, and end size index 8 stores width 2 and length 2.
        assertEquals(6, lf.getDashStyle());
        // The weight applies to every selected shape, the rectangle included.
        assertEquals(3.0, rect.getLineFormat().getLineWeight());
        assertEquals(1, lf.getBeginArrowStyle());
        assertEquals(5, lf.getEndArrowStyle());
        assertEquals(2, lf.getEndArrowWidth());
        assertEquals(2, lf.getEndArrowLength());
        assertEquals(0, rect.getLineFormat().getEndArrowStyle());    // a rectangle takes no arrows
        d = open(line);                                              // the tab shows what was set
        assertEquals(3, ((StyleComboBox) d.getColorLinePanel().getControl("IDC_DLG_FORMAT_LINEDASHED")).getSelectedIndex());
        assertEquals(8, ((StyleComboBox) d.getColorLinePanel().getControl("IDC_DLG_FORMAT_ARROWENDSIZE")).getSelectedIndex());
        press(d, "CANCEL");
    }

    @Test
    void sizeTabSetsScaleLockAndRotation() throws Throwable {
        FormatDialog d = open(rect);
        FormatTabPanel tab = d.getSizePanel();
        edt(() -> {
            ((TFCheckBox) tab.getControl("IDC_DLG_FORMAT_SCALECHECK_LOCKRATIO")).doClick();
            type(spin(tab, "IDC_DLG_FORMAT_SCALEWIDTH"), "200");    // the locked height follows
            type(spin(tab, "IDC_DLG_FORMAT_SIZEROTATION"), "30");
        });
        // With the ratio locked, doubling the width doubles the shown height from 2.54 cm to 5.08
        // cm before OK is pressed.
        assertEquals("5.08 cm", spin(tab, "IDC_DLG_FORMAT_SIZEHEIGHT").textField.getText());
        press(d, "OK");
        // 2880 by 1440 scaled by 200 % gives 5760 by 2880, with the top-left corner kept.
        assertEquals(new Rectangle(1440, 1440, 5760, 2880), pane.getShapeBounds(rect));
        assertEquals(30.0, rect.getRotation());
        assertTrue(rect.isLockAspectRatio());
        FormatDialog d2 = open(rect);
        edt(() -> type(spin(d2.getSizePanel(), "IDC_DLG_FORMAT_SIZEHEIGHT"), "1"));
        press(d2, "OK");
        // 1 cm is 1440 / 2.54 = 566.9 twips, stored as 566, and the lock still on from before
        // keeps the 2:1 ratio, so the width is 1132.
        assertEquals(new Rectangle(1440, 1440, 1132, 566), pane.getShapeBounds(rect));  // 1 cm, locked ratio
        Locale.setDefault(Locale.US);                                // inches
        // Under the US locale, the line's 2880 twips show as 2 inches.
        d = open(line);
        assertEquals("2 in", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEWIDTH").textField.getText());
        press(d, "CANCEL");
    }

    @Test
    void textBoxTabSetsMarginsAnchorWrapAndFit() throws Throwable {
        FormatDialog d = open(text);
        JTabbedPane tabs = d.getTabbedPane();
        assertTrue(tabs.isEnabledAt(tabs.indexOfComponent(d.getTextBoxPanel())));
        FormatTabPanel tab = d.getTextBoxPanel();
        edt(() -> {
            type(spin(tab, "IDC_DLG_FORMAT_MARGINLEFT"), "1");
            TFSpinControl right = spin(tab, "IDC_DLG_FORMAT_MARGINRIGHT");
            type(right, right.textField.getText());                 // tabbed through: 0.25 cm stays 144 twips
            ((JComboBox) tab.getControl("IDC_DLG_FORMAT_TEXTANCHOR")).setSelectedIndex(1);
            ((TFCheckBox) tab.getControl("IDC_DLG_FORMAT_TEXTCHECK_WRAP")).doClick();
            ((TFCheckBox) tab.getControl("IDC_DLG_FORMAT_TEXTCHECK_RESIZE")).doClick();
        });
        press(d, "OK");
        TextPropertySet tp = text.getTextProperties();
        // The Insets order is top, left, bottom, right: the left margin of 1 cm becomes 566 twips,
        // and the others keep their 72 and 144.
        assertEquals(new Insets(72, 566, 72, 144), tp.getMargin());  // only the left one changed
        assertEquals(1, tp.getAnchorType());
        assertEquals(2, tp.getWrapMode());
        assertTrue(tp.isFitTextToShape());
    }

    @Test
    void pictureTabSetsCropColorBrightnessAndContrast(@TempDir Path dir) throws Throwable {
        final File file = dir.resolve("p.png").toFile();
        // The first 20 of the 80 columns get one colour and the other 60 another; the probe below,
        // at three quarters of the width, falls in the second band.
        BufferedImage png = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 80 * 60; i++)
            png.setRGB(i % 80, i / 80, i % 80 < 20 ? 0xDC1E1E : 0x1E3CDC);
        ImageIO.write(png, "png", file);
        edt(new Body() {
            public void run() {
                pane.setSize(800, 600);
                ActionCommands.insertPicture(pane, file, true, true);        // as Insert Picture From File
            }
        });
        // The picture is the fourth shape in the list, after the three that setUp added.
        final ShapeProperties picture = pane.getCanvas().getShapeList().get(3);
        final FormatDialog d = open(picture);
        assertEquals("Format Picture", d.getTitle());
        assertSame(d.getPicturePanel(), d.getTabbedPane().getSelectedComponent());
        final FormatTabPanel tab = d.getPicturePanel();
        final JComboBox color = (JComboBox) tab.getControl("IDC_DLG_FORMAT_IMAGECOLORCOMBO");
        edt(new Body() {
            public void run() {
                type(spin(tab, "IDC_DLG_FORMAT_CROPLEFT"), "0.5");
                color.setSelectedIndex(1);
                type(spin(tab, "IDC_DLG_FORMAT_IMAGEBRIGHTSPIN"), "70");
                type(spin(tab, "IDC_DLG_FORMAT_IMAGECONTRASTSPIN"), "80");
            }
        });
        press(d, "OK");
        BlipProperties blip = picture.getBlipProperty();
        // 80 px at 96 dpi is 80 / 96 in, which is 1200 twips, and 0.5 cm is 283 twips, so the crop
        // is the fraction 283 / 1200.
        assertEquals(283 / 1200.0, blip.getCropBounds().getLeft(), 1e-9);  // 0.5 cm of the 80 pixels at 96 dpi
        assertEquals(1.0, blip.getCropBounds().getRight());
        assertTrue(blip.getGrayscale());
        assertEquals(0.2, blip.getBrightness(), 1e-9);                       // Office's 50 % is 0, 100 % is 0.5
        assertEquals(2.5, blip.getContrast(), 1e-9);                         // 50 % is 1, 80 % is 50 / 20
        BufferedImage canvas = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Rectangle r = pane.toScreenRect(pane.getShapeBounds(picture));
        pane.paint(canvas.createGraphics());
        assertEquals(0x777777, canvas.getRGB(r.x + r.width * 3 / 4, r.y + r.height / 2) & 0xFFFFFF);  // blue band: contrast, brightness, grey
        final FormatDialog d2 = open(picture);                               // the tab shows what was set
        assertEquals("0.5 cm", spin(d2.getPicturePanel(), "IDC_DLG_FORMAT_CROPLEFT").textField.getText());
        assertEquals(1, ((JComboBox) d2.getPicturePanel().getControl("IDC_DLG_FORMAT_IMAGECOLORCOMBO")).getSelectedIndex());
        assertEquals("80 %", spin(d2.getPicturePanel(), "IDC_DLG_FORMAT_IMAGECONTRASTSPIN").textField.getText());
        edt(new Body() {
            public void run() {
                ((JButton) d2.getPicturePanel().getControl("IDC_DLG_FORMAT_PICTUREBUTTTON_RESET")).doClick();
            }
        });
        press(d2, "OK");
        assertEquals(0.0, picture.getBlipProperty().getCropBounds().getLeft());
        assertFalse(picture.getBlipProperty().getGrayscale());
        assertEquals(0.0, picture.getBlipProperty().getBrightness());
        assertEquals(1.0, picture.getBlipProperty().getContrast());
    }

    @Test
    void okIsOneUndoPreviewKeepsOpenCancelReverts() throws Throwable {
        FormatDialog d = open(rect);
        edt(() -> type(spin(d.getColorLinePanel(), "IDC_DLG_FORMAT_LINEWEIGHT"), "3"));
        // Preview applies the weight but leaves the dialog open; Cancel then brings the weight
        // back to 0.75.
        press(d, "PREVIEW");
        assertTrue(d.isVisible());
        assertEquals(3.0, rect.getLineFormat().getLineWeight());
        press(d, "CANCEL");
        assertEquals(0.75, rect.getLineFormat().getLineWeight());
        FormatDialog d2 = open(rect);
        edt(() -> type(spin(d2.getColorLinePanel(), "IDC_DLG_FORMAT_LINEWEIGHT"), "3"));
        press(d2, "PREVIEW");
        // 5.08 cm is 2880 twips, double the rectangle's original height of 1440.
        edt(() -> type(spin(d2.getSizePanel(), "IDC_DLG_FORMAT_SIZEHEIGHT"), "5.08"));
        press(d2, "OK");
        assertFalse(d2.isVisible());
        assertEquals(3.0, rect.getLineFormat().getLineWeight());
        assertEquals(2880, pane.getShapeBounds(rect).height);
        // A single undo reverts both the weight shown by Preview and the height set at OK, so the
        // whole dialog session counts as one step.
        undo();
        assertEquals(0.75, rect.getLineFormat().getLineWeight());
        assertEquals(1440, pane.getShapeBounds(rect).height);
    }

    @Test
    void emptyOrNonNumericValuesAreRefused() throws Throwable {
        FormatDialog d = open(text);
        edt(() -> {
            // Each refused entry leaves the old value in place, so the bounds and the default
            // margins of 72 and 144 come through OK unchanged.
            type(spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEHEIGHT"), "");
            type(spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEWIDTH"), "abc");
            type(spin(d.getTextBoxPanel(), "IDC_DLG_FORMAT_MARGINLEFT"), "x");
        });
        assertEquals("5.08 cm", spin(d.getSizePanel(), "IDC_DLG_FORMAT_SIZEWIDTH").textField.getText());
        press(d, "OK");
        assertEquals(new Rectangle(5760, 1440, 2880, 2880), pane.getShapeBounds(text));
        assertEquals(new Insets(72, 144, 72, 144), text.getTextProperties().getMargin());
    }
}
