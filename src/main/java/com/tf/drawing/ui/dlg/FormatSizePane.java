/*
 * Builds and drives the size tab of the format dialog: height and width spinners, rotation, height
 * and width scale percentages and a lock-aspect-ratio check. refresh reads the current selection
 * into the controls, showing a value only when every selected shape agrees and blanking the
 * spinner otherwise. Edits reach the pane through SizeRotationListener and ScaleListener via the
 * static accessors at the bottom, which record an entered size in the size field or mark a
 * dimension as scaled, and store a marker under BOUNDS_SIZE_KEY. applyProperties later turns that
 * state into a per-shape Dimension: either the entered absolute size or the shape's own size times
 * the scale percentage.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.UnitConstants;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.SpinControlUtil;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SpinnerNumberModel;

/**
 * "Size" tab of the format dialog: dimensions, rotation and scale.
 */
public class FormatSizePane extends FormatTabPanel implements FormatDialogConstants {


    /**
     * Smallest width or height, in internal units, that setDimension accepts; smaller entries are
     * raised to it, so 0 or a negative converted value becomes 4.
     */
    private static final int MIN_SIZE = 4;
    private TFSpinControl heightSpin;
    private TFSpinControl widthSpin;
    private TFSpinControl rotationSpin;
    private JButton resetButton;
    private TFSpinControl scaleHeightSpin;
    private TFSpinControl scaleWidthSpin;
    private TFCheckBox lockRatioCheck;
    /**
     * True when every selected shape had the same height at the last reload; set by updateHeight
     * and read by the listeners through isHeightUniform.
     */
    private boolean heightUniform;
    private boolean widthUniform;
    /**
     * Set by the listeners when a scale spinner is edited; applyProperties then scales each shape
     * by the percentage instead of using the entered absolute size. Both flags are reset to false
     * on every refresh.
     */
    private boolean heightScaled;
    private boolean widthScaled;
    /**
     * Width and height entered by the user, in internal units; Integer.MIN_VALUE in either field
     * means nothing was entered for that dimension. refresh resets both to this sentinel and only
     * setDimension replaces them.
     */
    private Dimension size;


    public FormatSizePane( FormatDialog dialog ) {
        super( dialog );
    }

    /**
     * Binding must follow the layout load and precede configuration and listener setup, because
     * both later steps dereference the bound fields.
     */
    protected void buildTab() {
        loadLayout("com/tf/drawing/resources/FormatSizePane.ui", "com.tf.drawing.resources.DrawingDlgResource", getClass().getClassLoader());
        bindControls();
        configureSpinners();
        attachListeners();
    }

    private void bindControls() {
        heightSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_SIZEHEIGHT");
        widthSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_SIZEWIDTH");
        rotationSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_SIZEROTATION");
        resetButton = ( JButton )getControl("IDC_DLG_FORMAT_SIZEBUTTON_RESET");
        scaleHeightSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_SCALEHEIGHT");
        scaleWidthSpin = ( TFSpinControl )getControl("IDC_DLG_FORMAT_SCALEWIDTH");
        lockRatioCheck = ( TFCheckBox )getControl("IDC_DLG_FORMAT_SCALECHECK_LOCKRATIO");
    }

