/*
 * Starts the tool bar on its own with DrawToolBar.main, over a NullDrawingContext and no canvas.
 * It checks that every control fits inside the frame's content pane, that clicking every enabled
 * button raises nothing, and that the seven shape menus carry their names. A second test builds a
 * DrawToolBar directly and checks that its four style buttons start disabled. Each body runs in
 * one invokeAndWait, so a failed assertion arrives wrapped in InvocationTargetException.
 */
package com.tf.drawing.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFFrame;

/**
 * The toolbar's own start, DrawToolBar.main: the toolbar over a NullDrawingContext, with no canvas.
 */
class ToolBarStartTest {

    /** clicks every enabled button that a user reaches in the container, its menus and its popups */
    private static void clickAll(Container c) {
        // A JMenu keeps its items in its popup menu rather than as children, so they are read
        // through getMenuComponents.
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component child = children[i];
            // "More Colors..." opens a modal colour dialog
            if (!child.isEnabled() || child instanceof AbstractButton && "More Colors...".equals(((AbstractButton) child).getText())) {
                continue;
            }
            // Style and colour popups are not part of the component tree, so they are walked
            // explicitly, before the button that owns them is clicked.
            if (child instanceof StyleButton) {
                clickAll(((StyleButton) child).getPopupMenu());
            } else if (child instanceof TFColorChooser) {
                clickAll(((TFColorChooser) child).getPopupMenu());
            }
            // A JMenu itself is not clicked; its items are reached by the recursion below.
            // doClick(0) skips the pressed-state pause.
            if (child instanceof AbstractButton && !(child instanceof JMenu)) {
                ((AbstractButton) child).doClick(0);
            }
            if (child instanceof Container) {
                clickAll((Container) child);
            }
        }
    }

    @Test
    void everyControlFitsTheFrameAndActsHarmlesslyOrIsDisabled() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DrawToolBar.main(new String[0]);
                TFFrame frame = null;
                Frame[] frames = Frame.getFrames();
                for (int i = 0; i < frames.length; i++) {
                    // The frame is chosen by title, and the last match wins. With no match, frame
                    // stays null and getContentPane throws.
                    if (frames[i].isShowing() && "ToolBar Test".equals(frames[i].getTitle())) {
                        frame = (TFFrame) frames[i];
                    }
                }
                Container content = frame.getContentPane();
                // Assumes the tool bar is the first child of the content pane; otherwise the cast
                // fails.
                DrawToolBar bar = (DrawToolBar) content.getComponent(0);
                Component[] controls = bar.getComponents();
                for (int i = 0; i < controls.length; i++) {
                    // Each top-level control's right edge must lie within the content width; the
                    // message names the control that overflows.
                    assertTrue(controls[i].getX() + controls[i].getWidth() <= content.getWidth(), controls[i].toString());
                }
                clickAll(bar);

                // Names and menus are parallel arrays, paired by index.
                String[] names = { "Basic Shapes", "Lines", "Block Arrows", "Flowchart", "Stars and Banners", "Callouts", "Connectors" };
                JMenu[] menus = { bar.getBasicShapesMenu(), bar.getLineShapesMenu(), bar.getBlockArrowsMenu(), bar.getFlowchartMenu(),
                        bar.getStarsMenu(), bar.getCalloutsMenu(), bar.getConnectorsMenu() };
                for (int i = 0; i < names.length; i++) {
                    assertEquals(names[i], menus[i].getText());
                }
                frame.dispose();
            }
        });
    }

    @Test
    void styleButtonsOfDisabledActionsAreDisabled() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Only the tool bar's direct children are counted, and there must be exactly four
                // StyleButtons, each disabled.
                Component[] controls = new DrawToolBar(new NullDrawingContext(null), false).getComponents();
                int styleButtons = 0;
                for (int i = 0; i < controls.length; i++) {
                    if (controls[i] instanceof StyleButton) {
                        styleButtons++;
                        assertFalse(controls[i].isEnabled());
                    }
                }
                assertEquals(4, styleButtons);
            }
        });
    }
}
