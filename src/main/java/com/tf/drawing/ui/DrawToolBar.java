/*
 * Builds a horizontal drawing toolbar whose Draw menu items and tool, insert, color and style
 * buttons are made from actions looked up by key in the DrawingContext's action map. The Draw and
 * AutoShapes menus each sit in their own small JMenuBar, and the other controls follow them. One
 * ToolSelectionListener is shared by the toggle buttons, the AutoShapes submenus and the color
 * chooser popups. The field selectedButton records the single pressed tool, and
 * setSelectedButtonState changes a button with that listener detached so the change is not
 * reported back. buildToolBar must create menus and buttons before placing them, because layout,
 * borders and default selection all read those fields, and nothing is built without a context.
 * Package-level static accessors let the listener classes read and change the selection, while
 * updateColorChoosers, resetSelection and updateShadowSettings bring the controls back in line
 * with the current shapes.
 */
package com.tf.drawing.ui;

import com.tf.common.control.TFButton;
import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFFrame;
import com.tf.common.control.TFMenu;
import com.tf.common.control.TFMenuItem;
import com.tf.common.control.TFToggleButton;
import com.tf.common.control.TFToolBar;
import com.tf.common.control.TFUIManager;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.action.ShapeStyleAction;
import com.tf.drawing.ui.dlg.ShadowSettingsMenu;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicMenuBarUI;
import javax.swing.plaf.basic.DefaultMenuLayout;

public class DrawToolBar extends TFToolBar {

    // External References //

    /** The context for the selection this toolbar reflects. */
    private DrawingContext drawingContext;

    /** Should the select tool be selected by default when buttons are reset. */
    private boolean selectByDefault;

    /**
     * Border given to every popup reached from the Draw and AutoShapes menus; it is kept in a
     * field so applyBorder can reuse it while recursing into submenus.
     */
    private Border border;

    /** ItemListener for listening to button selections. */
    protected ToolSelectionListener itemListener = new ToolSelectionListener( this );

    // Buttons //
    private AbstractButton drawMenu;
    private AbstractButton autoShapesMenuButton;

    /**
     * This is the only tool button that also carries a CheckStateListener, and it is the button
     * resetSelection and selectByDefault fall back to.
     */
    private AbstractButton selectButton;
    private AbstractButton lineButton;
    private AbstractButton arrowButton;
    private AbstractButton rectangleButton;
    private AbstractButton ovalButton;
    private AbstractButton textBoxButton;
    private AbstractButton verticalTextBoxButton;
    private AbstractButton wordArtButton;
    private AbstractButton autoShapesButton;
    private AbstractButton clipArtButton;
    private AbstractButton pictureButton;

    private TFColorChooser fillColorChooser;
    private TFColorChooser lineColorChooser;
    private TFColorChooser fontColorChooser;
    /**
     * This chooser is created and set to pop up on top like the other three, but buildToolBar does
     * not add it to the toolbar; callers reach it through getShadowColorChooser.
     */
    private TFColorChooser shadowColorChooser;

    private StyleButton lineStyleButton;
    private StyleButton dashStyleButton;
    private StyleButton arrowStyleButton;
    private StyleButton shadowStyleButton;

    // The currently selected tool button.
    private AbstractButton selectedButton;

    // Dialogs //
    private ShadowSettingsMenu shadowSettingsMenu;

    // Menus //
    private JMenu basicShapesMenu;
    private JMenu lineShapesMenu;
    private JMenu blockArrowsMenu;
    private JMenu flowchartMenu;
    private JMenu starsMenu;
    private JMenu calloutsMenu;
    private JMenu connectorsMenu;

    /**
     * Creates the toolbar.
     * @param drawingContext the drawingContext to which this toolbar corresponds.
     * @param selectByDefault true if the select tool should be set by default.
     */
    public DrawToolBar( DrawingContext drawingContext, boolean selectByDefault ) {
        setDrawingContext( drawingContext );
        setSelectByDefault( selectByDefault );

        // Without a context there is no action map to build from, so the toolbar stays empty until
        // setDrawingContext and rebuild are called.
        if( drawingContext != null ) {
            buildToolBar();
        }
    }

