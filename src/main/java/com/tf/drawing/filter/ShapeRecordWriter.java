/*
 * Turns an in-memory shape tree into a tree of binary drawing records, and builds a store of image
 * records. buildGroupRecords walks a group's shape list depth first. Each nested group gets a
 * header node, and each leaf shape gets a node from buildShapeRecords, which combines a flags
 * record, a property table and the fill, line and shadow records that subclasses supply.
 * writeProperties sends each key of a shape's property map to a typed helper, and all helpers
 * write into one FilterRecordTable. buildImageRecords lists registry images in index order
 * starting at 1, and the write helpers send bytes to a Writer lowest first.
 */
package com.tf.drawing.filter;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.ArrowFormat;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipProperties;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FormulaHolder;
import com.tf.drawing.GradientStop;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.LineFormat;
import com.tf.drawing.PathBuilder;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.RecordProperties;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.GroupAnchorRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.UnitConverter;
import com.tf.drawing.vml.PathSource;
import com.tf.drawing.vml.VmlPathBuilder;
import com.tf.drawing.vml.util.VmlUtil;
import com.tf.common.imageutil.ImageBuffer;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base that assembles the records. Subclasses decide how fill, line, shadow and group
 * anchor records are built, and report the shape-id and drawing counts from a resource set.
 */
public abstract class ShapeRecordWriter implements ShapeDefaults {
	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	/**
	 * shape, properties, shape fill, shape line, shape shadow
	 */
	public GroupFilterNode buildShapeRecords(ShapeProperties shape) {
		// A node of record type 61444 holds the records for one shape. All five builders run
		// before any child is added, so each builder sees the shape unchanged by the others.
		GroupFilterNode shNode = (GroupFilterNode)RecordHelper.createRecord(61444);
		ShapeFlagsRecord spRecord = createShapeRecord(shape);
		FilterRecordTable propertyRecord = createPropertyRecord(shape);
		DrawingRecord fillRecord = createFillRecord(shape);
		DrawingRecord lineRecord = createLineRecord(shape);
		DrawingRecord shadowRecord = createShadowRecord(shape);
		
		// Children go in a fixed order: flags record, property table, fill, then line and shadow.
		// Fill is added as the subclass returns it, while a null line or shadow record is simply
		// left out.
		shNode.addChild(spRecord);
		shNode.addChild(propertyRecord);
		shNode.addChild(fillRecord);
		if (lineRecord != null) {
			shNode.addChild(lineRecord);
		}
		if (shadowRecord != null) {
			shNode.addChild(shadowRecord);
		}
		return shNode;
	}
	
	/**
	 * write each shape
	 */
	protected GroupFilterNode buildGroupRecords(GroupShape shape, ShapeContainer ctx, boolean firstGroup) {
		// A group container of type 61443 starts with its header node, followed by one child node
		// per member, kept in the order of the shape list.
		GroupFilterNode gpNode = (GroupFilterNode)RecordHelper.createRecord(61443);
		gpNode.addChild(buildGroupHeader(shape, ctx, firstGroup));
		IShapeList shapes = shape.getShapeList();
		for (int i = 0; i < shapes.size(); i++) {
			ShapeProperties shProp = shapes.get(i);
			GroupFilterNode shNode = null;
			// Nested groups recurse with firstGroup false, so their headers get the child bit. The
			// depth of the record tree follows the nesting depth of the groups.
			if (shProp instanceof GroupShape) {
				shNode = buildGroupRecords((GroupShape)shProp, ctx, false);
			} else {
				// Leaf shapes get a full shape node from buildShapeRecords. That method sets the
				// child bit itself from the container level.
				shNode = buildShapeRecords(shProp);
			}
			gpNode.addChild(shNode);
		}
		return gpNode;
	}
	
	protected GroupFilterNode buildGroupHeader(GroupShape shape, ShapeContainer ctx,
			boolean firstGroup) {
		// The header uses the same container type 61444 as a shape node, but holds an anchor
		// record, a flags record and a fill record, with no property table.
		GroupFilterNode gpShNode = (GroupFilterNode)RecordHelper.createRecord(61444);
		// Spgr
		GroupAnchorRecord spgr = createGroupContainer(shape);
		// The anchor record from the subclass must come first in the header, before the flags
		// record.
		gpShNode.addChild(spgr);
		// shape
		ShapeFlagsRecord shapeRecord = (ShapeFlagsRecord)RecordHelper
				.createRecord(61450);
		// Group headers start from flags 513 (0x201) rather than the 2560 used by plain shapes.
		// For example, a nested group ends with 513 | 2 = 515, while the top group keeps 513.
		shapeRecord.flags = 513L;
		// nested groups are marked as children
		if (!firstGroup) {
			shapeRecord.flags |= 2L;
		}
		gpShNode.addChild(shapeRecord);
		// Only a fill record follows the flags. Group headers get no line or shadow records.
		DrawingRecord fillRecord = createFillRecord(shape);
		gpShNode.addChild(fillRecord);
		return gpShNode;
	}

