/*
 * Builds a table that tells the format dialog, for each control id, whether the selected shapes
 * agree on that control's value. Every entry starts as COMPATIBLE, except the line connector and
 * preview entries, which start as NOT_APPLICABLE. With two or more shapes, the format and size
 * entries are replaced by the results of check methods, which return CONFLICT on the first
 * mismatch they find. The tab, OK, Cancel and preview entries keep their defaults.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.DrawingAware;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.GradientStop;
import com.tf.drawing.CanvasView;

import java.awt.Insets;
import java.util.Hashtable;

public class FormatDialogValues implements DrawingAware, FormatDialogConstants {

	/**
	 * Returns the state of each format dialog control, keyed by control id.
	 * Controls are checked against each other only when two or more shapes are selected.
	 */
	public static Hashtable buildFormatProperties(IShapeList selection,
			CanvasView view) {
		// The 27 entries stay below the threshold of a capacity of 50 at the 0.75 load factor,
		// which is 37 entries, so the table never rehashes while it is filled.
		Hashtable result = new Hashtable(50);
		result.put("IDC_DLG_FORMAT_TAB_COLOR", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_TAB_SIZE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_TAB_PICTURE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_TAB_TEXTBOX", COMPATIBLE);

		result.put("IDC_DLG_FORMAT_FILLCOLOR", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_FILLTRANSPARENCY_SLIDER", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_FILLTRANSPARENCY_SPIN", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_LINECOLOR", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_LINESTYLE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_LINEDASHED", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_LINEWEIGHT", COMPATIBLE);
		// checkLineConnector also returns NOT_APPLICABLE, so this entry reads NOT_APPLICABLE for
		// every selection.
		result.put("IDC_DLG_FORMAT_LINECONNECTOR", NOT_APPLICABLE);
		result.put("IDC_DLG_FORMAT_ARROWBEGINSTYLE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_ARROWENDSTYLE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_ARROWBEGINSIZE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_ARROWENDSIZE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SIZEHEIGHT", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SIZEWIDTH", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SIZEROTATION", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SIZEBUTTON_RESET", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SCALEHEIGHT", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SCALEWIDTH", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SCALECHECK_LOCKRATIO", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_SCALECHECK_RELATIVE", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_BUTTON_OK", COMPATIBLE);
		result.put("IDC_DLG_FORMAT_BUTTON_CANCEL", COMPATIBLE);
		// Preview is not overwritten below, so it stays NOT_APPLICABLE even when several shapes
		// are selected.
		result.put("IDC_DLG_FORMAT_BUTTON_PREVIEW", NOT_APPLICABLE);

		// Zero or one shape leaves nothing to compare, so the defaults are returned. This guard
		// also keeps the check methods, which all read selection.get(0), from running on an empty
		// list.
		if (selection == null || selection.size() < 2) {
			return result;
			}

		// Most checks from here on keep shape 0 as the reference and compare shapes 1..n-1 against
		// it, so one differing shape anywhere turns the entry into CONFLICT.
		result.put("IDC_DLG_FORMAT_FILLCOLOR", checkFillUniformity(selection));
		// The slider and the spin box get the same opacity result, computed twice.
		result.put("IDC_DLG_FORMAT_FILLTRANSPARENCY_SLIDER",
				checkFillTransparency(selection));
		result.put("IDC_DLG_FORMAT_FILLTRANSPARENCY_SPIN",
				checkFillTransparency(selection));
		result.put("IDC_DLG_FORMAT_LINECOLOR", checkLineColor(selection));
		result.put("IDC_DLG_FORMAT_LINESTYLE", checkLineStyle(selection));
		result.put("IDC_DLG_FORMAT_LINEDASHED", checkLineDashed(selection));
		result.put("IDC_DLG_FORMAT_LINEWEIGHT", checkLineWeight(selection));
		result.put("IDC_DLG_FORMAT_LINECONNECTOR", checkLineConnector(selection));
		result.put("IDC_DLG_FORMAT_ARROWBEGINSTYLE",
				checkArrowBeginStyle(selection));
		result.put("IDC_DLG_FORMAT_ARROWENDSTYLE", checkArrowEndStyle(selection));
		result.put("IDC_DLG_FORMAT_ARROWBEGINSIZE", checkArrowBeginSize(selection));
		result.put("IDC_DLG_FORMAT_ARROWENDSIZE", checkArrowEndSize(selection));
		// Height and width come from the view's top/bottom and left/right coordinates of each
		// shape, which is why these two checks take the view.
		result.put("IDC_DLG_FORMAT_SIZEHEIGHT", checkSizeHeight(selection, view));
		result.put("IDC_DLG_FORMAT_SIZEWIDTH", checkSizeWidth(selection, view));
		result.put("IDC_DLG_FORMAT_SIZEROTATION", checkRotation(selection));
		// This check and the four scale and ratio checks below return COMPATIBLE unconditionally,
		// so their entries match the defaults.
		result.put("IDC_DLG_FORMAT_SIZEBUTTON_RESET", checkSizeButtonReset(selection));
		result.put("IDC_DLG_FORMAT_SCALEHEIGHT", checkScaleHeight(selection));
		result.put("IDC_DLG_FORMAT_SCALEWIDTH", checkScaleWidth(selection));
		result.put("IDC_DLG_FORMAT_SCALECHECK_LOCKRATIO", checkLockRatio(selection));
		result.put("IDC_DLG_FORMAT_SCALECHECK_RELATIVE", checkRelative(selection));

		return result;
		}

	/**
	 * Returns a value describing the fill uniformity of a selection of shapes.
	 */
	public static Integer checkFillUniformity(IShapeList selection) {
		// Compares each fill format with shape 0's field by field: fill and shade type, fore and
		// back color, angle, focus, fill image index and gradient stops. The first difference
		// returns CONFLICT. The selection must not be empty, since get(0) is read before the loop.
		FillFormat ff1, ff3;

		ff1 = selection.get(0)
			.getFillFormat();
		for (int i = 1; i < selection.size(); i++) {
			ff3 = selection.get(i)
				.getFillFormat();

			if (ff3.getFillType() != ff1.getFillType()) {
				return CONFLICT;
				}
			if (ff3.getShadeType() != ff1.getShadeType()) {
				return CONFLICT;
				}
			// Colors are compared with equals when both are present; two nulls count as a match,
			// and exactly one null counts as a conflict.
			if (ff3.getForeColor() != null && ff1.getForeColor() != null) {
				if (!ff3.getForeColor()
					.equals(ff1.getForeColor())) {
					return CONFLICT;
					}
				}
			else if (ff3.getForeColor() == null && ff1.getForeColor() != null
					|| ff3.getForeColor() != null && ff1.getForeColor() == null) {
				return CONFLICT;
				}
			if (ff3.getBackColor() != null && ff1.getBackColor() != null) {
				if (!ff3.getBackColor()
					.equals(ff1.getBackColor())) {
					return CONFLICT;
					}
				}
			else if (ff3.getBackColor() == null && ff1.getBackColor() != null
					|| ff3.getBackColor() != null && ff1.getBackColor() == null) {
				return CONFLICT;
				}
			if (ff3.getAngle() != ff1.getAngle()) {
				return CONFLICT;
				}
			if (ff3.getFocus() != ff1.getFocus()) {
				return CONFLICT;
				}
			if (ff3.getFillImageIndex() != ff1.getFillImageIndex()) {
				return CONFLICT;
				}

			GradientStop[] gs3 = ff3.getGradientStops();
			GradientStop[] gs1 = ff1.getGradientStops();

			// Stops are compared by index, so equal stops in a different order conflict: [red at
			// 0, blue at 1] against [blue at 1, red at 0] fails at j = 0. If either array is null,
			// the else branch returns CONFLICT unless both are null, because two nulls are the
			// same reference.
			if (gs3 != null && gs1 != null) {
				if (gs3.length != gs1.length) {
					return CONFLICT;
					}
				for (int j = 0; j < gs3.length; j++) {
					if (!gs3[j].getColor().equals(gs1[j].getColor()) || gs3[j].getPosition() != gs1[j].getPosition()) {
						return CONFLICT;
						}
					}
				} else if (gs3 != gs1) {
				return CONFLICT;
				}
			}

		return COMPATIBLE;
		}

	/**
	 * Only the fill opacity decides this entry; each shape's opacity is compared with != against
	 * shape 0's.
	 */
	private static Integer checkFillTransparency(IShapeList selection) {
		FillFormat ff1, ff2;

		ff1 = selection.get(0)
			.getFillFormat();
		for (int i = 1; i < selection.size(); i++) {
			ff2 = selection.get(i)
				.getFillFormat();
			if (ff2.getOpacity() != ff1.getOpacity()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * A line matches shape 0 only if its line fill type, fore and back color, line image index and
	 * opacity all match. The colors are checked null-aware, as in the fill check.
	 */
	private static Integer checkLineColor(IShapeList selection) {
		LineFormat lf1, lf3;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf3 = selection.get(i)
				.getLineFormat();
			if (lf3.getLineFillType() != lf1.getLineFillType()) {
				return CONFLICT;
				}
			if (lf3.getForeColor() != null && lf1.getForeColor() != null) {
				if (!lf3.getForeColor()
					.equals(lf1.getForeColor())) {
					return CONFLICT;
					}
				}
			else if (lf3.getForeColor() == null && lf1.getForeColor() != null
					|| lf3.getForeColor() != null && lf1.getForeColor() == null) {
				return CONFLICT;
				}
			if (lf3.getBackColor() != null && lf1.getBackColor() != null) {
				if (!lf3.getBackColor()
					.equals(lf1.getBackColor())) {
					return CONFLICT;
					}
				}
			else if (lf3.getBackColor() == null && lf1.getBackColor() != null
					|| lf3.getBackColor() != null && lf1.getBackColor() == null) {
				return CONFLICT;
				}
			if (lf3.getLineImageIndex() != lf1.getLineImageIndex()) {
				return CONFLICT;
				}
			if (lf3.getOpacity() != lf1.getOpacity()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Line style must match, and when the style is 0 the line weights must match too. Example: two
	 * style-0 lines of different weight give CONFLICT, while two style-1 lines of different weight
	 * give COMPATIBLE here; checkLineWeight covers that weight difference.
	 */
	private static Integer checkLineStyle(IShapeList selection) {
		LineFormat lf1, lf3;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf3 = selection.get(i)
				.getLineFormat();

			if (lf3.getLineStyle() != lf1.getLineStyle()) {
				return CONFLICT;
				}
			// Testing lf3 alone is enough, because the check above has already made its style
			// equal to lf1's.
			if (lf3.getLineStyle() == 0) {
				if (lf3.getLineWeight() != lf1.getLineWeight()) {
					return CONFLICT;
					}
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Dash style must match. For dash style 3 the cap styles must match as well; for any other
	 * dash style, cap style is ignored.
	 */
	private static Integer checkLineDashed(IShapeList selection) {
		LineFormat lf1, lf3;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf3 = selection.get(i)
				.getLineFormat();

			if (lf3.getDashStyle() != lf1.getDashStyle()) {
				return CONFLICT;
				}
			if (lf3.getDashStyle() == 3) {
				if (lf3.getCapStyle() != lf1.getCapStyle()) {
					return CONFLICT;
					}
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Compares line weight alone, whatever the line style.
	 */
	private static Integer checkLineWeight(IShapeList selection) {
		LineFormat lf1, lf2;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf2 = selection.get(i)
				.getLineFormat();

			if (lf2.getLineWeight() != lf1.getLineWeight()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Returns NOT_APPLICABLE whatever the selection holds.
	 */
	private static Integer checkLineConnector(IShapeList selection) {
		return NOT_APPLICABLE;
		}

	/**
	 * Compares only the begin arrow style; checkArrowEndStyle covers the end arrow.
	 */
	private static Integer checkArrowBeginStyle(IShapeList selection) {
		LineFormat lf1, lf2;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf2 = selection.get(i)
				.getLineFormat();

			if (lf2.getBeginArrowStyle() != lf1.getBeginArrowStyle()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	private static Integer checkArrowEndStyle(IShapeList selection) {
		LineFormat lf1, lf2;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf2 = selection.get(i)
				.getLineFormat();

			if (lf2.getEndArrowStyle() != lf1.getEndArrowStyle()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * The begin arrow's width and length must both match shape 0's.
	 */
	private static Integer checkArrowBeginSize(IShapeList selection) {
		LineFormat lf1, lf3;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf3 = selection.get(i)
				.getLineFormat();
			if (lf3.getBeginArrowWidth() != lf1.getBeginArrowWidth()) {
				return CONFLICT;
				}
			if (lf3.getBeginArrowLength() != lf1.getBeginArrowLength()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Same test as checkArrowBeginSize, applied to the end arrow's width and length.
	 */
	private static Integer checkArrowEndSize(IShapeList selection) {
		LineFormat lf1, lf3;

		lf1 = selection.get(0)
			.getLineFormat();
		for (int i = 1; i < selection.size(); i++) {
			lf3 = selection.get(i)
				.getLineFormat();
			if (lf3.getEndArrowWidth() != lf1.getEndArrowWidth()) {
				return CONFLICT;
				}
			if (lf3.getEndArrowLength() != lf1.getEndArrowLength()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Height is bottom minus top in view coordinates. Each shape is compared with the previous
	 * one, and -1 marks that there is no previous height yet. Because equality chains, passing
	 * every step means all heights are equal. Example: heights 100, 100, 120 give CONFLICT at the
	 * third shape.
	 */
	private static Integer checkSizeHeight(IShapeList selection, CanvasView view) {
		int heightOld = -1;
		int heightNew;
		for (int i = 0; i < selection.size(); i++) {
			heightNew = view.getBottomOf(selection.get(i)) - view.getTopOf(selection.get(i));
			if (heightOld != -1 && heightOld != heightNew) {
				return CONFLICT;
				}
			heightOld = heightNew;
			}
		return COMPATIBLE;
		}

	/**
	 * Same as checkSizeHeight, with width taken as right minus left.
	 */
	private static Integer checkSizeWidth(IShapeList selection, CanvasView view) {
		int widthOld = -1;
		int widthNew;
		for (int i = 0; i < selection.size(); i++) {
			widthNew = view.getRightOf(selection.get(i)) - view.getLeftOf(selection.get(i));
			if (widthOld != -1 && widthOld != widthNew) {
				return CONFLICT;
				}
			widthOld = widthNew;
			}
		return COMPATIBLE;
		}

	/**
	 * Rotations are compared as exact doubles against shape 0's, so 90.0 and 90.0001 count as a
	 * conflict.
	 */
	private static Integer checkRotation(IShapeList selection) {
		double rotationOld = selection.get(0)
			.getRotation();
		double rotationNew;
		for (int i = 0; i < selection.size(); i++) {
			rotationNew = selection.get(i)
				.getRotation();
			if (rotationNew != rotationOld) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * No comparison is made; the result is COMPATIBLE for any selection.
	 */
	private static Integer checkSizeButtonReset(IShapeList selection) {
		return COMPATIBLE;
		}

	private static Integer checkScaleHeight(IShapeList selection) {
		return COMPATIBLE;
		}

	private static Integer checkScaleWidth(IShapeList selection) {
		return COMPATIBLE;
		}

	private static Integer checkLockRatio(IShapeList selection) {
		return COMPATIBLE;
		}

	private static Integer checkRelative(IShapeList selection) {
		return COMPATIBLE;
		}

	/**
	 * Compares each shape's text anchor type, read through getTextProperties, with shape 0's.
	 */
	private static Integer checkTextAnchor(IShapeList selection) {
		TextPropertySet ltp1, ltp2;
		ltp1 = selection.get(0)
			.getTextProperties();
		for (int i = 0; i < selection.size(); i++) {
			ltp2 = selection.get(i)
				.getTextProperties();
			if (ltp2.getAnchorType() != ltp1.getAnchorType()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	/**
	 * Same comparison as checkTextAnchor, applied to the text wrap mode.
	 */
	private static Integer checkTextWrap(IShapeList selection) {
		TextPropertySet ltp1, ltp2;
		ltp1 = selection.get(0)
			.getTextProperties();
		for (int i = 0; i < selection.size(); i++) {
			ltp2 = selection.get(i)
				.getTextProperties();
			if (ltp2.getWrapMode() != ltp1.getWrapMode()) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	private static Integer checkTextOption(IShapeList selection) {
		return COMPATIBLE;
		}

	/**
	 * Compares the left side of each shape's text margin Insets with shape 0's. The top, right and
	 * bottom variants below differ only in the field they read.
	 */
	private static Integer checkInsetLeft(IShapeList selection) {
		Insets in1, in2;
		in1 = selection.get(0)
			.getTextProperties()
			.getMargin();
		for (int i = 0; i < selection.size(); i++) {
			in2 = selection.get(i)
				.getTextProperties()
				.getMargin();
			if (in2.left != in1.left) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	private static Integer checkInsetTop(IShapeList selection) {
		Insets in1, in2;
		in1 = selection.get(0)
			.getTextProperties()
			.getMargin();
		for (int i = 0; i < selection.size(); i++) {
			in2 = selection.get(i)
				.getTextProperties()
				.getMargin();
			if (in2.top != in1.top) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	private static Integer checkInsetRight(IShapeList selection) {
		Insets in1, in2;
		in1 = selection.get(0)
			.getTextProperties()
			.getMargin();
		for (int i = 0; i < selection.size(); i++) {
			in2 = selection.get(i)
				.getTextProperties()
				.getMargin();
			if (in2.right != in1.right) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}

	private static Integer checkInsetBottom(IShapeList selection) {
		Insets in1, in2;
		in1 = selection.get(0)
			.getTextProperties()
			.getMargin();
		for (int i = 0; i < selection.size(); i++) {
			in2 = selection.get(i)
				.getTextProperties()
				.getMargin();
			if (in2.bottom != in1.bottom) {
				return CONFLICT;
				}
			}
		return COMPATIBLE;
		}
	}