    public void rebuild() {
        // All children are removed and new menus and buttons are created. selectedButton is
        // reassigned only when selectByDefault is true; otherwise it still names a button from the
        // previous build.
        removeAll();
        buildToolBar();
    }

    protected void buildToolBar() {
        // Menus and buttons must exist before the add calls below. createAutoShapesMenu also fills
        // the submenu fields that the get...Menu accessors return.
        createMenus();
        createButtons();

        // Hosting the menu in a JMenuBar makes it a top-level Swing menu, so its popup opens below
        // it when clicked. The bar is transparent and borderless so that only the menu button
        // shows inside the toolbar.
        JMenuBar drawMenuBar = new JMenuBar();
        drawMenuBar.setLayout( new DefaultMenuLayout( drawMenuBar, BoxLayout.X_AXIS ) );
        drawMenuBar.setUI( new BasicMenuBarUI() );
        drawMenuBar.setOpaque( false );
        drawMenuBar.setBorder( null );
        // An alignmentY of 0.5 centers the bar vertically against the other toolbar buttons.
        drawMenuBar.setAlignmentY( 0.5f );
        drawMenuBar.add( drawMenu );

        add( drawMenuBar );

        add( selectButton );
        addSeparator();

        // A second bar with the same setup hosts the AutoShapes menu button.
        JMenuBar mb = new JMenuBar();
        mb.setLayout( new DefaultMenuLayout( mb, BoxLayout.X_AXIS ) );
        mb.setUI( new BasicMenuBarUI() );
        mb.setOpaque( false );
        mb.setBorder( null );
        mb.setAlignmentY( 0.5f );
        mb.add( autoShapesMenuButton );

        add( mb );
        add( lineButton );
        add( arrowButton );
        add( rectangleButton );
        add( ovalButton );
        add( textBoxButton );
        add( clipArtButton );
        add( pictureButton );
        addSeparator();
        add( fillColorChooser );
        add( lineColorChooser );
        add( fontColorChooser );
        add( lineStyleButton );
        add( dashStyleButton );
        add( arrowStyleButton );
        add( shadowStyleButton );

        // This runs after both menus exist so applyBorder can walk their popups. Each build
        // therefore resets the border to a gray line, replacing any border set earlier.
        setMenuBorder( BorderFactory.createLineBorder( Color.gray ) );

        // setSelectedButtonState presses the select button without notifying itemListener and
        // makes it selectedButton.
        if( selectByDefault ) {
            // Select the select button.
            setSelectedButtonState( selectButton, true );
        }

        // All four choosers, including the shadow chooser that is not placed on the toolbar, open
        // their popups on top.
        fillColorChooser.setPopupOnTop( true );
        lineColorChooser.setPopupOnTop( true );
        fontColorChooser.setPopupOnTop( true );
        shadowColorChooser.setPopupOnTop( true );
    }

    private void initColorChoosers() {
        fillColorChooser.setPopupOnTop( true );
        lineColorChooser.setPopupOnTop( true );
        fontColorChooser.setPopupOnTop( true );
        shadowColorChooser.setPopupOnTop( true );
    }

    /**
     * Before buildToolBar has run, the menu fields are null, so applyBorder returns at once and
     * the border is only stored. A null border clears the popup borders.
     */
    public void setMenuBorder( Border border ) {
        this.border = border;
        updateMenuBorders();
    }

    private void updateMenuBorders() {
        applyBorder( drawMenu );
        applyBorder( autoShapesMenuButton );
    }

    /**
     * The method finds the popup behind a JPopupMenu, a JMenu or a PopupButton, sets the shared
     * border on it and recurses into nested submenus. Any other component, including null, is
     * ignored.
     */
    private void applyBorder( final JComponent component ) {
        JPopupMenu menu = null;
        if( component instanceof JPopupMenu ) {
            menu = (JPopupMenu)component;
        } else if( component instanceof JMenu ) {
            menu = ((JMenu)component).getPopupMenu();
        } else if( component instanceof PopupButton ) {
            menu = ((PopupButton)component).getPopupMenu();
        } else {
            return;
        }

        menu.setBorder( border );
        // Only direct children are checked. For example, in the Draw popup the ORDER, NUDGE,
        // ALIGNORDISTRIBUTE and ROTATEORFLIP submenus have their popups bordered in turn, while
        // plain menu items are skipped.
        for( int j = 0; j < menu.getComponentCount(); ++j ) {
            Component comp = menu.getComponent( j );
            if( comp instanceof JPopupMenu ) {
                applyBorder( (JPopupMenu)comp );
            } else if( comp instanceof JMenu ) {
                applyBorder( ((JMenu)comp).getPopupMenu() );
            }
        }
    }