	/////////////////////////////////
	// returns shape records
	/////////////////////////////////

	protected ShapeFlagsRecord createShapeRecord(ShapeProperties sh) {
		// Builds the flags record for a leaf shape: its type, its id, and bits for flips and
		// nesting.
		ShapeFlagsRecord spRecord = (ShapeFlagsRecord)RecordHelper.createRecord(61450);
		int type = sh.getShapeType();
		// The header's version/instance field packs the shape type above a low nibble of 2. For
		// example, type 1 gives (1 << 4) | 2 = 18, and type 32 gives 514.
		spRecord.getHeader().setVersionAndInstance(
				(type << 4) | 2);
		spRecord.shapeId = sh.getShapeId();
		// Flags start at 2560 (0xA00), and each flip ORs in its own bit. A shape flipped both ways
		// ends as 2560 | 0x40 | 0x80 = 2752.
		spRecord.flags = 2560L;
		if (sh.isFlipH()) {
			spRecord.flags |= 0x40L;
		}
		if (sh.isFlipV()) {
			spRecord.flags |= 0x80L;
		}
		// Any shape whose container level is above 0 also gets bit 2, the same bit that
		// buildGroupHeader sets for nested groups.
		if (ShapeUtil.getContainerLevel(sh) > 0) {
			spRecord.flags |= 2L;
		}
		return spRecord;
	}

	/////////////////////////////////
	// writes attributes
	/////////////////////////////////

	/**
	 * create opt record
	 */
	protected FilterRecordTable createPropertyRecord(ShapeProperties shape) {
		// The property table record, type 61451, is created empty and then filled in place by
		// writeShapeProperties.
		FilterRecordTable option = (FilterRecordTable)RecordHelper
				.createRecord(61451);
		writeShapeProperties(shape, option);
		return option;
	}

