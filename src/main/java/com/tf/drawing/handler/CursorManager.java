package com.tf.drawing.handler;

import com.tf.common.awt.ImageLoader;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.HitInfo;
import com.tf.drawing.util.MathUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Manages the mouse cursor display in the Drawing application.
 */
public class CursorManager implements MouseMotionListener,
    HandlerStateListener {

  /**
   * Cursor images
   */
  private static final Image selectImage = ImageLoader.loadImage(
      "/com/tf/drawing/images/selectCursor.gif", CursorManager.class);

  private static final Image adjustImage = ImageLoader.loadImage(
      "/com/tf/drawing/images/adjustCursor.gif", CursorManager.class);

  private static final Image rotateImage = ImageLoader.loadImage(
      "/com/tf/drawing/images/rotateCursor.gif", CursorManager.class);

  /**
   * Cursor for the selection tool.
   */
  public static final Cursor selectCursor = Toolkit.getDefaultToolkit ().createCustomCursor (
      selectImage, new Point (15, 13), "SelectCursor");

  /**
   * Cursor for object handle adjustments.
   */
  public static final Cursor adjustCursor = Toolkit.getDefaultToolkit ().createCustomCursor (
      adjustImage, new Point (12, 10), "AdjustCursor");

  /**
   * Cursor for object rotation.
   */
  public static final Cursor rotateCursor = Toolkit.getDefaultToolkit ().createCustomCursor (
      rotateImage, new Point (15, 16), "RotateCursor");

  /**
   * The global application and toolkit.
   */
  protected DrawingContext application;

  /**
   * Currently running in active tool mode.
   */
  protected boolean toolActive;

  /**
   * Cursor types for different angle ranges.
   */
  protected static int[] cursorTypes = {
      Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR,
      Cursor.SE_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
      Cursor.W_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR};

  /**
   * Constructor.
   * 
   * @param application the application for the created handler.
   */
  public CursorManager (DrawingContext application) {

    this.application = application;
  }

  /**
   * Does nothing; the cursor is only changed on mouse moves.
   * 
   * @param ev the event object.
   */
  public void mouseDragged (MouseEvent ev) {

  }

  /**
   * Changes the cursor according to the part of the shape under the mouse.
   * 
   * @param ev the event object.
   */
  public void mouseMoved (MouseEvent ev) {

    Component component = this.application.getComponent ();
    CanvasView doc = this.application.getModel ();
    Cursor newCursor = null;

    // The event is converted to the canvas component's coordinates, because the source may be
    // another component.
    MouseEvent localEvent = SwingUtilities.convertMouseEvent ( (Component)ev.getSource (), ev,
        this.application.getComponent ());

    // nothing to do without a model
    if (doc == null) {
      return;
    }

    // in active tool state, the cursor defaults to the crosshair
    if (this.toolActive) {
      component.setCursor (Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR));
      return;
    }

    HitInfo hitInfo = doc.hitTestMouse (localEvent);

    // set the cursor if result is non-null
    if (hitInfo != null && hitInfo.getHitType () != -1) {

      // determine the cursor based on the type
      switch (hitInfo.getHitType ()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:

        // set the cursor. adjust the angle based on the rotation
        double rot = MathUtil.normalize (hitInfo.getHitView ().getShape ().getRotation (), 0.0, 360.0);
        // Types 0 to 7 index cursorTypes, which run clockwise from north. The rotation adds one
        // step per 45 degrees, and the +22.5 rounds to the nearest step. Handle 0 at 50 degrees
        // gives 72.5 / 45 = 1, so NE. At 350 degrees, 372.5 / 45 = 8, and the modulo wraps it back
        // to N.
        int cTypeOffset = ((int)(rot + 22.5) / 45) + hitInfo.getHitType ();
        int i = cTypeOffset % CursorManager.cursorTypes.length;
        newCursor = Cursor.getPredefinedCursor (CursorManager.cursorTypes[i]);
        break;
      case 8:
        newCursor = CursorManager.rotateCursor;
        break;
      case 9:
        newCursor = CursorManager.selectCursor;
        break;
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
        newCursor = CursorManager.adjustCursor;
        break;
      case 15:
      case 16:
        newCursor = Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR);
        break;
      case 17:
        newCursor = CursorManager.selectCursor;
        break;
      // Over text, shift or control keep the select cursor; otherwise the text cursor is shown.
      case 18:

        // with shift down, show the select cursor
        if (localEvent.isShiftDown ()) {
          newCursor = CursorManager.selectCursor;
        }

        // with control down, show the select cursor
        else if (localEvent.isControlDown ()) {
          newCursor = CursorManager.selectCursor;
        }

        // otherwise show the text cursor
        else {
          newCursor = Cursor.getPredefinedCursor (Cursor.TEXT_CURSOR);
        }
        break;
      // Unlisted types leave newCursor null, so the current cursor stays as it is.
      default:
        break;
      }

      // set the new cursor
      if (newCursor != null) {
        application.getComponent ().setCursor (newCursor);
      }
    }

    // set the default cursor
    else {
      application.getComponent ().setCursor (Cursor.getDefaultCursor ());
    }
  }

  /**
   * @see HandlerStateListener#handlerInstalling
   * @param event the event object.
   */
  public void handlerInstalling (HandlerEvent event) {

    // Handlers of any other kind leave toolActive unchanged.
    if (event.getHandler () instanceof ShapeCreateHandler) {
      this.toolActive = true;
    } else if (event.getHandler () instanceof SelectionHandler) {
      this.toolActive = false;
    }
  }

  /**
   * @see HandlerStateListener#handlerInstalled
   * @param event the event object.
   */
  public void handlerInstalled (HandlerEvent event) {

  }

  /**
   * @see HandlerStateListener#handlerUninstalling
   * @param event the event object.
   */
  public void handlerUninstalling (HandlerEvent event) {

  }

  /**
   * @see HandlerStateListener#handlerUninstalled
   * @param event the event object.
   */
  public void handlerUninstalled (HandlerEvent event) {

  }
}