    // Accessors

    /**
     * Returns the drawing context of this toolbar.
     * @return the drawing context of this toolbar.
     */
    public DrawingContext getDrawingContext() {
        return drawingContext;
    }

    /**
     * Sets the drawing context of this toolbar.
     * @param newDrawingContext the new drawing context.
     */
    public void setDrawingContext( DrawingContext newDrawingContext ) {
        // The new context is only stored. Existing controls keep the actions of the earlier
        // context until rebuild is called.
        drawingContext = newDrawingContext;
    }

    /**
     * Checks to see if the select tool is selected by default.
     * @return true if the select tool is selected by default.
     */
    public boolean isSelectByDefault() {
        return selectByDefault;
    }

    /**
     * Sets a boolean controlling whether the select tool should be selected
     * by default.
     * @param newSelectByDefault true if the select tool should be selected
     * by default.
     */
    public void setSelectByDefault( boolean newSelectByDefault ) {
        // buildToolBar and resetSelection read this flag. Changing it does not change which button
        // is currently pressed.
        selectByDefault = newSelectByDefault;
    }

    // Button Creators //

    /**
     * Creates the Draw menu.
     * @return the Draw menu.
     */
    protected AbstractButton createDrawMenu() {
        // The label, action command and mnemonic all come from the resource key "DRAW".
        TFMenu menu = new TFMenu( ShapeResources.getLabel( "DRAW" ) );
        menu.setActionCommand( "DRAW" );
        menu.setMnemonic( ShapeResources.getMnemonic( "DRAW" ) );

        menu.setIcon(new DownArrowIcon());
        menu.setArrowType(1);

        // Each item wraps the context action with the same key, so its text and enabled state
        // follow that action.
        menu.add( createMenuItem( "GROUP" ) );
        menu.add( createMenuItem( "UNGROUP" ) );

        menu.addSeparator();

        JMenu order = createMenu( "ORDER" );
        order.setMnemonic( ShapeResources.getMnemonic( "ORDER" ) );
        order.add( createMenuItem( "BRINGTOFRONT" ) );
        order.add( createMenuItem( "SENDTOBACK" ) );
        order.add( createMenuItem( "BRINGFORWARD" ) );
        order.add( createMenuItem( "SENDBACKWARD" ) );

        menu.add( order );
        menu.addSeparator();

        JMenu nudge = createMenu( "NUDGE" );
        nudge.setMnemonic( ShapeResources.getMnemonic( "NUDGE" ) );
        nudge.add( createMenuItem( "NUDGEUP" ) );
        nudge.add( createMenuItem( "NUDGEDOWN" ) );
        nudge.add( createMenuItem( "NUDGELEFT" ) );
        nudge.add( createMenuItem( "NUDGERIGHT" ) );

        menu.add( nudge );

        JMenu align = createMenu( "ALIGNORDISTRIBUTE" );
        align.setMnemonic( ShapeResources.getMnemonic( "ALIGNORDISTRIBUTE" ) );

        align.add( createMenuItem( "ALIGNLEFT" ) );
        align.add( createMenuItem( "ALIGNCENTER" ) );
        align.add( createMenuItem( "ALIGNRIGHT" ) );
        align.addSeparator();
        align.add( createMenuItem( "ALIGNTOP" ) );
        align.add( createMenuItem( "ALIGNMIDDLE" ) );
        align.add( createMenuItem( "ALIGNBOTTOM" ) );
        align.addSeparator();
        align.add( createMenuItem( "DISTRIBUTEHORIZONTALLY" ) );
        align.add( createMenuItem( "DISTRIBUTEVERTICALLY" ) );
        menu.add( align );

        JMenu rotateOrFlip = createMenu( "ROTATEORFLIP" );
        rotateOrFlip.add( createMenuItem( "ROTATELEFT90" ) );
        rotateOrFlip.add( createMenuItem( "ROTATERIGHT90" ) );
        rotateOrFlip.addSeparator();
        rotateOrFlip.add( createMenuItem( "FLIPHORIZONTAL" ) );
        rotateOrFlip.add( createMenuItem( "FLIPVERTICAL" ) );
        menu.add( rotateOrFlip );
        menu.addSeparator();
        menu.add( createMenuItem( "SETAUTOSHAPEDEFAULTS" ) );
        menu.add( createMenuItem( "FORMATOBJECT" ) );

        return menu;
    }