	/**
	 * write attributes
	 */
	protected void writeShapeProperties(ShapeProperties sh, FilterRecordTable table) {
		// The whole property map is written first. The switch below then writes entry 771, so for
		// the listed types its value here is set after anything the map put there.
		writeProperties(sh.getPropertyMap(), table);

		int shapeType = sh.getShapeType();
		// Type 32 sets entry 771 to 0, and types 33 through 40 set it to 1. Every other shape type
		// leaves entry 771 to the property map.
		switch (shapeType) {
		case 32: {
			table.setEntryValue(771, 0L);
		}
			break;
		case 33:
		case 34:
		case 35:
		case 36: {
			table.setEntryValue(771, 1L);
		}
			break;
		case 37:
		case 38:
		case 39:
		case 40: {
			table.setEntryValue(771, 1L);
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Matches each key by equals() against known keys and calls a typed setter. Keys that match
	 * nothing and are not adjust-value keys are dropped. Each value is cast to the type its branch
	 * expects, so a value of another type throws ClassCastException, and a null value in an
	 * unboxing branch throws NullPointerException. The map's iteration order decides the order of
	 * writes into the table.
	 */
	public static final void writeProperties(Map properties, FilterRecordTable table) {
		Set keys = properties.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			PropertyKey key = (PropertyKey)iter.next();
			if (key.equals(ShapeProperties.rotation)) {
				RecordProperties.setRotation(table, ((Double)properties.get(key)).doubleValue());
			} else if (key.equals(ShapeProperties.lockAspectRatio)) {
				RecordProperties.setLockAspectRatio(table, ((Boolean)properties.get(key)).booleanValue());
			} else if (key.equals(ShapeProperties.lockAgainstGrouping)) {
				RecordProperties.setLockAgainstGrouping(table, ((Boolean)properties.get(key)).booleanValue());
			} else if (key.equals(ShapeProperties.coordinateSpace)) {
				BoundsProperties coordinateSpace = (BoundsProperties)properties.get(key);
				// Coordinate-space edges are rounded to the nearest int. Math.round rounds halves
				// up, so 10.5 becomes 11 and -10.5 becomes -10.
				RecordProperties.setCoordinateLeft(table, (int)Math.round(coordinateSpace.getLeft()));
				RecordProperties.setCoordinateTop(table, (int)Math.round(coordinateSpace.getTop()));
				RecordProperties.setCoordinateRight(table, (int)Math.round(coordinateSpace.getRight()));
				RecordProperties.setCoordinateBottom(table, (int)Math.round(coordinateSpace.getBottom()));
			} else if (key.equals(ShapeProperties.behindDocument)) {
				RecordProperties.setBehindDocument(table, ((Boolean)properties.get(key)).booleanValue());
			} else if (key.equals(ShapeProperties.hidden)) {
				RecordProperties.setHidden(table, ((Boolean)properties.get(key)).booleanValue());
			} else if (key.equals(ShapeProperties.wrapDistance)) {
				// The four Insets sides go into the table unchanged. Unlike text margins, they are
				// not scaled.
				Insets wrapDistance = (Insets)properties.get(key);
				RecordProperties.setWrapDistanceLeft(table, wrapDistance.left);
				RecordProperties.setWrapDistanceTop(table, wrapDistance.top);
				RecordProperties.setWrapDistanceRight(table, wrapDistance.right);
				RecordProperties.setWrapDistanceBottom(table, wrapDistance.bottom);
			} else if (key.equals(ShapeProperties.wrapPolygonVertices)) {
				// The vertex array is wrapped as a PointArray with property id 899 before it is
				// stored.
				RecordProperties.setWrapPolygonVertices(table, new PointArray(899,
						(java.awt.Point[])properties.get(key)));
			} else if (key.equals(ShapeProperties.FILL_FORMAT)) {
				// Fill, line, shadow, picture, text and word-art objects each hand their own inner
				// property map to a helper, and every helper writes into this same table.
				writeFillProperties(((FillFormat)properties.get(key)).getProperties(), table);
			} else if (key.equals(ShapeProperties.LINE_FORMAT)) {
				writeLineProperties(((LineFormat)properties.get(key)).getProperties(), table);
			} else if (key.equals(ShapeProperties.SHADOW_FORMAT)) {
				writeShadowProperties(((ShadowFormat)properties.get(key)).getProperties(), table);
			} else if (key.equals(ShapeProperties.blipProperty)) {
				writePictureProperties(((BlipProperties)properties.get(key)).getProperties(), table);
			} else if (key.equals(ShapeProperties.TEXT_PROPERTIES)) {
				writeTextProperties(((TextPropertySet)properties.get(key)).getProperties(),
						table);
			} else if (key.equals(ShapeProperties.wordArtProperty)) {
				writeWordArtProperties(((ArrowFormat)properties.get(key)).getProperties(),
						table);
			} else if (key.equals(AutoShape.PATH)) {
				// The path is written only when the map has no shapeType, or when the type passes
				// hasEditablePath or isCustomShape. A non-VML or missing path writes nothing.
				Integer shapeType = (Integer)properties.get(ShapeProperties.shapeType);
				if (shapeType == null || ShapeChecks.hasEditablePath(shapeType) || ShapeChecks.isCustomShape(shapeType)) {
					writeVmlProperties((PathBuilder)properties.get(key), table);
				}
			} else if (key.equals(AutoShape.ADJUST_HANDLES)) {
				Integer shapeType = (Integer)properties.get(ShapeProperties.shapeType);
				// Adjust handles and formulas are written only for types that isCustomShape
				// accepts. Empty arrays write nothing.
				if (ShapeChecks.isCustomShape(shapeType)) {
					writeAdjustHandles((AdjustHandle[])properties.get(key), table);
				}
			} else if (key.equals(AutoShape.FORMULAS)) {
				Integer shapeType = (Integer)properties.get(ShapeProperties.shapeType);
				if (ShapeChecks.isCustomShape(shapeType)) {
					writeFormulas((FormulaHolder[])properties.get(key), table);
				}
			} else if (key.equals(ShapeProperties.properties)) {
				// Extra properties map integer ids to either an Integer, stored as a plain entry
				// value, or a RecordHolder, stored as a complex property whose byte length
				// putEntry registers.
				Map unknowns = (Map)properties.get(ShapeProperties.properties);
				if (unknowns != null) {
					Set nkeys = unknowns.keySet();
					for (Iterator uIter = nkeys.iterator(); uIter.hasNext();) {
						Integer nkey = (Integer)uIter.next();
						Object obj = unknowns.get(nkey);
						if (obj instanceof Integer) {
							table.setEntryValue(nkey.intValue(),
									((Integer)obj).intValue());
						} else {
							// Any value that is not an Integer is cast to RecordHolder. The
							// property is attached before putEntry records its length from the
							// same holder.
							RecordHolder holder = (RecordHolder)obj;
							table.setProperty(nkey.intValue(), holder);
							table.putEntry(nkey.intValue(), holder.getByteLength(), true, true);
						}
					}
				}
			} else {
				// Any other key is looked up in ShapeProperties.adjustValues, and its position
				// there is the adjust code. For example, the key at position 2 writes adjust value
				// 2, but only when the value differs from that shape type's default. This branch
				// needs shapeType to be present in the map.
				int code = indexOfAdjustValue(key);
				if (code != -1) {
					int shapeType = ((Integer)properties.get(ShapeProperties.shapeType)).intValue();
					int value = ((Integer)properties.get(key)).intValue();
					if (!AutoShape.isDefaultValue(shapeType, code, value)) {
						RecordProperties.setAdjustValue(table, code, value);
					}
				}
			}
		}
	}
	
	/**
	 * Embeds images held directly rather than by registry index. For each of picture, fill and
	 * line, an image index of -1 together with an ImageBuffer property gives a blip record built
	 * from the buffer's format and bytes. Sources with any other index, or with no buffer, are not
	 * touched here.
	 */
	public static final void writeBlipProperties(ShapeProperties sh, FilterRecordTable table) {
		BlipProperties blipProp = sh.getBlipProperty();
		FillFormat fill = sh.getFillFormat();
		LineFormat line = sh.getLineFormat();
		if (blipProp != null) {
			int imgIndex = blipProp.getImageIndex();
			if (imgIndex == -1) {
				// The imageIndex property can hold an ImageBuffer instead of an Integer, and only
				// that case is handled here. writePictureProperties casts the same key to Integer.
				Object buffer = blipProp.getProperty(BlipProperties.imageIndex);
				if (buffer != null && buffer instanceof ImageBuffer) {
					ImageBuffer img = (ImageBuffer)buffer;
					RecordProperties.setPictureBlip(table, createRecordOf(img.getFormat(), img.getData()));
				}
			}
		}
		if (fill != null) {
			int imgIndex = fill.getFillImageIndex();
			if (imgIndex == -1) {
				Object buffer = fill.getProperty(FillFormat.IMAGE);
				if (buffer != null && buffer instanceof ImageBuffer) {
					ImageBuffer img = (ImageBuffer)buffer;
					RecordProperties.setFillBlip(table, createRecordOf(img.getFormat(), img.getData()));
				}
			}
		}
		if (line != null) {
			int imgIndex = line.getLineImageIndex();
			if (imgIndex == -1) {
				Object buffer = line.getProperty(LineFormat.FILL_IMAGE);
				if (buffer != null && buffer instanceof ImageBuffer) {
					ImageBuffer img = (ImageBuffer)buffer;
					RecordProperties.setLineBlip(table, createRecordOf(img.getFormat(), img.getData()));
				}
			}
		}
	}
	
	/**
	 * A linear scan that returns the key's position in adjustValues, or -1 when the key is not an
	 * adjust-value key.
	 */
	private static final int indexOfAdjustValue(PropertyKey key) {
		for (int i = 0; i < ShapeProperties.adjustValues.length; i++) {
			if (key.equals(ShapeProperties.adjustValues[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Maps word-art keys to textbox setters, and ignores unknown keys.
	 */
	private static void writeWordArtProperties(Map wordArtProp, FilterRecordTable table) {
		Set keys = wordArtProp.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = wordArtProp.get(key);

			if (key.equals(ArrowFormat.ALIGNMENT)) {
				RecordProperties.setTextboxAlignment(table, ((Integer)value).intValue());
			} else if (key.equals(ArrowFormat.BOLD)) {
				RecordProperties.setTextboxBold(table, ((Boolean)value).booleanValue());
			} else if (key.equals(ArrowFormat.FONT)) {
				RecordProperties.setTextboxFont(table, (String)value);
			} else if (key.equals(ArrowFormat.ITALIC)) {
				RecordProperties.setTextboxItalic(table, ((Boolean)value).booleanValue());
			} else if (key.equals(ArrowFormat.SHADOW)) {
				RecordProperties.setTextboxShadow(table, ((Boolean)value).booleanValue());
			} else if (key.equals(ArrowFormat.VERTICAL)) {
				RecordProperties.setTextboxVertical(table, ((Boolean)value).booleanValue());
			} else if (key.equals(ArrowFormat.SIZE)) {
				RecordProperties.setTextboxFontSize(table, ((Double)value).doubleValue());
			} else if (key.equals(ArrowFormat.SPACING)) {
				RecordProperties.setTextboxSpacing(table, ((Double)value).doubleValue());
			} else if (key.equals(ArrowFormat.TEXT)) {
				RecordProperties.setTextboxText(table, (String)value);
			} else if (key.equals(ArrowFormat.UNDERLINE)) {
				RecordProperties.setTextboxUnderline(table, ((Boolean)value).booleanValue());
			}
		}
		// Runs after the loop for every call, so fit-shape is stored as false even when the map is
		// empty.
		RecordProperties.setTextboxFitShape(table, false);
	}

	/**
	 * Maps text keys to table setters, and ignores unknown keys. Margins are the only values
	 * converted before they are stored.
	 */
	private static void writeTextProperties(Map txProperty, FilterRecordTable table) {
		Set keys = txProperty.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = txProperty.get(key);

			if (key.equals(TextPropertySet.ANCHOR_TYPE)) {
				RecordProperties.setTextAnchor(table, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.DIRECTION)) {
				RecordProperties.setTextDirection(table, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.FIT_TEXT_TO_SHAPE)) {
				RecordProperties.setTextWrapMode(table, ((Boolean)value).booleanValue());
			} else if (key.equals(TextPropertySet.FLOW_TYPE)) {
				RecordProperties.setTextFlow(table, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.ID)) {
				RecordProperties.setTextId(table, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.MARGIN)) {
				Insets margin = (Insets)value;
				// Each margin side passes through UnitConverter.scaleLength and is then truncated
				// toward zero to an int.
				int left = (int) UnitConverter.scaleLength(margin.left);
				int top = (int) UnitConverter.scaleLength(margin.top);
				int right = (int) UnitConverter.scaleLength(margin.right);
				int bottom = (int) UnitConverter.scaleLength(margin.bottom);
				RecordProperties.setTextMarginLeft(table, left);
				RecordProperties.setTextMarginTop(table, top);
				RecordProperties.setTextMarginRight(table, right);
				RecordProperties.setTextMarginBottom(table, bottom);
			} else if (key.equals(TextPropertySet.NEXT_LINKED_SHAPE_ID)) {
				RecordProperties.setNextLinkedShapeId(table, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.FONT_ROTATION)) {
				// Font rotation has no named setter and is stored as the raw int in entry 137.
				table.setEntryValue(137, ((Integer)value).intValue());
			} else if (key.equals(TextPropertySet.AUTO_TEXT_MARGIN)) {
				RecordProperties.setAutoTextMargin(table, ((Boolean)value).booleanValue());
			} else if (key.equals(TextPropertySet.WRAP_MODE)) {
				RecordProperties.setTextWrap(table, ((Integer)value).intValue());
			}

		}
	}

	/**
	 * Maps picture keys to table setters. Crop bounds and transparent color are converted first,
	 * and the other values are stored as given.
	 */
	private static void writePictureProperties(Map imageProp, FilterRecordTable table) {
		Set keys = imageProp.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = imageProp.get(key);

			if (key.equals(BlipProperties.cropBounds)) {
				RecordProperties.setCropLeft(table, ((RelativeRectangle)value).getLeft());
				RecordProperties.setCropTop(table, ((RelativeRectangle)value).getTop());
				// Left and top crops are stored as given, while right and bottom are stored as
				// distances from the far edge. For example, a rectangle ending at 0.75 gives a
				// right crop of 1.0 - 0.75 = 0.25.
				RecordProperties.setCropRight(table, 1.0d - ((RelativeRectangle)value).getRight());
				RecordProperties.setCropBottom(table, 1.0d - ((RelativeRectangle)value).getBottom());
			} else if (key.equals(BlipProperties.imageIndex)) {
				RecordProperties.setPictureId(table, ((Integer)value).intValue());
			} else if (key.equals(BlipProperties.transparentColor)) {
				// makeInt packs red, green, blue and a fourth value of 0. Any alpha in the Color
				// is not carried over.
				RecordProperties.setPictureTransparentColor(table, 
						RecordHelper.makeInt(((Color)value).getRed(),
						((Color)value).getGreen(), ((Color)value).getBlue(), 0));
			} else if (key.equals(BlipProperties.contrast)) {
				RecordProperties.setPictureContrast(table, ((Double)value).doubleValue());
			} else if (key.equals(BlipProperties.brightness)) {
				RecordProperties.setPictureBrightness(table, ((Double)value).doubleValue());
			} else if (key.equals(BlipProperties.grayscale)) {
				RecordProperties.setPictureGrayscale(table, ((Boolean)value).booleanValue());
			} else if (key.equals(BlipProperties.biLevel)) {
				RecordProperties.setPictureBiLevel(table, ((Boolean)value).booleanValue());
			}

		}
	}

	/**
	 * Maps shadow keys to setters. Colors are reduced to their int value through getValue, offsets
	 * stay ints, and opacity, origin, perspective and scale values stay doubles.
	 */
	private static void writeShadowProperties(Map shadowProp, FilterRecordTable table) {
		Set keys = shadowProp.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = shadowProp.get(key);

			if (key.equals(ShadowFormat.COLOR)) {
				RecordProperties.setShadowColor(table, ((ShapeColor)value).getValue());
			} else if (key.equals(ShadowFormat.TYPE)) {
				RecordProperties.setShadowType(table, ((Integer)value).intValue());
			} else if (key.equals(ShadowFormat.OFFSET_X)) {
				RecordProperties.setShadowOffsetX(table, ((Integer)value).intValue());
			} else if (key.equals(ShadowFormat.OPACITY)) {
				RecordProperties.setShadowOpacity(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.ORIGIN_X)) {
				RecordProperties.setShadowOriginX(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.ORIGIN_Y)) {
				RecordProperties.setShadowOriginY(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.PERSPECTIVE_X)) {
				RecordProperties.setShadowPerspectiveX(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.PERSPECTIVE_Y)) {
				RecordProperties.setShadowPerspectiveY(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.SCALE_X_TO_X)) {
				RecordProperties.setShadowScaleXToX(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.SCALE_Y_TO_X)) {
				RecordProperties.setShadowScaleYToX(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.SCALE_X_TO_Y)) {
				RecordProperties.setShadowScaleXToY(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.SCALE_Y_TO_Y)) {
				RecordProperties.setShadowScaleYToY(table, ((Double)value).doubleValue());
			} else if (key.equals(ShadowFormat.HIGHLIGHT)) {
				RecordProperties.setShadowHighlight(table, ((ShapeColor)value).getValue());
			} else if (key.equals(ShadowFormat.OFFSET_Y)) {
				RecordProperties.setShadowOffsetY(table, ((Integer)value).intValue());
			} else if (key.equals(ShadowFormat.SECOND_OFFSET_X)) {
				RecordProperties.setShadowSecondOffsetX(table, ((Integer)value).intValue());
			} else if (key.equals(ShadowFormat.ENABLED)) {
				RecordProperties.setShadowEnabled(table, ((Boolean)value).booleanValue());
			} else if (key.equals(ShadowFormat.SECOND_OFFSET_Y)) {
				RecordProperties.setShadowSecondOffsetY(table, ((Integer)value).intValue());
			}

		}
	}

	/**
	 * Maps line keys to setters, with each value unboxed to the type its branch casts to. Colors
	 * go through getValue and unknown keys are skipped.
	 */
	private static void writeLineProperties(Map lineProp, FilterRecordTable table) {

		Set keys = lineProp.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = lineProp.get(key);

			if (key.equals(LineFormat.COLOR)) {
				RecordProperties.setLineColor(table, ((ShapeColor)value).getValue());
			} else if (key.equals(LineFormat.STYLE)) {
				RecordProperties.setLineStyle(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.DASHING)) {
				RecordProperties.setLineDashing(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.START_ARROW_LENGTH)) {
				RecordProperties.setLineStartArrowLength(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.END_ARROW_LENGTH)) {
				RecordProperties.setLineEndArrowLength(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.END_ARROW_WIDTH)) {
				RecordProperties.setLineEndArrowWidth(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.CAP_STYLE)) {
				RecordProperties.setLineCapStyle(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.FILL_IMAGE)) {
				// The fill-image key of a line is cast to Integer here, while writeBlipProperties
				// reads the same key looking for an ImageBuffer.
				RecordProperties.setLineFillImage(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.JOIN_STYLE)) {
				RecordProperties.setLineJoinStyle(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.MITER_LIMIT)) {
				RecordProperties.setLineMiterLimit(table, ((Double)value).doubleValue());
			} else if (key.equals(LineFormat.WIDTH)) {
				RecordProperties.setLineWidth(table, ((Double)value).doubleValue());
			} else if (key.equals(LineFormat.BACK_COLOR)) {
				RecordProperties.setLineBackColor(table, ((ShapeColor)value).getValue());
			} else if (key.equals(LineFormat.START_ARROW_STYLE)) {
				RecordProperties.setLineStartArrowhead(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.END_ARROW_STYLE)) {
				RecordProperties.setLineEndArrowhead(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.START_ARROW_WIDTH)) {
				RecordProperties.setLineStartArrowWidth(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.VISIBLE)) {
				RecordProperties.setLineVisible(table, ((Boolean)value).booleanValue());
			} else if (key.equals(LineFormat.TYPE)) {
				RecordProperties.setLineType(table, ((Integer)value).intValue());
			} else if (key.equals(LineFormat.OPACITY)) {
				RecordProperties.setLineOpacity(table, ((Double)value).doubleValue());
			}

		}

	}

	/**
	 * Maps fill keys to setters, then derives the use-rect flag from the fill type that ends up in
	 * the table.
	 */
	private static void writeFillProperties(Map fillEffectProp, FilterRecordTable table) {
		Set keys = fillEffectProp.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object value = fillEffectProp.get(key);

			if (key.equals(FillFormat.COLOR)) {
				RecordProperties.setFillColor(table, ((ShapeColor)value).getValue());
			} else if (key.equals(FillFormat.VISIBLE)) {
				RecordProperties.setFillVisible(table, ((Boolean)value).booleanValue());
			} else if (key.equals(FillFormat.RECT)) {
				RelativeRectangle rect = (RelativeRectangle)value;
				RecordProperties.setFillRectLeft(table, rect.getLeft());
				RecordProperties.setFillRectTop(table, rect.getTop());
				RecordProperties.setFillRectRight(table, rect.getRight());
				RecordProperties.setFillRectBottom(table, rect.getBottom());
			} else if (key.equals(FillFormat.ANGLE)) {
				RecordProperties.setFillAngle(table, ((Double)value).doubleValue());
			} else if (key.equals(FillFormat.SHADE_TYPE)) {
				RecordProperties.setFillShadeType(table, ((Integer)value).intValue());
			} else if (key.equals(FillFormat.SHADE_COLORS)) {
				// Each gradient stop becomes a Point with x = the stop's color value and y = its
				// position after toFixedPoint. The array is stored as PointArray id 407, in stop
				// order.
				GradientStop[] stops = (GradientStop[])value;
				Point[] pts = new Point[stops.length];
				for (int i = 0; i < stops.length; i++) {
					pts[i] = new Point();
					pts[i].x = stops[i].getColor().getValue();
					pts[i].y = ShapeUtil.toFixedPoint(stops[i].getPosition());
				}
				RecordProperties.setFillShadeColors(table, new PointArray(407, pts));
			} else if (key.equals(FillFormat.FOCUS)) {
				// Focus is truncated toward zero, so 49.9 is stored as 49 and -49.9 as -49.
				RecordProperties.setFillFocus(table, (int)((Double)value).doubleValue());
			} else if (key.equals(FillFormat.IMAGE)) {
				RecordProperties.setFillImage(table, ((Integer)value).intValue());
			} else if (key.equals(FillFormat.OPACITY)) {
				RecordProperties.setFillOpacity(table, ((Double)value).doubleValue());
			} else if (key.equals(FillFormat.BACK_COLOR)) {
				RecordProperties.setFillBackColor(table, ((ShapeColor)value).getValue());
			} else if (key.equals(FillFormat.BACK_OPACITY)) {
				RecordProperties.setFillBackOpacity(table, ((Double)value).doubleValue());
			} else if (key.equals(FillFormat.TYPE)) {
				RecordProperties.setFillType(table, ((Integer)value).intValue());
			}

		}

		// Reads back whatever fill type the table now holds, whether it came from this map or from
		// an earlier write. Types 1 through 8 also set fill-use-rect to true, and any other type
		// leaves it unchanged.
		int fillType = RecordProperties.getFillType(table);
		switch (fillType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			RecordProperties.setFillUseRect(table, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes a path only when the builder is a VmlPathBuilder with a path source. Any other
	 * builder, or a null one, returns without writing.
	 */
	private static void writeVmlProperties(PathBuilder pathBuilder, FilterRecordTable table) {
		if (pathBuilder == null || !(pathBuilder instanceof VmlPathBuilder)) {
			return;
		}

		PathSource ps = ((VmlPathBuilder)pathBuilder).getPathSource();
		if (ps == null) {
			return;
		}

		// toPathRecords returns two holders: element 0 is cast to the vertex PointArray and
		// element 1 to the segment-info ValueArray.
		RecordHolder[] holders = VmlUtil.toPathRecords(ps.getSegments());
		RecordProperties.setVertices(table, (PointArray)holders[0]);
		RecordProperties.setSegmentInfo(table, (ValueArray)holders[1]);
	}

	/**
	 * Writes nothing for null or empty input. Otherwise all handles are converted into one
	 * ChunkArray property.
	 */
	private static void writeAdjustHandles(AdjustHandle[] handles, FilterRecordTable table) {
		if (handles == null || handles.length < 1) {
			return;
		}

		RecordProperties.setAdjustHandles(table, (ChunkArray)VmlUtil.toHandleRecord(handles));
	}

	/**
	 * Follows the same rule as writeAdjustHandles: formulas are written only when at least one is
	 * present, as a single ChunkArray.
	 */
	private static void writeFormulas(FormulaHolder[] formulas, FilterRecordTable table) {
		if (formulas == null || formulas.length < 1) {
			return;
		}

		RecordProperties.setFormulas(table, (ChunkArray)VmlUtil.toFormulaRecord(formulas));
	}

	// in child class
	protected abstract DrawingRecord createFillRecord(ShapeProperties sh);

	/**
	 * Subclass hook. A null result leaves the shadow out of the shape node.
	 */
	protected abstract DrawingRecord createShadowRecord(ShapeProperties sh);

	/**
	 * Subclass hook. A null result leaves the line out of the shape node.
	 */
	protected abstract DrawingRecord createLineRecord(ShapeProperties sh);

	/**
	 * Builds the anchor record that buildGroupHeader places first in each group header.
	 */
	protected abstract GroupAnchorRecord createGroupContainer(GroupShape sh);

	/////////////////////////////////
	// blip store records
	/////////////////////////////////

	public int getRecordVersion() {
		// Passed to configure for each stored image. Subclasses can override the method to change
		// it.
		return 2;
	}

	/**
	 * Registry indices run from 1 to size inclusive, so the child at position k - 1 matches image
	 * index k. An index with no image still gets an empty entry, which keeps later images at the
	 * right positions.
	 */
	protected GroupFilterNode buildImageRecords(ResourceSet ctx) {
		GroupFilterNode bsStoreNode = (GroupFilterNode)RecordHelper.createRecord(61441);

		ImageRegistry imgStore = ctx.getImageRegistry();
		int imgCount = imgStore.size();
		for (int i = 1; i < (imgCount + 1); i++) {

			BlipStoreEntryRecord blipRecord = null;
			ImageBuffer buffer = imgStore.getImage(i);
			if (buffer != null) {
				int type = imgStore.getImage(i).getFormat();
				byte[] image = imgStore.getImage(i).getData();
				blipRecord = createBlipRecord(image, type);
			} else {
				// empty slots keep their place
				blipRecord = createEmptyBlipRecord();
			}

			bsStoreNode.addChild(blipRecord);
		}
		// The instance field carries the child count above a version nibble of 0xF. For example,
		// three images give (3 << 4) | 0xF = 63.
		bsStoreNode.getHeader().setVersionAndInstance(
				(bsStoreNode.getChildCount() << 4) | 0xf);

		return bsStoreNode;
	}

	private BlipStoreEntryRecord createEmptyBlipRecord() {
		BlipStoreEntryRecord blipRecord = 
			(BlipStoreEntryRecord)RecordHelper.createRecord(61447);
		// Empty entries carry a fixed length of 36 and no image record.
		blipRecord.setLength(36L);
		return blipRecord;
	}

	/**
	 * Chooses a blip record type from the image format. Formats 0, 3, 4 and 9 share 61470, and
	 * formats 8 and 10 share 61468. Any other format keeps recordFlag at 0, and that value is
	 * passed on to RecordHelper.
	 */
	protected BlipRecord createRecord(int type, byte[] image) {
		int recordFlag = 0;
		switch (type) {
		case 0:
		case 3:
		case 4:
		case 9:
			recordFlag = 61470;
			break;

		case 1:
			recordFlag = 61469;
			break;

		case 2:
			recordFlag = 61467;
			break;

		case 6:
			recordFlag = 61471;
			break;

		case 7:
			recordFlag = 61466;
			break;

		case 8:
		case 10:
			recordFlag = 61468;
			break;

		default:
			break;
		}

		BlipRecord record = (BlipRecord)RecordHelper.createRecord(recordFlag);
		// The record keeps the original format code along with the bytes, so formats that share a
		// record type remain distinct.
		record.setImage(type, image);

		return record;
	}
	
	/**
	 * Static copy of the createRecord mapping, callable from static writeBlipProperties. It cannot
	 * be overridden, so a change to the mapping has to be made in both methods.
	 */
	protected static final BlipRecord createRecordOf(int type, byte[] image) {
		int recordFlag = 0;
		switch (type) {
		case 0:
		case 3:
		case 4:
		case 9:
			recordFlag = 61470;
			break;

		case 1:
			recordFlag = 61469;
			break;

		case 2:
			recordFlag = 61467;
			break;

		case 6:
			recordFlag = 61471;
			break;

		case 7:
			recordFlag = 61466;
			break;

		case 8:
		case 10:
			recordFlag = 61468;
			break;

		default:
			break;
		}

		BlipRecord record = (BlipRecord)RecordHelper.createRecord(recordFlag);
		record.setImage(type, image);

		return record;
	}

	/**
	 * Wraps the image record in a store entry of type 61447. configure receives the format, the
	 * image record and the value of getRecordVersion().
	 */
	protected BlipStoreEntryRecord createBlipRecord(byte[] image, int type) {
		BlipStoreEntryRecord bseRecord = 
			(BlipStoreEntryRecord)RecordHelper.createRecord(61447);
		BlipRecord imgRecord = createRecord(type, image);
		bseRecord.configure(type, imgRecord, getRecordVersion());
		return bseRecord;
	}

	/**
	 * Subclasses report shape-id and drawing bookkeeping for the resource set.
	 */
	protected abstract int getMaxShapeId(ResourceSet ctx);

	protected abstract int getIdClusterCount(ResourceSet ctx);

	protected abstract int getSavedShapeCount(ResourceSet ctx);

	protected abstract int getSavedDrawingCount(ResourceSet ctx);

	protected abstract int[] getClusterShapeIdCounts(ResourceSet ctx);

	/**
	 * Writes two bytes, low byte first, each as one char to the Writer. For example, 0x1234 writes
	 * 0x34 and then 0x12.
	 */
	public void writeShort(Writer writer, int value) {
		try {
			writer.write((value & 0xff));
			writer.write((value >> 8) & 0xff);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes four bytes from lowest to highest, each masked to 0..255. For example, 0x12345678
	 * writes 0x78, 0x56, 0x34, 0x12.
	 */
	public void writeInt(Writer writer, int value) {
		try {
			writer.write((value & 0xff));
			writer.write((value >> 8) & 0xff);
			writer.write((value >> 16) & 0xff);
			writer.write((value >> 24) & 0xff);
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the same low-to-high byte order as writeInt. Unlike the other two writers, a failure
	 * prints its stack trace.
	 */
	public void writeLong(Writer writer, long value) {
		try {
			writer.write((int)(value & 0xffL));
			writer.write((int)(value >> 8) & 0xff);
			writer.write((int)(value >> 16) & 0xff);
			writer.write((int)(value >> 24) & 0xff);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
