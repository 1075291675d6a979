package com.tf.drawing.ui;

import com.tf.common.awt.GraphicsUtil;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * ComboIconPanel draws the standard line or fill icons used to indicate significance in a 
 * combo box of action buttons.
 */
public class ComboIconPanel extends JPanel {
	/**
	 * Create a jpanel that can be drawn into a combo box.
	 * @param combo the StyleComboBox.
	 */
	public ComboIconPanel(StyleComboBox combo){
		super();
		comboBox = combo;
		icon = null;
		xOffset = 0;
		yOffset = 0;
		horizontalAlignment = 0;
		verticalAlignment = 0;
	}

	private Icon icon;
	/**
	 * Set the icon that will be drawn when painting the combo function display.
	 * @param icon the Icon
	 */
	public void setIcon(Icon icon){
		this.icon = icon;
		repaint();
	}

    private int horizontalAlignment;
	public void setHorizontalAlignment(int horizontalAlignment){
		this.horizontalAlignment = horizontalAlignment;
	}
    
    private int verticalAlignment;
	public void setVerticalAlignment(int verticalAlignment){
		this.verticalAlignment = verticalAlignment;
	}

	private int xOffset;
	/**
	 * Set the xOffset to align the icon horizontally.
	 * @param xoffset the offset
	 */
	public void setXOffset(int xoffset){
		this.xOffset = xoffset;
	}

	private int yOffset;
	public void setYOffset(int yoffset){
		this.yOffset = yoffset;
	}
	
	/**
	 * Paint the component when its parent says to.
	 * @param g the Graphics to paint on.
	 */
	public void paintComponent(Graphics g) {
		g = GraphicsUtil.prepare(g);
		super.paintComponent(g);
		
		if(isEnabled()){
			Color oldColor = g.getColor();
			Color bgColor = Color.white;
			if(getParent().hasFocus()){
				bgColor = Color.lightGray;
			}
			g.setColor(bgColor);
			g.fillRect(0,0,getWidth(),getHeight());
		
			if(icon != null){
				int iconX = computeIconX();
				int iconY = computeIconY();
				icon.paintIcon(this, g, iconX, iconY);
			}
			g.setColor(oldColor);
		}
	}
	
	/**
	 * Compute the xCoordinate for the icon.
	 */
	private int computeIconX(){
		if(icon == null)
			return 0;
		int position = 0;
		int componentWidth = getWidth();
		int iconWidth = icon.getIconWidth();
		switch(horizontalAlignment){
			case SwingUtilities.CENTER :
				position = (int)Math.round((componentWidth - iconWidth) / 2.0);
				break;
			case SwingUtilities.RIGHT :
				position = componentWidth - iconWidth;
				break;
			case SwingUtilities.LEADING :
			case SwingUtilities.LEFT :
			default :
		}
		position += xOffset;
		return position;
	}

	/**
	 * Compute the yCoordinate for the icon.
	 */
	private int computeIconY(){
		if(icon == null)
			return 0;
		int position = 0;
		int componentHeight = getHeight();
		int iconHeight = icon.getIconHeight();
		switch(verticalAlignment){
			case SwingUtilities.CENTER :
				position = (int)Math.round((componentHeight - iconHeight) / 2.0);
				break;
			case SwingUtilities.BOTTOM :
				position = componentHeight - iconHeight;
				break;
			case SwingUtilities.TOP :
			default :
		}
		position += yOffset;
		return position;
	}
	private final StyleComboBox comboBox;
}