    /**
     * Creates the Auto Shapes menu.
     * @return the Auto Shapes menu
     */
    protected AbstractButton createAutoShapesMenu() {
        // Unlike the Draw menu, this menu gets no action command.
        TFMenu menuButton = new TFMenu( ShapeResources.getLabel( "AUTOSHAPES" ) );
        menuButton.setMnemonic( ShapeResources.getMnemonic( "AUTOSHAPES" ) );

        menuButton.setArrowType(1);
        menuButton.setIcon(new DownArrowIcon());

        // Each factory submenu receives the shared itemListener, so choosing a shape is reported
        // like a tool button selection. The submenus are kept in fields for the getters.
        lineShapesMenu = ShapeMenuFactory.createLinesMenu( itemListener );
        connectorsMenu = ShapeMenuFactory.createConnectorsMenu( itemListener );
        basicShapesMenu = ShapeMenuFactory.createBasicShapesMenu( itemListener );
        blockArrowsMenu = ShapeMenuFactory.createBlockArrowsMenu( itemListener );
        flowchartMenu = ShapeMenuFactory.createFlowchartMenu( itemListener );
        starsMenu = ShapeMenuFactory.createStarsAndBannersMenu( itemListener );
        calloutsMenu = ShapeMenuFactory.createCalloutsMenu( itemListener );

        // The order added here is the order shown in the popup. These direct children are also the
        // components that setAutoShapesMenuEnabled toggles.
        menuButton.add( lineShapesMenu );
        menuButton.add( connectorsMenu );
        menuButton.add( basicShapesMenu );
        menuButton.add( blockArrowsMenu );
        menuButton.add( flowchartMenu );
        menuButton.add( starsMenu );
        menuButton.add( calloutsMenu );

        return menuButton;
    }

    /**
     * Creates the Draw and Auto Shapes menus.
     */
    protected void createMenus() {
        drawMenu = createDrawMenu();
        autoShapesMenuButton = createAutoShapesMenu();
    }

    /**
     * Creates the toolbars buttons.
     */
    protected void createButtons() {
        // Tool Buttons //
        selectButton = createToggleButton( "SELECT" );
        // The select button gets this listener in addition to the itemListener that
        // createToggleButton attaches.
        selectButton.addItemListener( new CheckStateListener( this ) );

        lineButton = createToggleButton( "LINE" );
        arrowButton = createToggleButton( "ARROW" );
        rectangleButton = createToggleButton( "RECTANGLE" );
        ovalButton = createToggleButton( "OVAL" );
        textBoxButton = createToggleButton( "TEXTBOX" );
        // verticalTextBoxButton and wordArtButton are created here, but buildToolBar does not add
        // them to the toolbar.
        verticalTextBoxButton = createToggleButton( "VERTICALTEXTBOX" );

        // Action buttons are plain buttons, not toggles. They never get itemListener, so they
        // never become selectedButton.
        wordArtButton = createActionButton( "WORDART" );

        clipArtButton = createActionButton( "CLIPART" );
        pictureButton = createActionButton( "PICTURE" );

        // Color Choosers //
        fillColorChooser = createColorChooser( "FILLCOLOR" );
        lineColorChooser = createColorChooser( "LINECOLOR" );
        fontColorChooser = createColorChooser( "FONTCOLOR" );
        shadowColorChooser = createColorChooser( "SHADOWCOLOR" );

        // Style Buttons //
        lineStyleButton = createStyleButton( "LINESTYLE" );
        dashStyleButton = createStyleButton( "DASHSTYLE" );
        arrowStyleButton = createStyleButton( "ARROWSTYLE" );
        shadowStyleButton = createStyleButton( "SHADOWSTYLE" );
    }