    /**
     * Height and width start in centimetres with a 0.1 step and are switched to the drawing's unit
     * on each refresh; rotation allows -3600 to 3600 and each scale spinner 0 to 10675 percent.
     */
    private void configureSpinners() {
        SpinnerNumberModel heightModel = new SpinnerNumberModel( 0.0, 0.0,
                5963.92, 0.1 );
        SpinnerNumberModel widthModel = new SpinnerNumberModel( 0.0, 0.0,
                5963.92, 0.1 );
        SpinnerNumberModel rotationModel = new SpinnerNumberModel( 0, -360 * 10,
                360 * 10, 1 );
        SpinnerNumberModel scaleHeightModel = new SpinnerNumberModel( 0, 0,
                10675, 1 );
        SpinnerNumberModel scaleWidthModel = new SpinnerNumberModel( 0, 0,
                10675, 1 );

        SpinControlUtil.setUnitType( heightSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( heightSpin, heightModel );
        SpinControlUtil.setUnitType( widthSpin,
                UnitConstants.UNIT_CM, false );
        SpinControlUtil.setModel( widthSpin, widthModel );
        SpinControlUtil.setUnitType( rotationSpin,
                UnitConstants.UNIT_DEGREE, true );
        SpinControlUtil.setModel( rotationSpin, rotationModel );
        SpinControlUtil.setUnitType( scaleHeightSpin,
                UnitConstants.UNIT_PERCENT, true );
        SpinControlUtil.setModel( scaleHeightSpin, scaleHeightModel );
        SpinControlUtil.setUnitType( scaleWidthSpin,
                UnitConstants.UNIT_PERCENT, true );
        SpinControlUtil.setModel( scaleWidthSpin, scaleWidthModel );

        // remove reset button
        resetButton.getParent().remove( resetButton );
    }

    /**
     * One SizeRotationListener instance is shared by height, width and rotation, and one
     * ScaleListener instance by both scale spinners and the lock check.
     */
    private void attachListeners() {
        SizeRotationListener sizeRotationListener = new SizeRotationListener(this, null);
        ScaleListener scaleListener = new ScaleListener(this, null);
        heightSpin.addValueListener( sizeRotationListener );
        widthSpin.addValueListener( sizeRotationListener );
        rotationSpin.addValueListener( sizeRotationListener );
        scaleHeightSpin.addValueListener( scaleListener );
        scaleWidthSpin.addValueListener( scaleListener );
        lockRatioCheck.addActionListener( scaleListener );
    }

    /**
     * Returns the inner text fields of the spinners rather than the spin controls themselves,
     * followed by the lock check.
     */
    public List getFocusableComponents() {
        List list = new ArrayList();
        list.add( heightSpin.textField );
        list.add( widthSpin.textField );
        list.add( rotationSpin.textField );
        list.add( scaleHeightSpin.textField );
        list.add( scaleWidthSpin.textField );
        list.add( lockRatioCheck );
        return list;
    }

    /**
     * Reloads the controls of this tab from the current selection.
     */
    public void refresh() {
        // Without a dialog there is no selection to read, so the controls are left as they are.
        if (getDialog()==null) {
            return;
        }
        heightUniform = true;
        widthUniform = true;
        heightScaled = false;
        widthScaled = false;
        // Both dimensions start at the sentinel, so updateHeight and updateWidth measure the
        // selection and the scale spinners fall back to 100 percent.
        size = new Dimension( Integer.MIN_VALUE, Integer.MIN_VALUE );
        // storeEnabled is cleared while the controls are repopulated and set back once every
        // update step has run.
        storeEnabled = false;
        // Enabled state runs first because it may blank the size and scale spinners for fit-text
        // shapes, and the later isBlank checks in updateHeight, updateWidth and the scale updates
        // keep such spinners blank.
        updateEnabledState();
        updateSpinnerUnits();
        updateSizeFields();
        updateLockState();
        storeEnabled = true;
    }

    /**
     * Adjust the unit of the height and width spinners to match the drawing
     * unit.
     */
    private void updateSpinnerUnits() {
        // Only height and width follow the drawing unit; rotation and the scale spinners keep
        // their degree and percent units.
        int units = getSettings().getUnitType();
        SpinControlUtil.setUnit( heightSpin, units );
        SpinControlUtil.setUnit( widthSpin, units );
    }

    /**
     * update size fields from current selection
     */
    private void updateSizeFields() {
        ShapeCollection selection = getDialog().getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        updateHeight();
        updateWidth();
        updateRotation();
    }

    /**
     * update state of the lock aspect ratio check and the Scale height/width
     * fields
     */
    private void updateLockState() {
        ShapeCollection selection = getDialog().getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        updateScaleHeight();
        updateScaleWidth();
        // The check is tri-state: 0 when the first shape does not lock its ratio and none differ,
        // 1 when all lock it, 2 when the selection is mixed, detected at the first shape that
        // differs from the first one.
        boolean lockRatioCheckState = selection.get( 0 ).isLockAspectRatio();
        int lockRatioCheckRawState = lockRatioCheckState ? 1 : 0;
        for (int i = 1;i < selection.size();i++) {
            ShapeProperties shapeAttrib = selection.get( i );
            if (shapeAttrib.isLockAspectRatio() != lockRatioCheckState) {
                lockRatioCheckRawState = 2;
                break;
            }
        }
        lockRatioCheck.setState( lockRatioCheckRawState );
    }

    /**
     * Update the enabled state of the size and rotation spinners.
     */
    private void updateEnabledState() {
        ShapeCollection selection = getDialog().getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        // Each flag becomes true if at least one selected shape has the property, so a single
        // fit-text shape blanks the size and scale spinners for the whole selection.
        boolean fitTextToShape = false;
        boolean rotatable = false;
        boolean connectorAutoRouting = false;
        for (int i = 0;i < selection.size();i++) {
            ShapeProperties shapeAttrib = selection.get( i );
            TextPropertySet textProps = shapeAttrib.getTextProperties();
            if (textProps != null) {
                if (textProps.isFitTextToShape()) fitTextToShape = true;
            }
            if (shapeAttrib.isRotateOK()) {
                rotatable = true;
            }
            if (ShapeChecks.isConnector( shapeAttrib.getShapeType() )) {
                if (ConnectorUtil.isAutoRouting( shapeAttrib )) connectorAutoRouting = true;
            }

            // nothing more to learn once all three flags are set
            if (fitTextToShape && rotatable && connectorAutoRouting) {
                break;
            }
        }
        heightSpin.setBlank( fitTextToShape );
        widthSpin.setBlank( fitTextToShape );
        scaleHeightSpin.setBlank( fitTextToShape );
        scaleWidthSpin.setBlank( fitTextToShape );

        // Rotation needs at least one rotatable shape and no auto-routing connector; any
        // auto-routing connector in the selection disables every size, scale and lock control.
        rotationSpin.setEnabled( rotatable && !connectorAutoRouting );
        heightSpin.setEnabled( !connectorAutoRouting );
        widthSpin.setEnabled( !connectorAutoRouting );
        scaleHeightSpin.setEnabled( !connectorAutoRouting );
        scaleWidthSpin.setEnabled( !connectorAutoRouting );
        lockRatioCheck.setEnabled( !connectorAutoRouting );
    }

    /**
     * Shows the height of the selection only if it's the same for each object.
     */
    private void updateHeight() {
        // Integer.MIN_VALUE means no height was entered, so the common height of the selection is
        // measured; with mixed heights the local value stays at the sentinel and the spinner is
        // blanked below.
        int height = (int)size.getHeight();
        CanvasView view;
        ShapeCollection selection;

        if (height==Integer.MIN_VALUE) {
            view = getView();
            selection = getDialog().getSelectedObjects();
            if (selection==null || selection.size()<1) {
                return;
            }
            ShapeProperties shapeAttrib = selection.get( 0 );
            int first = view.getShapeBounds( shapeAttrib ).height;
            boolean uniform = true;
            for (int i = 1;i < selection.size();i++) {
                shapeAttrib = selection.get( i );
                if (view.getShapeBounds( shapeAttrib ).height != first) {
                    uniform = false;
                    break;
                }
            }
            if (uniform) {
                height = first;
                heightUniform = true;
            }
            else {
                heightUniform = false;
            }
        }
        // A spinner already blank stays blank even when a height is known, which keeps fit-text
        // selections from showing a size; otherwise internal units are converted to the display
        // unit.
        if (height<0 || heightSpin.isBlank()) {
            heightSpin.setBlank( true );
        }
        else {
            double converted = getSettings().toDisplayUnits( height );
            heightSpin.setValue( converted );
        }
    }

    /**
     * Shows the width of the selection only if it's the same for each object.
     */
    private void updateWidth() {
        // Same logic as updateHeight applied to the bounds' width: two shapes 120 and 130 wide
        // leave width at the sentinel and the spinner blank.
        int width = ( int )size.getWidth();
        CanvasView view;
        ShapeCollection selection;

        if (width==Integer.MIN_VALUE) {
            view = getView();
            selection = getDialog().getSelectedObjects();
            if (selection==null || selection.size()<1) {
                return;
            }
            ShapeProperties shapeAttrib = selection.get( 0 );
            int first = view.getShapeBounds( shapeAttrib ).width;
            boolean uniform = true;
            for (int i = 1;i < selection.size();i++) {
                shapeAttrib = selection.get( i );
                if (view.getShapeBounds( shapeAttrib ).width != first) {
                    uniform = false;
                    break;
                }
            }
            if (uniform) {
                width = first;
                widthUniform = true;
            }
            else {
                widthUniform = false;
            }
        }
        if (width<0 || widthSpin.isBlank()) {
            widthSpin.setBlank( true );
        }
        else {
            double converted = getSettings().toDisplayUnits( width );
            widthSpin.setValue( converted );
        }
    }

    /**
     * Shows the rotation of the selection only if it's the same for each object. ( degrees )
     */
    private void updateRotation() {

        ShapeCollection selection = getDialog().getSelectedObjects();
        if (selection==null || selection.size()<1) {
            return;
        }
        // Rotations are compared after getRotation's flip correction, so two shapes both at 30
        // degrees, one of them flipped horizontally, count as different and blank the spinner.
        boolean uniform = true;
        double first = getRotation( selection.get( 0 ) );
        for (int i = 1;i < selection.size();i++) {
            ShapeProperties shapeAttrib = selection.get( i );
            if (first != getRotation( shapeAttrib )) {
                uniform = false;
                break;
            }
        }
        // normalize to 0-360 and round to the nearest degree.
        if (uniform) {
            // Adding 3600 keeps the remainder non-negative for rotations down to -3600: -90
            // becomes 3510 % 360 = 270.
            int rotation = ( int )Math.round( ( first + 3600 ) % 360 );
            rotationSpin.setValue( rotation );
        }
        else {
            rotationSpin.setBlank( true );
        }
    }

    /**
     * Shows the height scale of the selection.
     */
    private void updateScaleHeight() {

        // Without an entered height the scale shows 100 percent unless fit-text handling blanked
        // it. With one, the percentage is relative to the first selected shape: an entered 200
        // against a first shape 100 high shows 200.
        int height = (int)size.getHeight();
        if (height==Integer.MIN_VALUE) {
            if (!scaleHeightSpin.isBlank()) {
                scaleHeightSpin.setValue( 100 );
            }
            return;
        }
        // the scale is computed against the first selected shape
        ShapeProperties shapeAttrib = getDialog().getSelectedObjects().get( 0 );
        int shapeHeight = getView().getShapeBounds( shapeAttrib ).height;
        scaleHeightSpin.setValue( (double)( height*100 )/shapeHeight );

    }

    /**
     * Shows the width scale of the selection.
     */
    private void updateScaleWidth() {
        // Mirrors updateScaleHeight for width, again measured against the first selected shape
        // only.
        int width = (int)size.getWidth();
        if (width==Integer.MIN_VALUE) {
            if (!scaleWidthSpin.isBlank()) {
                scaleWidthSpin.setValue( 100 );
            }
            return;
        }
        ShapeProperties shapeAttrib = getDialog().getSelectedObjects().get( 0 );
        int shapeWidth = getView().getShapeBounds( shapeAttrib ).width;
        scaleWidthSpin.setValue( (double)( width*100 )/shapeWidth );
    }

    /**
     * return rotation of shape according to flips. The flips are kept
     * separate from the rotation; this neutralizes any effect the flip has on
     * the rotation of the shape.
     */
    private double getRotation( ShapeProperties attrib ) {
        // Exactly one flip reverses the rotation direction, so the sign is inverted; both flips or
        // none leave it unchanged. A rotation of 30 with only a horizontal flip returns -30, which
        // updateRotation shows as 330.
        double rotation = attrib.getRotation();
        if (attrib.isFlipH() ^ attrib.isFlipV()) {
            rotation *= -1;
        }
        return rotation;
    }

    /**
     * Stores the height entered in the height spinner.
     */
    private void commitHeight() {
        // Index 1 selects height in setDimension.
        setDimensionFromUnits( 1, heightSpin.getValue() );
    }

    /**
     * Stores the width entered in the width spinner.
     */
    private void commitWidth() {
        setDimensionFromUnits( 0, widthSpin.getValue() );
    }

    /**
     * @param dimension
     *            - 0 for width, 1 for height
     * @param units
     *            value in the current unit type
     */
    private void setDimensionFromUnits( int dimension, double units ) {
        // Converts the spinner value from the display unit into internal units before it is
        // clamped and stored.
        setDimension( dimension, getSettings().toInternalUnits( units ) );
    }

    /**
     * @param dimension
     *            - 0 for width, 1 for height
     * @param value
     *            size, enforced minimum
     */
    private void setDimension( int dimension, int value ) {
        // Values below MIN_SIZE are clamped rather than rejected; an index other than 0 or 1
        // changes nothing but still stores the marker.
        if (value < MIN_SIZE) {
            value = MIN_SIZE;
        }

        switch (dimension) {
            case 0:
                size.width = value;
                break;
            case 1:
                size.height = value;
                break;
            default:
                break;
        }

        // Records that a size was entered so that something is stored under BOUNDS_SIZE_KEY.
        ensureSizeStored();
    }

    /**
     * Ensure that bounds are in the attrib store.
     */
    private void ensureSizeStored() {
        // The stored value is only a marker; applyProperties checks the hashtable for this key and
        // puts the real Dimension for each shape under it.
        if (getProperty( FormatDialogConstants.BOUNDS_SIZE_KEY )== null) {
            putProperty( FormatDialogConstants.BOUNDS_SIZE_KEY, new Object() );
        }
    }

    /**
     * @return true if the lock aspect ratio is checked
     */
    private boolean isLockRatio() {
        // Only the fully checked state counts; the mixed state 2 is treated as unlocked.
        return lockRatioCheck.getState()==1;
    }

    /**
     * size is put into the hashtable under the key BOUNDS_SIZE_KEY
     */
    public void applyProperties( ShapeProperties shapeProp, Hashtable hashtable ) {
        // Without a BOUNDS_SIZE_KEY entry no size change is pending, so the shape's bounds are
        // left alone.
        if (hashtable.get( FormatDialogConstants.BOUNDS_SIZE_KEY )==null || size==null) {
            return;
        }

        CanvasView view = getView();
        // This local size starts as the shape's current bounds and shadows the field, which is why
        // the entered values are read through FormatSizePane.this.size.
        Dimension size = new Dimension( view.getShapeBounds( shapeProp ).width, view
                .getShapeBounds( shapeProp ).height );

        int newHeight = Integer.MIN_VALUE;
        int newWidth = Integer.MIN_VALUE;
        // A scale edit takes precedence over an entered size: with a shape 150 high and 50 in the
        // scale spinner the new height is 150*50/100 = 75, truncated toward zero. A dimension with
        // neither keeps the shape's current value.
        if (heightScaled) {
            newHeight = ( int )( view.getShapeBounds( shapeProp ).height*FormatSizePane.this.scaleHeightSpin
                    .getValue()/100 );
        }
        else if (FormatSizePane.this.size.height!=Integer.MIN_VALUE) {
            newHeight = FormatSizePane.this.size.height;
        }

        if (widthScaled) {
            newWidth = ( int )( view.getShapeBounds( shapeProp ).width*FormatSizePane.this.scaleWidthSpin
                    .getValue()/100 );
        }
        else if (FormatSizePane.this.size.width!=Integer.MIN_VALUE) {
            newWidth = FormatSizePane.this.size.width;
        }

        if (newHeight!=Integer.MIN_VALUE) {
            size.height = newHeight;
        }
        if (newWidth!=Integer.MIN_VALUE) {
            size.width = newWidth;
        }
        // Overwrites the marker with this shape's computed size.
        hashtable.put( FormatDialogConstants.BOUNDS_SIZE_KEY, size );
    }

    // access for the listeners SizeRotationListener and ScaleListener
    static TFSpinControl getHeightSpin( FormatSizePane p ) { return p.heightSpin; }
    static TFSpinControl getWidthSpin( FormatSizePane p ) { return p.widthSpin; }
    static TFSpinControl getRotationSpin( FormatSizePane p ) { return p.rotationSpin; }
    static TFSpinControl getScaleHeightSpin( FormatSizePane p ) { return p.scaleHeightSpin; }
    static TFSpinControl getScaleWidthSpin( FormatSizePane p ) { return p.scaleWidthSpin; }
    static TFCheckBox getLockRatioCheck( FormatSizePane p ) { return p.lockRatioCheck; }
    static boolean isHeightUniform( FormatSizePane p ) { return p.heightUniform; }
    static boolean isWidthUniform( FormatSizePane p ) { return p.widthUniform; }
    /**
     * The listeners set the scaled flags here; only applyProperties reads them and refresh clears
     * them.
     */
    static void setHeightScaled( FormatSizePane p, boolean b ) { p.heightScaled = b; }
    static void setWidthScaled( FormatSizePane p, boolean b ) { p.widthScaled = b; }
    static void invokeCommitHeight( FormatSizePane p ) { p.commitHeight(); }
    static void invokeCommitWidth( FormatSizePane p ) { p.commitWidth(); }
    static void invokeUpdateHeight( FormatSizePane p ) { p.updateHeight(); }
    static void invokeUpdateWidth( FormatSizePane p ) { p.updateWidth(); }
    static void invokeUpdateScaleHeight( FormatSizePane p ) { p.updateScaleHeight(); }
    static void invokeUpdateScaleWidth( FormatSizePane p ) { p.updateScaleWidth(); }
    static boolean invokeIsLockRatio( FormatSizePane p ) { return p.isLockRatio(); }
    /**
     * Lets a listener store a size already in internal units, bypassing the display-unit
     * conversion done by commitHeight and commitWidth.
     */
    static void invokeSetDimension( FormatSizePane p, int dimension, int value ) { p.setDimension( dimension, value ); }
    static void invokeEnsureSizeStored( FormatSizePane p ) { p.ensureSizeStored(); }

}
