/*
 * Turns a loaded clipart image into a new, selected picture shape on the editor's canvas.
 * imageLoaded decodes the event bytes into an image buffer and registers it in the canvas image
 * registry. It then points a blip at the registry index, sizes the anchor from the image and adds
 * the shape to the list. The flags given at construction decide whether this is recorded as an
 * undo edit and whether a model change event fires.
 */
package com.tf.drawing;

import java.awt.Dimension;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.util.ImageUtil;
import com.tf.xcom.clipart.event.ClipartEvent;
import com.tf.xcom.clipart.event.ClipartEventAdapter;

/**
 * ClipArt image insert event handler.
 *
 */
class ImageInsertListener extends ClipartEventAdapter{
    private DrawingContext editor;
    
	private boolean undoable;
	private boolean notify;

	public ImageInsertListener(DrawingContext editor, boolean undoable, boolean notify){
		this.editor = editor;
		this.undoable = undoable;
		this.notify = notify;
	}

	/** Inserts the loaded clipart image as a new shape. */
	public void imageLoaded(ClipartEvent e){
        ShapeContainer context = editor.getCanvas();
		ShapeProperties shape = ActionCommands.createShape(context);

		byte[] val = e.getData();
		int formatConst = ImageUtil.getFormatConstant(e.getFormat());
		ImageBuffer image = null;
		// If decoding or conversion throws, the stack trace is printed and the method returns
		// before anything is registered or added.
		try {
			image = new ImageBuffer(val, formatConst);

			// images in these formats are converted before use
			if(formatConst == 3 || formatConst == 0){
				image = ImageUtil.convertImage(image);
			}

		} catch (Throwable exc) {
			exc.printStackTrace();
			return;
		}

		int key = context.getResources().getImageRegistry().indexOf(image);

		BlipProperties blip = new BlipProperties();
		blip.setImageIndex(key);
		
		shape.setBlipProperty(blip);

		Dimension sz = ImageUtil.getSize(image);
		shape.setAnchor(editor.createAnchor(sz));
		
        IShapeList shapes = context.getShapeList();        
		if (undoable){
			// Recording starts before the old selection is cleared, so the deselection and the
			// insertion land in the same edit that is ended and committed below.
			editor.getUndoManager().attachListeners();
		}

		shapes.getSelectedShapes().setSelected(false);
		
		shapes.add(shape);       

		shape.setSelected(true);  // the shape drawn by this code is directly selected.

		if (undoable){
			editor.getUndoManager().endRecording();
			editor.getUndoManager().commitEdit();
			context.refresh();
		}

		if (notify){
			editor.getInputHandler().fireModelChangeEvent(
					new HandlerEditEvent(editor, shape, 4));
		}
	}
}