    /**
     * Creates a JMenuItem using a specified key.
     * @param key the key for the menu item.
     * @return The JMenuItem that was created.
     */
    protected JMenuItem createMenuItem( String key ) {
        // The key must be in the context's action map. A missing key gives a null action, and the
        // getValue call below then throws a NullPointerException.
        Action action = getDrawingContext().getActionMap().get( key );

        TFMenuItem menuItem = new TFMenuItem( action );
        // A null "DisabledIcon" value leaves Swing to derive a grayed icon from the normal one.
        menuItem.setDisabledIcon( (Icon)action.getValue( "DisabledIcon" ) );

        return menuItem;
    }

    /**
     * Creates a JMenu using a specified key.
     * @param key the key for the menu item.
     * @return The JMenu that was created.
     */
    protected JMenu createMenu( String key ) {
        TFMenu menu = new TFMenu( ShapeResources.getLabel( key ) );

        menu.setMnemonic( ShapeResources.getMnemonic( key ) );

        return menu;
    }

    /**
     * Creates a button based on the supplied key.
     * @param key The key referencing the button.
     * @return the button specified by the supplied key.
     */
    protected AbstractButton createActionButton( String key ) {
        Action action = getDrawingContext().getActionMap().get( key );

        // A tooltip is set only when the action has none. It is stored on the shared action
        // itself, so every component bound to that action sees it.
        if( action.getValue( Action.SHORT_DESCRIPTION ) == null ) {
            action.putValue( Action.SHORT_DESCRIPTION, ShapeResources.getTooltip( key ) );
        }

        TFButton actionButton = new TFButton();
        // Swing buttons read this client property to hide the action's name, so only the icon
        // shows.
        actionButton.putClientProperty( "hideActionText", Boolean.TRUE );

        // Clicking the button does not move keyboard focus onto it.
        actionButton.setRequestFocusEnabled( false );
        actionButton.setAction( action );
        actionButton.setDisabledIcon( (Icon)action.getValue( "DisabledIcon" ) );

        return actionButton;
    }

    /**
     * Creates a toggle button based on the supplied key.
     * @param key The key referencing the button.
     * @return the button specified by the supplied key.
     */
    protected AbstractButton createToggleButton( String key ) {
        Action action = getDrawingContext().getActionMap().get( key );

        TFToggleButton toggleButton = new TFToggleButton();
        toggleButton.putClientProperty( "hideActionText", Boolean.TRUE );
        toggleButton.setRequestFocusEnabled( false );
        toggleButton.setAction( action );
        toggleButton.setDisabledIcon( (Icon)action.getValue( "DisabledIcon" ) );
        // Selection changes of every tool toggle are reported to the shared ToolSelectionListener.
        toggleButton.addItemListener( itemListener );

        return toggleButton;
    }

    /**
     * Creates a ColorChooser based on the supplied key.
     * @param key The key referencing the chooser.
     * @return the chooser specified by the supplied key.
     */
    protected TFColorChooser createColorChooser( String key ) {
        Action action = getDrawingContext().getActionMap().get( key );

        TFXColorChooser colorChooser = new TFXColorChooser( 43, 1, 1, false );
        colorChooser.setRequestFocusEnabled( false );
        // The chooser fires the context action, and the key becomes its action command so that
        // listeners can tell the four choosers apart.
        colorChooser.setColorAction( action );
        colorChooser.setActionCommand( key );
        // The shared listener also learns when each chooser's popup opens and closes.
        colorChooser.getPopupMenu().addPopupMenuListener( itemListener );
        colorChooser.setDisabledIcon( (Icon)action.getValue( "DisabledIcon" ) );

        return colorChooser;
    }

    /**
     * Creates a StyleButton based on the supplied key.
     * @param key The key referencing the button.
     * @return the button specified by the supplied key.
     */
    protected StyleButton createStyleButton( String key ) {
        Action action = getDrawingContext().getActionMap().get( key );

        StyleButton styleButton = new StyleButton( action );
        styleButton.setRequestFocusEnabled( false );
        styleButton.setDisabledIcon( (Icon)action.getValue( "DisabledIcon" ) );

        // A separate ShapeStyleAction for the same key is bound to the context. The StyleSelector
        // popup uses it together with the button.
        ShapeStyleAction styleAction = ShapeStyleAction.create( key, getDrawingContext() );

        StyleSelector popupMenu = StyleSelector.createStyleControl( key, getDrawingContext(), styleButton, styleAction );

        styleButton.setPopupMenu( popupMenu );

        return styleButton;
    }

