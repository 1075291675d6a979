package com.tf.drawing.ui;

import com.tf.common.control.BasePopupMenu;
import com.tf.common.control.CommandItem;
import com.tf.common.control.ToggleToolButton;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.util.ShapeUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a popup of style buttons used to edit aspects of the line and fill properties.
 * <P>
 * The differnt style editors are extensions of this class.
 */
public abstract class StyleSelector 
	extends BasePopupMenu 
	implements DrawingUiConstants, SingleSelectionModel
{
    /** For the line disabled icons */
    private static final String DISABLED_SUFFIX = "_disabled";
    
	/** The context for the toolbar */
	protected DrawingContext context;
	
	/**
	 * ActionListener for the handling  the buttons when 
	 * they are pressed by the user.
	 */
	protected ActionListener itemListener;
	
	/**
	 * ActionListener for setting the selected index.
	 */
	protected ActionListener buttonListener;
	
	/** The key listener for navigating and Manipulating the popup. */
	protected PopupKeyHandler keyHandler;
	
	/** The ActionListener for hiding the popup. */
	protected HidePopupListener actionHandler;
	
	/** The index of the selected button */ 
	protected int selectedIndex;
	
	/**
	 * Only one ChangeEvent is needed for a <code>SingleSelectionModel</code> since the 
	 * event's only state that can change is the source property.  The source of events 
	 * generated is always "this".
	 */
	protected transient ChangeEvent changeEvent = null;
	
	/** The command set of selections in the menu. */
	protected CommandItem commandSet;
	
	/**
	 * The buttons in the panel.
	 */
	protected AbstractButton[] buttons;
	
	/**
	 * Constructor base
	 * @param dContext
	 * @param invoker
	 * @param il
	 */
	StyleSelector(DrawingContext dContext, Component invoker, ActionListener il) {
		// initialize the root
		commandSet = new CommandItem();
		
		// set the context
		setContext(dContext);
		
		//set this pop up menu's invoker and action listener
		setInvoker(invoker);
		
		// initialize the listeners
		initListeners(il);
		
		// initialize the buttons
		initButtons();
		
		// set the current selected button(not initially show selected)
		clearSelection();
	}
	
	/**
	 * This method should be overriden by subclass which will hold this popup menu.
	 */
	protected abstract void initButtons();
	
	/**
	 * Initialize the listeners
	 * @param al
	 */
	private void initListeners(ActionListener al){
		// The constructor calls this before initButtons because createButton attaches these
		// listeners and the key handler to every new button. If the order is swapped, the buttons
		// would get null listeners.
		actionHandler = new HidePopupListener(this);
		buttonListener = new ButtonIndexListener(this);
		keyHandler = new PopupKeyHandler(this, null);
		
		// set the action listener(user)
		setActionListener(al);
	
		// set the focus to this style selector
		setFocusable(true);
		setRequestFocusEnabled(true);
		
		// initialize the focus traversal keys
		addFocusTraversalKeys();
		
		// keep focus traversal keys enabled
		setFocusTraversalKeysEnabled(true);
		
		// the command is a integer
		commandSet.setActionCommand(String.valueOf(-1));	
	}
	
	/**
	 * Add the focus traversal keys
	 */
	private void addFocusTraversalKeys() {
		// Arrow keys are added next to the existing traversal keys, so they move focus between
		// buttons. AWT lets a keystroke belong to only one traversal set, so each arrow goes into
		// just one direction.
		addFocusTraversalKey(this, KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, KeyEvent.VK_RIGHT);
		addFocusTraversalKey(this, KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, KeyEvent.VK_DOWN);
		addFocusTraversalKey(this, KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, KeyEvent.VK_LEFT);
		addFocusTraversalKey(this, KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, KeyEvent.VK_UP);
	}
	
	/**
	 * Add the focus traversal key for the separate purpose
	 * @param c
	 * @param keyType
	 * @param keyCode
	 */
	private void addFocusTraversalKey(Component c, int keyType, int keyCode) {
		// The set returned by getFocusTraversalKeys cannot be changed in place, so a copy is
		// extended and set back.
		Set keys = c.getFocusTraversalKeys(keyType);
		Set newKeys = new HashSet(keys);
		newKeys.add(KeyStroke.getKeyStroke(keyCode, 0));
		c.setFocusTraversalKeys(keyType, newKeys);		
	}
	
	/**
	 * Create a style control.
	 * @param key the style to create
	 * @param dContext the context to create it on.
	 * @param invoker the component that invoked the style control.
	 */
	public static StyleSelector createStyleControl(String key, DrawingContext dContext, Component invoker){
		return createStyleControl(key, dContext, invoker, null);
	}
	
	/**
	 * Create a style control.
	 * @param key the style to create
	 * @param dContext the drawing context to use.
	 * @param invoker the component the invoked the uiManager
	 * @param als an ActionListener to be notified of changes.
	 */
	public static StyleSelector createStyleControl(String key, DrawingContext dContext, Component invoker, ActionListener als){
		// Returns null for a null key or one that is not listed; keys are matched
		// case-sensitively.
		StyleSelector control = null;
		if(key != null){
			if(key.equals("LINESTYLE")){
				control = new LineStylePanel(dContext, invoker, als);
			} else if(key.equals("DASHSTYLE")){
				control = new DashStylePanel(dContext, invoker, als);
			} else if(key.equals("ARROWSTYLE")){
				control = new ArrowStylePanel(dContext, invoker, als);
			} else if(key.equals("SHADOWSTYLE")){
				control = new ShadowStyleToolBar(dContext, invoker, als);
            } else if(key.equals("BEGINARROWSTYLE")){
                control = new BeginArrowStylePanel(dContext, invoker, als);                
            } else if(key.equals("ENDARROWSTYLE")){
                control = new EndArrowStylePanel(dContext, invoker, als);                
            } else if(key.equals("BEGINARROWSIZE")){
                control = new BeginArrowSizePanel(dContext, invoker, als);                
            } else if(key.equals("ENDARROWSIZE")){
                control = new EndArrowSizePanel(dContext, invoker, als);                
            }
		}
		return control;
	}
	

	/**
	 * Create a button whose icon is aligned to the top left.
	 * @param command set as the ActionCommand.
	 * @param icon the default icon.
	 * @param disabledIcon the icon displayed when disabled.
	 * @param preferredSize the dimension for the button.
	 * @return the button that was created.
	 */
	protected AbstractButton createButton
	(String command, Icon icon, Icon disabledIcon, Dimension preferredSize) {
		return createButton(command, icon, disabledIcon, preferredSize, true);
	}

	/**
	 * Create a button that uses the same icon for enable and disable purpose.
	 * @param command set as the ActionCommand.
	 * @param icon the default icon.
	 * @param preferredSize the dimension for the button.
	 * @param centered whether to align the icon to the top left of the button.
	 * @return the button that was created.
	 */
	protected AbstractButton createButton
	(String command, Icon icon, Dimension preferredSize, boolean centered) {
		return createButton(command, icon, null, preferredSize, centered);
	}

	/**
	 * Create a button.
	 * @param command set as the ActionCommand.
	 * @param icon the default icon.
	 * @param preferredSize the dimension for the button.
	 * @param centered whether to align the icon to the top left of the button.
	 * @return the button that was created.
	 */
	protected AbstractButton createButton(String command,
										  Icon icon,
										  Icon disabledIcon,
										  Dimension preferredSize,
										  boolean centered) {
		return createButton(command, icon, disabledIcon, preferredSize, centered, null);										  	
	}
	
	/**
	 * Create a button.
	 * @param command set as the ActionCommand.
	 * @param icon the default icon.
	 * @param disabledIcon the icon displayed when disabled.
	 * @param preferredSize the dimension for the button.
	 * @param centered whether to align the icon to the top left of the button.
	 * @param tooltip the String to be used for the tooltip on the button.
	 * @return the button that was created.
	 */
	protected AbstractButton createButton(String command,
										  Icon icon,
										  Icon disabledIcon,
										  Dimension preferredSize,
										  boolean centered,
										  String tooltip) {
		ToggleToolButton button = new ToggleToolButton();
		button.setRequestFocusEnabled(true);
		button.setPreferredSize(preferredSize);
		button.setActionCommand(command);
		button.addActionListener(buttonListener);
		button.addActionListener(actionHandler);
		button.addKeyListener(keyHandler);
		if(icon != null) {
			button.setIcon(icon);
		}
		if(disabledIcon != null){
			button.setDisabledIcon(disabledIcon);
		}
        if(tooltip != null) {
            button.setToolTipText(tooltip);
        }
		// During construction this listener is already set, because initListeners runs before
		// initButtons, so each button gets it once here. Buttons made here but never passed to
		// addButton only get it from this line.
		if(itemListener != null){
			button.addActionListener(itemListener);
		}
		if(centered) {
			button.setHorizontalAlignment(AbstractButton.LEFT);
			button.setVerticalAlignment(AbstractButton.TOP);
		}
		return button;
	}
	
	/**
	 * Set the action listener for the panel, allowing registration
	 * only of an action listener, not any action by type.
	 */
	public void setActionListener(ActionListener actionListener) {
		this.itemListener = actionListener;
		// Buttons that already exist get the new listener too. A listener set earlier is not
		// removed, so repeated calls leave several attached.
		if(buttons != null){
			for(int i = 0; i < buttons.length; i++){
				if(buttons[i] != null){
					buttons[i].addActionListener(itemListener);
				}
			}
		}
	}
	
	/**
	 * Set the drawing context for the component.
	 * @param dContext the drawing context.
	 */
	public void setContext(DrawingContext dContext){
		this.context = dContext;
	}
	
	/**
	 * Get the context for the drawing object.
	 */
	public DrawingContext getContext(){
		return context;
	}
	
	/**
	 * Add a button to the panel.
	 * @param button the button to add.
	 */
	public void addButton(AbstractButton button) {
		if(button == null)
			return;
		// First use allocates 8 slots. When the last slot is taken the array grows by 5, so the
		// ninth button makes it 13 long and goes into index 8.
		if (buttons == null) {
			buttons = new AbstractButton[8];
			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = null;
			}
		} else {
			if (buttons[buttons.length - 1] != null) {
				AbstractButton[] newArray = new AbstractButton[buttons.length + 5];
				for (int i = 0; i < newArray.length; i++) {
					newArray[i] = null;
				}
				System.arraycopy(buttons, 0, newArray, 0, buttons.length);
				buttons = newArray;
			}
		}
		// Slots are filled in order with no gaps, so the first null marks the end. The array
		// length is the capacity, not the button count.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == null) {
				buttons[i] = button;
				
				// add to the super
				super.add(button);
				break;
			}
		}
	}

	/**
	 * Get all the buttons in the panel.
	 * @return the array of AbstractButton
	 * @see AbstractButton
	 */
	public AbstractButton[] getButtons() {
		// The array can have trailing null slots that callers must skip, and it is null before any
		// button is added.
		return buttons;
	}

	/**
	 * Get the button with index specified
	 */
	public AbstractButton getButton(int index) {
		// An index past the last added button but within capacity also returns null.
		if(index >= 0 && index < buttons.length)
			return buttons[index];
		return null;
	}
	
	/**
	 * Set the selected index of the popup
	 * @param selectedIndex the index to be selected.
	 */
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		// Buttons are updated before listeners are told, so a listener that reads the buttons sees
		// the new selection. The event fires even when the index is unchanged.
		updateButtonStates();
		fireStateChanged();
	}
	
	/**
	 * Get the selected index.
	 * @return the index selected.
	 */
	public int getSelectedIndex(){
		return selectedIndex;
	}
	
	/**
	 * Check to see if there is a selection.
	 * @return true if there is a selected item.
	 * @see SingleSelectionModel
	 */
	public boolean isSelected(){
		return getSelectedIndex() != INDEX_NONE;
	}

	/**
	 * Clear the selection 
	 */
	public void clearSelection() {
		// notify the model
		setSelectedIndex(INDEX_NONE);
	}
	
	/**
	 * Add a ChangeListener.
	 * @param listener the ChangeListener to be notified when 
	 * the selection changes.
	 */
	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}
	
	/**
	 * Remove a change listener.
	 * @param listener the ChangeListener to be notified when 
	 * the selection changes.
	 */

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}
	
	/**
	 * Disable or enable the labels.
	 * @param isEnabled
	 */
	public void setEnabled(boolean isEnabled){
		// Only the buttons change; the menu's own enabled flag is left as it is.
		if(buttons == null || buttons.length <= 0){
			return;
		}
		for(int i = 0; i < buttons.length; i++){
			if(buttons[i] != null){
				buttons[i].setEnabled(isEnabled);
			}
		}
	}

	/**
	 * Notify the change listeners
	 */
	protected void fireStateChanged() {
		Object[] listeners = getListeners(ChangeListener.class);
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof ChangeListener) {
				if (changeEvent == null)
					changeEvent = new ChangeEvent(this);
				((ChangeListener) listeners[i]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Get the currently selected AbstractButton.
	 * @return the selected button or null if nothing is currently slected.
	 */
	public AbstractButton getSelectedButton(){
		int selectedIndex = getSelectedIndex();
		if(selectedIndex >= 0 && selectedIndex < buttons.length)
			return buttons[selectedIndex];
		return null;
	}
	
	/**
	 * Update the button states after a command.
	 */
	protected void updateButtonStates(){
		if(buttons == null || buttons.length < 1){
			return;
		}
		for(int i = 0; i < buttons.length; i++){
			if(buttons[i] != null){
				// Only the button at the selected index ends up selected. An index that matches no
				// button leaves all of them deselected.
				buttons[i].setSelected(i == getSelectedIndex());
			}
		}
	}

	/**
	 * Disable the menu and load the style from context selection.
	 */
	public void disableAndLoad() {
		// Everything is disabled first, so each early return leaves the menu fully disabled.
		// enableForSelection decides what to turn back on.
		setEnabled(false);
		if(context == null)
			return;
		ShapeContainer canvas = context.getCanvas();
		if(canvas == null)
			return;
		IShapeList list = canvas.getShapeList();
		// The size check counts every shape in the list, not the selected ones, so
		// enableForSelection can be reached with nothing selected.
		if(list == null || list.size() <= 0){
			return;
		}
		enableForSelection(ShapeUtil.collectShapes(list.getSelectedShapes(), true));
	}

	/**
	 * Apply the style to the selection. This should be used
	 * to load the style for the selection. It is called by disableAndLoad when
	 * the selection is >= 1.
	 * @param shapeCol the ShapeCollection containing the shape 
	 * for the enableForSelection action.
	 * @see disableAndLoad()
	 */
	protected abstract void enableForSelection(ShapeCollection shapeCol);
	
	/**
	 * Load the style from the context selection.
	 */
	public void loadSelection() {
		// Cleared first, so any early return leaves no button selected.
		clearSelection();
		if(context == null)
			return;
		ShapeContainer canvas = context.getCanvas();
		if(canvas == null)
			return;
		IShapeList list = canvas.getShapeList();
		if(list == null || list.size() < 1)
			return;
		loadStyleFromSelection(ShapeUtil.collectShapes(list.getSelectedShapes(), true));
		return;
	}

	/**
	 * Apply the style to the selection. Shoud be overriden by
	 * sub-classes. It is called by loadSelection when selection is >= 1.
	 * @param shapeCol the ShapeCollection containing the shape  
	 * for the loadStyleFromSelection action.
	 * @see loadSelection().
	 */
	protected abstract void loadStyleFromSelection(ShapeCollection shapeCol);
	

	/**
	 * This method is executed when the item having the given index
	 * changes in an editing.
	 * <P> Do nothing.
	 * @param item The index of changed item
	 */
	public void onItemChanged(int item) {
	}
	
	/**
	 * Show the menu.
	 */
	public void show(Component invoker, int x, int y){
		// The buttons follow the invoker's enabled state each time the menu opens.
		setEnabled(invoker.isEnabled());
		super.show(invoker, x, y);
		// ask for a focus.
		requestFocusInWindow();
		// Focus is requested after showing, because a component that is not yet visible cannot
		// take focus. The key handler and arrow traversal depend on it.
		requestFocus();		
	}
	
	/**
	 * Method for use by subclasses to remove trailing components.
	 * @param numToRemove
	 */
	public void removeTrailingComponents(int numToRemove){
		int componentCount = getComponentCount();
		// Removes from the end so lower indices stay valid. Example: with 10 components and
		// numToRemove 3, indices 9, 8 and 7 are removed. The buttons array is not changed, so
		// removed buttons remain in it.
		for(int i = componentCount - 1; i > componentCount - 1 - numToRemove; i--){
			super.remove(i);
		}
	}
	
	/** 
	 * For a name like /z/a/b/c_something.png, return /z/a/b/c_something_disabled.png.
	 * @param originalName
	 * @return the disabled version of the original name.
	 */
	protected String toDisabledName(String originalName){
		// The name must contain a '.'; with none, dotIndex is -1 and substring throws. The last
		// dot is used, so a dot in a directory name is only harmless when the file name has one
		// too.
		int dotIndex = originalName.lastIndexOf('.');
		String namePart = originalName.substring(0, dotIndex);
		String fileExtension = originalName.substring(dotIndex);
		return namePart + DISABLED_SUFFIX + fileExtension;
	}
}
