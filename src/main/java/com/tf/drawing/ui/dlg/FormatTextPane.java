/*
 * Builds and drives the text tab of the format dialog: a vertical anchor combo, four margin
 * spinners and wrap and fit-text checks, whose panels can be removed with hidePanels. refresh
 * reads the selection into the controls, blanking a spinner or showing a mixed state where the
 * selected shapes disagree, and keeps the agreed margins in the margins field with
 * Integer.MIN_VALUE for sides that differ. TextOptionListener and MarginListener reach the
 * controls and that field through the static accessors at the bottom. applyProperties merges the
 * stored margins into each shape's own margins and turns fit-text off whenever a size change is
 * also pending.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.UnitConstants;
import com.tf.drawing.util.SpinControlUtil;

import java.awt.Container;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

public class FormatTextPane extends FormatTabPanel implements FormatDialogConstants {

    /**
     * Margin written by ensureTextBounds; applyProperties replaces it with a margin built per
     * shape.
     */
    private static final Insets ZERO_MARGINS = new Insets( 0, 0, 0, 0 );
    /** flag specifying that the vertical anchor panel should be shown */
    public static final int FLAG_ANCHOR = 0x1;
    /** flag specifying that the margins panel should be shown */
    public static final int FLAG_MARGINS = 0x2;
    /** flag specifying that the wrap and shrink text checks should be shown */
    public static final int FLAG_CHECKS = 0x4;
    /** flag specifying that all the panels should be shown */
    public static final int FLAG_ALL = FLAG_ANCHOR | FLAG_MARGINS | FLAG_CHECKS;
    // ========
    // comps
    // ========
    private JComboBox anchorCombo;
    private TFSpinControl leftSpin;
    private TFSpinControl topSpin;
    private TFSpinControl rightSpin;
    private TFSpinControl bottomSpin;
    private TFCheckBox wrapCheck;
    private TFCheckBox resizeCheck;
    // ========
    // panels that can be hidden
    // ========
    private JPanel anchorPanel;
    private JPanel checkPanel;
    private JPanel marginPanel;
    // ========
    // data stored temporarily
    // ========
    private Insets margins;

    public FormatTextPane(FormatDialog dialog) {
        super(dialog);
    }

    /**
     * Controls must be bound before they are configured and listened to, since both later steps
     * dereference the bound fields.
     */
    protected void buildTab() {
        loadLayout("com/tf/drawing/resources/FormatTextPane.ui", "com.tf.drawing.resources.DrawingDlgResource", getClass().getClassLoader());
        bindControls();
        configureControls();
        attachListeners();

    }

    private void bindControls() {
        anchorCombo = ( JComboBox )getControl("IDC_DLG_FORMAT_TEXTANCHOR");
        leftSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_MARGINLEFT");
        topSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_MARGINTOP");
        rightSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_MARGINRIGHT");
        bottomSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_MARGINBOTTOM");
        wrapCheck = ( TFCheckBox )getControl("IDC_DLG_FORMAT_TEXTCHECK_WRAP");
        resizeCheck = ( TFCheckBox )getControl("IDC_DLG_FORMAT_TEXTCHECK_RESIZE");
        // panels
        anchorPanel = ( JPanel )getControl("IDC_DLG_FORMAT_PANEL_TEXTANCHOR");
        checkPanel = ( JPanel )getControl("IDC_DLG_FORMAT_PANEL_TEXTCHECK");
        marginPanel = ( JPanel )getControl("IDC_DLG_FORMAT_PANEL_TEXTMARGIN");
    }

    /**
     * The six anchor entries are ordered so that updateAnchorAndChecks can select a shape's anchor
     * type directly as the combo index. Margin spinners start in centimetres from 0 to 55.88 with
     * a 0.1 step and are switched to the drawing unit on refresh.
     */
    private void configureControls() {
        // combo box options
        Vector items = new Vector();
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_TOP") );
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_MIDDLE") );
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_BOTTOM") );
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_TOPCENTERED") );
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_MIDDLECENTERED") );
        items.add( getString("IDS_DLG_FORMAT_TEXTANCHOR_ITEM_BOTTOMCENTERED") );
        anchorCombo.setModel( new DefaultComboBoxModel( items ) );
        // margins
        SpinnerNumberModel leftModel = new SpinnerNumberModel( 0.0, 0.0,
                55.88, 0.1 );
        SpinnerNumberModel topModel = new SpinnerNumberModel( 0.0, 0.0,
                55.88, 0.1 );
        SpinnerNumberModel rightModel = new SpinnerNumberModel( 0.0, 0.0,
                55.88, 0.1 );
        SpinnerNumberModel bottomModel = new SpinnerNumberModel( 0.0, 0.0,
                55.88, 0.1 );
        SpinControlUtil.setUnitType( leftSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( leftSpin, leftModel );
        SpinControlUtil.setUnitType( topSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( topSpin, topModel );
        SpinControlUtil.setUnitType( rightSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( rightSpin, rightModel );
        SpinControlUtil.setUnitType( bottomSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( bottomSpin, bottomModel );
    }

    private void attachListeners() {
        // The combo and both checks share one TextOptionListener; all four margin spinners share
        // one MarginListener.
        TextOptionListener optionListener = new TextOptionListener(this, null);
        MarginListener marginListener = new MarginListener(this, null);

        anchorCombo.addItemListener( optionListener );
        wrapCheck.addActionListener( optionListener );
        resizeCheck.addActionListener( optionListener );
        leftSpin.addValueListener( marginListener );
        topSpin.addValueListener( marginListener );
        rightSpin.addValueListener( marginListener );
        bottomSpin.addValueListener( marginListener );
    }

    /**
     * Returns the spinners' inner text fields rather than the spin controls, with the combo first
     * and the checks last.
     */
    public List getFocusableComponents() {
        List list = new ArrayList();
        list.add( anchorCombo );
        list.add( leftSpin.textField );
        list.add( topSpin.textField );
        list.add( rightSpin.textField );
        list.add( bottomSpin.textField );
        list.add( wrapCheck );
        list.add( resizeCheck );
        return list;
    }

    /**
     * get the shape's states that concern this tab and refresh the states of its
     * components.
     */
    public void refresh() {
        // With no dialog there is no selection, so nothing is reloaded.
        if (getDialog()==null) {
            return;
        }
        // init data stores
        margins = new Insets( Integer.MIN_VALUE, Integer.MIN_VALUE,
                Integer.MIN_VALUE, Integer.MIN_VALUE );
        // reset state variable and update
        storeEnabled = false;
        // Units are set before updateMargins converts the stored margins, so the values appear in
        // the current drawing unit.
        updateMarginUnits();
        updateAnchorAndChecks();
        updateMargins();
        // done
        storeEnabled = true;
    }

    /**
     * Adjust the unit of the margin spinners to match the drawing unit.
     */
    private void updateMarginUnits() {
        int units = getSettings().getUnitType();
        SpinControlUtil.setUnit( leftSpin, units );
        SpinControlUtil.setUnit( topSpin, units );
        SpinControlUtil.setUnit( rightSpin, units );
        SpinControlUtil.setUnit( bottomSpin, units );
    }

    /**
     * Returns without touching the controls when the selection is empty or the first shape has no
     * text properties.
     */
    private void updateAnchorAndChecks() {
        ShapeCollection selection = dialog.getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        TextPropertySet textProps = selection.get( 0 ).getTextProperties();

        if (textProps==null) {
            return;
        }

        // test if all shapes have the same settings as the first
        int anchor = textProps.getAnchorType();
        // Wrap counts as checked for any wrap mode other than 2. Each value starts from the first
        // shape; a disagreeing shape turns the anchor to -1 and a check to the mixed state 2, and
        // a check stays at 2 because later values of 0 or 1 never equal it.
        int wrap = textProps.getWrapMode()!=2 ? 1 : 0;
        int resize = textProps.isFitTextToShape() ? 1 : 0;
        for (int i = 1;i < selection.size();i++) {
            textProps = selection.get( i ).getTextProperties();
            // Shapes without text properties are skipped, so they neither match nor break
            // agreement.
            if (textProps==null) {
                System.err.println( "bounds of shape is null" );
                continue;
            }
            int anch = textProps.getAnchorType();
            int wrapStyl = textProps.getWrapMode()!=2 ? 1 : 0;
            int resiz = textProps.isFitTextToShape() ? 1 : 0;

            if (anch!=anchor) {
                anchor = -1;
            }
            if (wrapStyl!=wrap) {
                wrap = 2;
            }
            if (resiz!=resize) {
                resize = 2;
            }
        }

        // if the selection anchor is one we do not support, just leave the
        // combo box blank
        if (anchor>=anchorCombo.getModel().getSize()) {
            // An anchor type of 6 or more has no combo entry; index -1 leaves the combo with no
            // selection.
            anchor = -1;
        }
        anchorCombo.setSelectedIndex( anchor );
        wrapCheck.setState( wrap );
        resizeCheck.setState( resize );
    }

    /**
     * update all the margin fields
     */
    private void updateMargins() {
        ShapeCollection selection = dialog.getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        TextPropertySet firstProps = selection.get( 0 ).getTextProperties();
        if (firstProps==null) {
            return;
        }
        // Each side starts from the first shape's margin and becomes Integer.MIN_VALUE once
        // another shape differs on that side: left margins 10, 10 and 12 make the left side the
        // sentinel while matching sides keep their value.
        Insets first = firstProps.getMargin();
        margins.left = first.left;
        margins.top = first.top;
        margins.right = first.right;
        margins.bottom = first.bottom;
        for (int i = 1;i < selection.size();i++) {
            ShapeProperties shape = selection.get( i );
            TextPropertySet textProps = shape.getTextProperties();
            if (textProps==null) {
                continue;
            }
            Insets m = textProps.getMargin();
            if (m.left!=first.left) {
                margins.left = Integer.MIN_VALUE;
            }
            if (m.top!=first.top) {
                margins.top = Integer.MIN_VALUE;
            }
            if (m.right!=first.right) {
                margins.right = Integer.MIN_VALUE;
            }
            if (m.bottom!=first.bottom) {
                margins.bottom = Integer.MIN_VALUE;
            }
        }
        // Each side is shown or blanked on its own, so a mixed left margin does not blank the
        // others.
        updateLeftMargin();
        updateTopMargin();
        updateRightMargin();
        updateBottomMargin();
    }

    private void updateLeftMargin() {
        // The sentinel blanks the spinner; otherwise the internal value is converted to display
        // units. The other three sides follow the same rule.
        if (margins.left==Integer.MIN_VALUE) {
            leftSpin.setBlank( true );
        }
        else {
            double margin = getSettings().toDisplayUnits( margins.left );
            leftSpin.setValue( margin );
        }
    }

    private void updateTopMargin() {
        if (margins.top==Integer.MIN_VALUE) {
            topSpin.setBlank( true );
        }
        else {
            double margin = getSettings().toDisplayUnits( margins.top );
            topSpin.setValue( margin );
        }
    }

    private void updateRightMargin() {
        if (margins.right==Integer.MIN_VALUE) {
            rightSpin.setBlank( true );
        }
        else {
            double margin = getSettings().toDisplayUnits( margins.right );
            rightSpin.setValue( margin );
        }
    }

    private void updateBottomMargin() {
        if (margins.bottom==Integer.MIN_VALUE) {
            bottomSpin.setBlank( true );
        }
        else {
            double margin = getSettings().toDisplayUnits( margins.bottom );
            bottomSpin.setValue( margin );
        }
    }

    /**
     * ensure that text attribs are in the attrib store.
     */
    private void ensureTextBounds() {
        // Reuses a text set already in the store so its other edits are kept, or starts a partial
        // one.
        TextPropertySet textProps = ( TextPropertySet )getProperty( ShapeProperties.TEXT_PROPERTIES );
        if (textProps==null) {
            textProps = new TextPropertySet();
            textProps.setPartial( true );
        }
        // The zero margin is not applied as written: when the hashtable's set reports MARGIN as
        // set, applyProperties replaces it with a margin built from each shape's own margin and
        // the stored sides.
        textProps.setMargin( ZERO_MARGINS );
        putProperty( ShapeProperties.TEXT_PROPERTIES, textProps );
    }

    /**
     * Puts the text properties edited on this tab into the hashtable.
     */
    public void applyProperties( ShapeProperties shapeProperties, Hashtable hashtable ) {
        // build the margins from our stored values and the shape's current
        // margins
        TextPropertySet textProps = ( TextPropertySet )hashtable.get( ShapeProperties.TEXT_PROPERTIES );
        if (textProps!=null) {
            // Works on a duplicate of the hashtable's set; the result is put back under the same
            // key at the end.
            textProps = ( TextPropertySet )textProps.duplicate();
        }

        if (textProps!=null && textProps.isSet(TextPropertySet.MARGIN)) {
            // Starts from a clone of the shape's own margin and overrides only sides that held a
            // common value: a stored left of 100 with the other sides at the sentinel turns a
            // margin of left 10, top 20 into left 100, top 20.
            Insets m = (Insets)shapeProperties.getTextProperties().getMargin().clone();
            if (margins.left!=Integer.MIN_VALUE) {
                m.left = margins.left;
            }
            if (margins.top!=Integer.MIN_VALUE) {
                m.top = margins.top;
            }
            if (margins.right!=Integer.MIN_VALUE) {
                m.right = margins.right;
            }
            if (margins.bottom!=Integer.MIN_VALUE) {
                m.bottom = margins.bottom;
            }
            textProps.setMargin( m );
        }
        // A pending size change from the size tab switches fit-text-to-shape off, creating a
        // partial set if no text set was edited, so the applied set carries fit-text off whenever
        // BOUNDS_SIZE_KEY is present.
        if (hashtable.get( FormatDialogConstants.BOUNDS_SIZE_KEY )!=null) {
            if (textProps==null) {
                textProps = new TextPropertySet();
                textProps.setPartial( true );
            }
            textProps.setFitTextToShape( false );
        }

        // The hashtable is left unchanged when neither a margin edit nor a size change produced a
        // text set.
        if (textProps!=null) {
            hashtable.put( ShapeProperties.TEXT_PROPERTIES, textProps );
        }
    }

    // ------------------------------------
    // methods for hiding panels
    // ------------------------------------
    /**
     * keep only the panels specified by the flags and remove the others. Note
     * that all panels are shown by default.
     */
    public void hidePanels( int flags ) {
        // A panel is removed when its bit is clear: flags FLAG_MARGINS (0x2) removes the anchor
        // and check panels, FLAG_ALL removes none. A panel already detached is skipped, and no
        // shown code adds a removed panel back.
        if ((flags&FormatTextPane.FLAG_ANCHOR)==0 && anchorPanel!=null) {
            Container parent = anchorPanel.getParent();
            if (parent!=null) {
                parent.remove( anchorPanel );
            }
        }
        if ((flags&FormatTextPane.FLAG_CHECKS)==0 && checkPanel!=null) {
            Container parent = checkPanel.getParent();
            if (parent!=null) {
                parent.remove( checkPanel );
            }
        }
        if ((flags&FormatTextPane.FLAG_MARGINS)==0 && marginPanel!=null) {
            Container parent = marginPanel.getParent();
            if (parent!=null) {
                parent.remove( marginPanel );
            }
        }
    }

    /**
     * when set, only the margins panel is kept.
     */
    public void keepOnlyMarginPanel( boolean marginsOnly ) {
        // Passing false leaves the panels as they are; it does not restore removed ones.
        if (marginsOnly) {
            hidePanels( FormatTextPane.FLAG_MARGINS );
        }
    }

    public TFCheckBox getWrapCheck() {
        return wrapCheck;
    }

    public TFCheckBox getResizeCheck() {
        return resizeCheck;
    }

    // access for the listeners TextOptionListener and MarginListener
    static JComboBox getAnchorCombo( FormatTextPane p ) { return p.anchorCombo; }
    static TFSpinControl getLeftSpin( FormatTextPane p ) { return p.leftSpin; }
    static TFSpinControl getTopSpin( FormatTextPane p ) { return p.topSpin; }
    static TFSpinControl getRightSpin( FormatTextPane p ) { return p.rightSpin; }
    static TFSpinControl getBottomSpin( FormatTextPane p ) { return p.bottomSpin; }
    /**
     * Returns the field itself, not a copy, so changes made through it are what applyProperties
     * merges.
     */
    static Insets getMargins( FormatTextPane p ) { return p.margins; }
    static TFCheckBox getWrapCheck( FormatTextPane p ) { return p.wrapCheck; }
    static TFCheckBox getResizeCheck( FormatTextPane p ) { return p.resizeCheck; }
    /**
     * Lets the listeners place the text set carrying the margin marker into the store.
     */
    static void invokeEnsureTextBounds( FormatTextPane p ) { p.ensureTextBounds(); }
}