    public TFColorChooser getShadowColorChooser() {
        return shadowColorChooser;
    }

    /**
     * Updates the color choosers from the shapes selected in the canvas.
     */
    public void updateColorChoosers() {
        // The context must be non-null here, because getSelection is called before any check. The
        // null checks cover choosers that createButtons has not yet made.
        ShapeSelection selection = getDrawingContext().getSelection();

        if( fillColorChooser != null ) {
            selection.updateColorChooser( fillColorChooser, getDrawingContext().getCanvas() );
            // Each chooser is first synced from the selection and canvas. The second updatePreview
            // call leaves the preview showing getLastColor().
            fillColorChooser.updatePreview( fillColorChooser.resolveColor( fillColorChooser.getSelectedColor() ) );
            fillColorChooser.updatePreview( fillColorChooser.getLastColor() );
        }

        if( lineColorChooser != null ) {
            selection.updateColorChooser( lineColorChooser, getDrawingContext().getCanvas() );
            lineColorChooser.updatePreview( lineColorChooser.resolveColor( lineColorChooser.getSelectedColor() ) );
            lineColorChooser.updatePreview( lineColorChooser.getLastColor() );
        }

        if( fontColorChooser != null ) {
            selection.updateColorChooser( fontColorChooser, getDrawingContext().getCanvas() );
            fontColorChooser.updatePreview( fontColorChooser.resolveColor( fontColorChooser.getSelectedColor() ) );
            fontColorChooser.updatePreview( fontColorChooser.getLastColor() );
        }

        if( shadowColorChooser != null ) {
            selection.updateColorChooser( shadowColorChooser, getDrawingContext().getCanvas() );
            shadowColorChooser.updatePreview( shadowColorChooser.resolveColor( shadowColorChooser.getSelectedColor() ) );
            shadowColorChooser.updatePreview( shadowColorChooser.getLastColor() );
        }
    }

    /**
     * Manages the state for the specified button, modifying the itemlistener state and remembering the selected button.
     * @param button the button to modify.
     * @param selected true if this button should be selected.
     */
    private void setSelectedButtonState( AbstractButton button, boolean selected ) {

        // The listener is removed while the state changes so that a programmatic press is not
        // treated as a user tool choice, and it is re-added afterwards.
        button.removeItemListener( itemListener );
        button.setSelected( selected );
        button.addItemListener( itemListener );

        // Only one tool is tracked. Passing false clears selectedButton whichever button is given,
        // so callers pass the current selectedButton when deselecting.
        if( selected ) {
            selectedButton = button;
        } else {
            selectedButton = null;
        }
    }

    /**
     * Resets the selected button(s) to their default values.
     */
    public void resetSelection() {
        // Example: with the rectangle tool pressed and selectByDefault true, the rectangle is
        // released, then the select button is pressed and becomes selectedButton. With
        // selectByDefault false, no tool is left pressed.
        if( selectedButton != null ) {

            setSelectedButtonState( selectedButton, false );
        }

        if( isSelectByDefault() ) {
            // Select the select button.
            setSelectedButtonState( selectButton, true );
        }
    }

    /**
     * Checks whether a tool other than the select tool is chosen.
     * @return true if a shape tool button is selected.
     */
    public boolean isEditing() {
        // This returns false when nothing is pressed or when the select tool is pressed. It
        // returns true for any other tool, such as the oval.
        return selectedButton != null && selectedButton != selectButton;
    }

    // Accessors for the listeners of this package //

    static AbstractButton selectedButtonOf( DrawToolBar tb ) { return tb.selectedButton; }

    /**
     * This goes through the listener-detached path, so selectedButton stays in step with the
     * button's state.
     */
    static void setSelectedButtonOf( DrawToolBar tb, AbstractButton button, boolean selected ) { tb.setSelectedButtonState( button, selected ); }

    /**
     * Only the field is changed. The button's selected state and listeners are left as they are.
     */
    static void assignSelectedButton( DrawToolBar tb, AbstractButton button ) { tb.selectedButton = button; }

    static DrawingContext contextOf( DrawToolBar tb ) { return tb.drawingContext; }

    static TFColorChooser fillChooserOf( DrawToolBar tb ) { return tb.fillColorChooser; }

    static TFColorChooser lineChooserOf( DrawToolBar tb ) { return tb.lineColorChooser; }

    static AbstractButton selectToolOf( DrawToolBar tb ) { return tb.selectButton; }

    public static void main( String[] args ) {

        // The UI manager is initialized before any control is created so that the controls pick up
        // its settings.
        TFUIManager.initialize();

        TFFrame frame = new TFFrame( "ToolBar Test" );

        frame.setDefaultCloseOperation( TFFrame.EXIT_ON_CLOSE );
        // A NullDrawingContext satisfies the constructor's non-null check, so the full toolbar is
        // built. The false argument leaves no tool pressed.
        DrawToolBar toolBar = new DrawToolBar( new NullDrawingContext( null ), false );
        toolBar.updateShadowSettings();
        frame.getContentPane().add( toolBar, BorderLayout.SOUTH );
        frame.pack();
        // pack() chooses the width, and the height is then fixed at 500 pixels.
        frame.setSize( frame.getWidth(), 500 );
        frame.setVisible( true );
    }

    public void updateShadowSettings() {
        // The AutoShapes submenus are enabled only when there is a context with a canvas. The
        // shadow menu is refreshed only if showShadowSettings has already created it.
        setAutoShapesMenuEnabled( drawingContext != null && drawingContext.getCanvas() != null );

        if( shadowSettingsMenu != null ) {
            shadowSettingsMenu.refreshShadowState();
        }
    }

    public void setAutoShapesMenuEnabled( boolean isEnabled ) {
        if( autoShapesMenuButton == null ) {
            return;
        }
        // The cast assumes the button built by createAutoShapesMenu. Only its direct popup
        // children, the shape submenus, are toggled; the menu button itself stays enabled.
        Component[] compos = ((JMenu)autoShapesMenuButton).getPopupMenu().getComponents();

        for( int i = 0; i < compos.length; i++ ) {
            compos[i].setEnabled( isEnabled );
        }
    }

    public JMenu getBasicShapesMenu() {
        return basicShapesMenu;
    }

    public JMenu getLineShapesMenu() {
        return lineShapesMenu;
    }

    public JMenu getBlockArrowsMenu() {
        return blockArrowsMenu;
    }

    public JMenu getFlowchartMenu() {
        return flowchartMenu;
    }

    public JMenu getStarsMenu() {
        return starsMenu;
    }

    public JMenu getCalloutsMenu() {
        return calloutsMenu;
    }

    public JMenu getConnectorsMenu() {
        return connectorsMenu;
    }

    public void showShadowSettings( String command ) {
        DrawingContext context = getDrawingContext();

        // Only the "SHADOWSETTINGS" command is handled, and only when there is a context. Any
        // other command does nothing.
        if( context != null && command.equals( "SHADOWSETTINGS" ) ) {
            // The shadow settings panel and its dialog are created once, on first use, and are
            // reused on later calls.
            if( shadowSettingsMenu == null ) {
                shadowSettingsMenu = new ShadowSettingsMenu( context );
                shadowSettingsMenu.setFloatable( false );
                shadowSettingsMenu.setStandalone( true );
                shadowSettingsMenu.refreshShadowState();
                String name = shadowSettingsMenu.getName();
                // The dialog is owned by the window that holds the context component and is placed
                // relative to that component.
                Window ownerWindow = SwingUtilities.getWindowAncestor( context.getComponent() );

                TitledPanelDialog dialog = new TitledPanelDialog( ownerWindow, name, shadowSettingsMenu );
                dialog.setLocationRelativeTo( context.getComponent() );
            }

            // The dialog is not kept in a field; it is found again as the window containing the
            // panel. If the panel is in no window, nothing is shown.
            Window settingsWindow = SwingUtilities.getWindowAncestor( shadowSettingsMenu );
            if( settingsWindow != null ) {
                settingsWindow.setVisible( true );
            }
        }
    }

}
