package com.tf.drawing.action;

import com.tf.common.debug.DebugFlags;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.ResourceLoader;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ColorUtil;
import com.tf.drawing.util.ShapeChecks;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * This class handles resources and mapping. Icon paths, tooltips, mnemonics and menu item labels
 * are looked up here. A resource key usually identifies the shape and a suffix denoting the
 * type of value (i.e. label, icon, tooltip, etc).
 */

public class ShapeResources implements ShapeDefaults {

    // The Keys start with this prefix
    private static final String SHAPE_DESC_KEY_PREFIX = "IDS_SHAPE_DESC_";

    /**
     * Label, mnemonic and tooltip keys are built as KEY_PREFIX + id + suffix. For example, "GROUP"
     * gives "IDS_GROUP_LABEL", "IDS_GROUP_MNEMONIC" and "IDS_GROUP_TOOLTIP".
     */
    private static final String KEY_PREFIX = "IDS_";
    private static final String LABEL_SUFFIX = "_LABEL";
    private static final String MNEMONIC_SUFFIX = "_MNEMONIC";
    private static final String TOOLTIP_SUFFIX = "_TOOLTIP";
    /**
     * These two suffixes have no separator and only key into resourceMap, never into the bundle.
     * For example, "LINES" is filed as "LINESIconImagePath" and "LINESPopupImagePath".
     */
    private static final String ICON_IMAGE_SUFFIX = "IconImagePath";
    private static final String POPUP_IMAGE_SUFFIX = "PopupImagePath";

    private static final String DRAWING_IMAGE_PATH = "/com/tf/drawing/images/";
    private static final String COMMON_IMAGE_PATH = "/com/tf/common/images/";

    // Shape resource keys

    public static final String FORMAT_AUTO_SHAPE = "FORMATAUTOSHAPE";
    public static final String FORMAT_PICTURE = "FORMATPICTURE";
    public static final String FORMAT_TEXTBOX = "FORMATTEXTBOX";
    public static final String FORMAT_WORDART = "FORMATWORDART";
    /**
     * getFormatKey returns one of these four keys. FORMAT_OBJECT is also the id of the
     * "FORMATOBJECT" icon registered in registerIconPaths.
     */
    public static final String FORMAT_OBJECT = "FORMATOBJECT";

    // Image paths keyed by name and suffix, shape names keyed by shape type
    private static final Hashtable resourceMap = new Hashtable();
    // The locale-based resource strings
    private static ResourceLoader resources;

    static {

        // If the bundle is missing, the trace is printed and resources stays null. Registration
        // below still runs, so icon paths and shape types keep working, but every bundle lookup
        // (labels, mnemonics, tooltips, descriptions) then throws NullPointerException.
        try {
            // The bundle is loaded once, with the locale current at class initialisation. Nothing
            // in this class reloads it.
            resources = ResourceLoader.getBundle("com.tf.drawing.resources.DrawingResource", LocaleManager.getLocale(),
                    ColorUtil.class.getClassLoader());

            if (DebugFlags.DEBUG) {
                System.out.println("resource bundle " + resources.getClass().getName());
            }
        } catch (MissingResourceException e) {
            e.printStackTrace();
        }

        // Both registrations fill the same resourceMap. Icon keys are Strings and shape types are
        // Integers, so the two kinds of entry never collide.
        registerIconPaths();
        registerShapeTypes();
    }

    /**
     * Registers the resource name for each shape type value.
     */
    private static void registerShapeTypes() {

        // Each shape type value maps to the name used in its description key. For example, 1 gives
        // "RECTANGLE", which gives "IDS_SHAPE_DESC_RECTANGLE".
        putShapeType(202, "TEXTBOX"); // Text box
        putShapeType(20, "LINE"); // Line
        putShapeType(205, "SCRIBBLE"); // Scribble
        putShapeType(1, "RECTANGLE"); // Rectangle
        putShapeType(2, "ROUNDEDRECTANGLE"); // RoundedRectangle
        putShapeType(3, "OVAL"); // Oval
        putShapeType(4, "DIAMOND"); // Diamond
        putShapeType(204, "FREEFORM"); // Freeform
        putShapeType(19, "ARC"); // Arc
        putShapeType(1073741844, "ARROWLINE"); // Line with an arrow head
        putShapeType(-1073741804, "DOUBLEARROW"); // Line with arrow heads on both ends
        putShapeType(203, "CURVE"); // Curve
        putShapeType(32, "STRAIGHTCONNECTOR"); // Line Straight
        putShapeType(1073741856, "ARROWSTRAIGHTCONNECTOR"); // Arrow line straight
        putShapeType(-1073741792, "DOUBLEARROWSTRAIGHTCONNECTOR"); // doublearrow line straight
        putShapeType(33, "BENTCONNECTOR"); // Line doublecurved
        putShapeType(1073741857, "ARROWBENTCONNECTOR"); // Arrow line doublecurved
        putShapeType(-1073741791, "DOUBLEARROWBENTCONNECTOR"); // Doublearrow line doublecurved
        putShapeType(7, "PARALLELOGRAM"); // Parallelogram
        putShapeType(8, "TRAPEZOID"); // Trapezoid
        putShapeType(9, "HEXAGON"); // Hexagon
        putShapeType(5, "ISOSCELESTRIANGLE"); // Isosceles triangle
        putShapeType(6, "RIGHTTRIANGLE"); // Right triangle
        putShapeType(10, "OCTAGON"); // Octagon
        putShapeType(11, "PLUS"); // Plus
        putShapeType(56, "PENTAGON"); // Pentagon
        putShapeType(13, "RIGHTARROW"); // Right arrow
        putShapeType(66, "LEFTARROW"); // Left arrow
        putShapeType(67, "DOWNARROW"); // Down arrow
        putShapeType(68, "UPARROW"); // Up arrow
        putShapeType(69, "LEFTRIGHTARROW"); // Left right arrow
        putShapeType(70, "UPDOWNARROW"); // UpDown arrow
        putShapeType(76, "QUADARROW"); // Quad arrow
        putShapeType(182, "LEFTRIGHTUPARROW"); // Left right up arrow
        putShapeType(90, "BENTUPARROW"); // Bent up arrow
        putShapeType(15, "HOMEPLATE"); // Home plate
        putShapeType(55, "CHEVRON"); // Chevron
        putShapeType(78, "RIGHTARROWCALLOUT"); // Right arrow callout
        putShapeType(77, "LEFTARROWCALLOUT"); // Left arrow callout
        putShapeType(79, "UPARROWCALLOUT"); // Up arrow callout
        putShapeType(80, "DOWNARROWCALLOUT"); // Down arrow callout
        putShapeType(81, "LEFTRIGHTARROWCALLOUT"); // Left right arrow callout
        putShapeType(82, "UPDOWNARROWCALLOUT"); // Up down arrow callout
        putShapeType(83, "QUADARROWCALLOUT"); // Quad arrow callout

        // Flowchart shapes
        putShapeType(109, "FLOWCHARTPROCESS"); // Flowchart process
        putShapeType(176, "FLOWCHARTALTERNATEPROCESS"); // Flowchart alternate process
        putShapeType(110, "FLOWCHARTDECISION"); // Flowchart decision
        putShapeType(111, "FLOWCHARTINPUTOUTPUT"); // Flowchart data
        putShapeType(117, "FLOWCHARTPREPARATION"); // Flowchart preparation
        putShapeType(118, "FLOWCHARTMANUALINPUT"); // Flowchart manual input
        putShapeType(119, "FLOWCHARTMANUALOPERATION"); // manual operation
        putShapeType(120, "FLOWCHARTCONNECTOR"); // Flowchart on-page connector
        putShapeType(177, "FLOWCHARTOFFPAGECONNECTOR"); // off page connector
        putShapeType(121, "FLOWCHARTPUNCHEDCARD"); // Flowchart card
        putShapeType(127, "FLOWCHARTEXTRACT"); // Flowchart extract
        putShapeType(128, "FLOWCHARTMERGE"); // Flow chart merge

        putShapeType(71, "IRREGULARSEAL1"); // IrregularSeal1
        putShapeType(72, "IRREGULARSEAL2"); // IrregularSeal2
        putShapeType(187, "SEAL4"); // Seal 4
        putShapeType(12, "STAR"); // Star
        // Registering a type again replaces the earlier entry. 20 ("LINE") and 90 ("BENTUPARROW")
        // are each registered twice with the same name, so the map ends up unchanged.
        putShapeType(20, "LINE"); // Line
        putShapeType(37, "CURVEDBENTCONNECTOR"); // Curved bent connector
        putShapeType(1073741861, "ARROWCURVEDCONNECTOR"); // Arrow curved connector
        putShapeType(-1073741787, "DOUBLEARROWCURVEDCONNECTOR"); // Double Arrow curved connector

        putShapeType(22, "CAN"); // Can
        putShapeType(16, "CUBE"); // Cube
        putShapeType(84, "BEVEL"); // Bevel
        putShapeType(65, "FOLDEDCORNER"); // Folded-corner
        putShapeType(96, "SMILEYFACE"); // Smiley face
        putShapeType(23, "DONUT"); // Donut
        putShapeType(57, "NOSYMBOL"); // No symbol
        putShapeType(95, "BLOCKARC"); // Block arc
        putShapeType(74, "HEART"); // Heart
        putShapeType(73, "LIGHTNINGBOLT"); // Lightning bolt
        putShapeType(183, "SUN"); // Sun
        putShapeType(184, "MOON"); // Moon
        putShapeType(185, "BRACKETPAIR"); // Bracket pair
        putShapeType(186, "BRACEPAIR"); // Brace pair
        putShapeType(21, "PLAQUE"); // Plaque

        putShapeType(85, "LEFTBRACKET"); // Left bracket
        putShapeType(86, "RIGHTBRACKET"); // Right bracket
        putShapeType(87, "LEFTBRACE"); // Left brace
        putShapeType(88, "RIGHTBRACE"); // Right brace
        putShapeType(91, "BENTARROW"); // Bent arrow
        putShapeType(101, "UTURNARROW"); // U-turn arrow
        putShapeType(89, "LEFTUPARROW"); // Left-up arrow
        putShapeType(90, "BENTUPARROW"); // Bent-up arrow
        putShapeType(102, "CURVEDRIGHTARROW"); // Curved right arrow
        putShapeType(103, "CURVEDLEFTARROW"); // Curved left arrow
        putShapeType(104, "CURVEDUPARROW"); // Curved up arrow
        putShapeType(105, "CURVEDDOWNARROW"); // Curved down arrow
        putShapeType(93, "STRIPEDRIGHTARROW"); // Striped right arrow
        putShapeType(94, "NOTCHEDRIGHTARROW"); // Notched right arrow
        putShapeType(99, "CIRCULARARROW"); // Circular arrow

        putShapeType(112, "FLOWCHARTPREDEFINEDPROCESS"); // Flowchart predefined process
        putShapeType(113, "FLOWCHARTINTERNALSTORAGE"); // Flowchart internal storage
        putShapeType(114, "FLOWCHARTDOCUMENT"); // Flowchart document
        putShapeType(115, "FLOWCHARTMULTIDOCUMENT"); // Flowchart multidocument
        putShapeType(116, "FLOWCHARTTERMINATOR"); // Flowchart terminator
        putShapeType(122, "FLOWCHARTPUNCHEDTAPE"); // Flowchart punched tape
        putShapeType(123, "FLOWCHARTSUMMINGJUNCTION"); // Flowchart summing junction
        putShapeType(124, "FLOWCHARTOR"); // Flowchart OR
        putShapeType(125, "FLOWCHARTCOLLATE"); // Flowchart collate
        putShapeType(126, "FLOWCHARTSORT"); // Flowchart sort
        putShapeType(130, "FLOWCHARTONLINESTORAGE"); // Flowchart online storage
        putShapeType(135, "FLOWCHARTDELAY"); // Flowchart delay
        putShapeType(131, "FLOWCHARTMAGNETICTAPE"); // Flowchart magnetic tape
        putShapeType(132, "FLOWCHARTMAGNETICDISK"); // Flowchart magnetic disk
        putShapeType(133, "FLOWCHARTMAGNETICDRUM"); // Flowchart magnetic drum
        putShapeType(134, "FLOWCHARTDISPLAY"); // Flowchart display

        putShapeType(58, "SEAL8"); // 8-point seal
        putShapeType(59, "SEAL16"); // 16-point seal
        putShapeType(92, "SEAL24"); // 24-point seal
        putShapeType(60, "SEAL32"); // 32-point seal
        putShapeType(54, "UPRIBBON"); // Up ribbon
        putShapeType(53, "DOWNRIBBON"); // Down ribbon
        putShapeType(108, "CURVEDUPRIBBON"); // Curved up ribbon
        putShapeType(107, "CURVEDDOWNRIBBON"); // Curved down ribbon
        putShapeType(97, "VERTICALSCROLL"); // Vertical scroll
        putShapeType(98, "HORIZONTALSCROLL"); // Horizontal scroll
        putShapeType(64, "WAVE"); // Wave
        putShapeType(188, "DOUBLEWAVE"); // Double wave

        putShapeType(61, "RECTANGULARCALLOUT"); // Rectangular callout
        putShapeType(62, "ROUNDEDRECTANGULARCALLOUT"); // Rounded rectangular callout
        putShapeType(63, "OVALCALLOUT"); // Oval callout
        putShapeType(106, "CLOUDCALLOUT"); // Cloud callout
        putShapeType(180, "LINECALLOUT1");
        putShapeType(47, "LINECALLOUT2");
        putShapeType(48, "LINECALLOUT3");
        putShapeType(49, "LINECALLOUT4");
        putShapeType(179, "LINECALLOUT1ACCENT");
        putShapeType(44, "LINECALLOUT2ACCENT");
        putShapeType(45, "LINECALLOUT3ACCENT");
        putShapeType(46, "LINECALLOUT4ACCENT");
        putShapeType(178, "LINECALLOUT1NOBORDER");
        putShapeType(41, "LINECALLOUT2NOBORDER");
        putShapeType(42, "LINECALLOUT3NOBORDER");
        putShapeType(43, "LINECALLOUT4NOBORDER");
        putShapeType(181, "LINECALLOUT1BORDERANDACCENT");
        putShapeType(50, "LINECALLOUT2BORDERANDACCENT");
        putShapeType(51, "LINECALLOUT3BORDERANDACCENT");
        putShapeType(52, "LINECALLOUT4BORDERANDACCENT");

        // Pictures
        putShapeType(75, "PICTURE");

        // More shapes
        putShapeType(100, "MOREAUTOSHAPE");
    }

    /**
     * Every id here gets an icon path. Only the drop-down entries (LINES, CONNECTORS, BASICSHAPES,
     * BLOCKARROWS, FLOWCHART, STARSANDBANNERS, CALLOUTS, LINESTYLE, DASHSTYLE, ARROWSTYLE,
     * SHADOWSTYLE) also get a popup path, so getPopupImagePath returns null for all the others.
     */
    private static void registerIconPaths() {
        // Arrangement
        putIconPath("GROUP", DRAWING_IMAGE_PATH + "drawing_drawGroup.png");
        putIconPath("UNGROUP", DRAWING_IMAGE_PATH + "drawing_drawUngroup.png");
        putIconPath("BRINGTOFRONT", DRAWING_IMAGE_PATH + "drawing_drawBringToFront.png");
        putIconPath("SENDTOBACK", DRAWING_IMAGE_PATH + "drawing_drawSendToBack.png");
        putIconPath("BRINGFORWARD", DRAWING_IMAGE_PATH + "drawing_drawBringForward.png");
        putIconPath("SENDBACKWARD", DRAWING_IMAGE_PATH + "drawing_drawSendBackward.png");

        // Nudge
        putIconPath("NUDGEUP", DRAWING_IMAGE_PATH + "drawing_drawNudgeUp.png");
        putIconPath("NUDGEDOWN", DRAWING_IMAGE_PATH + "drawing_drawNudgeDown.png");
        putIconPath("NUDGELEFT", DRAWING_IMAGE_PATH + "drawing_drawNudgeLeft.png");
        putIconPath("NUDGERIGHT", DRAWING_IMAGE_PATH + "drawing_drawNudgeRight.png");

        // Align
        putIconPath("ALIGNLEFT", DRAWING_IMAGE_PATH + "drawing_drawAlignLeft.png");
        putIconPath("ALIGNCENTER", DRAWING_IMAGE_PATH + "drawing_drawAlignCenter.png");
        putIconPath("ALIGNRIGHT", DRAWING_IMAGE_PATH + "drawing_drawAlignRight.png");
        putIconPath("ALIGNTOP", DRAWING_IMAGE_PATH + "drawing_drawAlignTop.png");
        putIconPath("ALIGNMIDDLE", DRAWING_IMAGE_PATH + "drawing_drawAlignMiddle.png");
        putIconPath("ALIGNBOTTOM", DRAWING_IMAGE_PATH + "drawing_drawAlignBottom.png");

        // Distribute in Align
        putIconPath("DISTRIBUTEHORIZONTALLY", DRAWING_IMAGE_PATH + "drawing_drawDistributeHorizontally.png");
        putIconPath("DISTRIBUTEVERTICALLY", DRAWING_IMAGE_PATH + "drawing_drawDistributeVertically.png");

        // Rotate
        putIconPath("ROTATELEFT90", DRAWING_IMAGE_PATH + "drawing_drawRotateLeft90.png");
        putIconPath("ROTATERIGHT90", DRAWING_IMAGE_PATH + "drawing_drawRotateRight90.png");

        // Flip
        putIconPath("FLIPHORIZONTAL", DRAWING_IMAGE_PATH + "drawing_drawFlipHorizontal.png");
        putIconPath("FLIPVERTICAL", DRAWING_IMAGE_PATH + "drawing_drawFlipVertical.png");

        // Select
        putIconPath("SELECT", DRAWING_IMAGE_PATH + "drawing_Select.png");

        // Lines
        putIconPath("LINES", DRAWING_IMAGE_PATH + "drawing_autoLines.png");
        putPopupPath("LINES", DRAWING_IMAGE_PATH + "drawing_autoLines_popup.png");

        // Connectors
        putIconPath("CONNECTORS", DRAWING_IMAGE_PATH + "drawing_autoConnectors.png");
        putPopupPath("CONNECTORS", DRAWING_IMAGE_PATH + "drawing_autoConnectors_popup.png");

        // Basic Shapes
        putIconPath("BASICSHAPES", DRAWING_IMAGE_PATH + "drawing_autoBasicShapes.png");
        putPopupPath("BASICSHAPES", DRAWING_IMAGE_PATH + "drawing_autoBasicShapes_popup.png");

        // Block Arrows
        putIconPath("BLOCKARROWS", DRAWING_IMAGE_PATH + "drawing_autoBlockArrows.png");
        putPopupPath("BLOCKARROWS", DRAWING_IMAGE_PATH + "drawing_autoBlockArrows_popup.png");

        // Flowchart
        putIconPath("FLOWCHART", DRAWING_IMAGE_PATH + "drawing_autoFlowchart.png");
        putPopupPath("FLOWCHART", DRAWING_IMAGE_PATH + "drawing_autoFlowchart_popup.png");

        // Stars and Banners
        putIconPath("STARSANDBANNERS", DRAWING_IMAGE_PATH + "drawing_autoStarsAndBanners.png");
        putPopupPath("STARSANDBANNERS", DRAWING_IMAGE_PATH + "drawing_autoStarsAndBanners_popup.png");

        // Callouts
        putIconPath("CALLOUTS", DRAWING_IMAGE_PATH + "drawing_autoCallouts.png");
        putPopupPath("CALLOUTS", DRAWING_IMAGE_PATH + "drawing_autoCallouts_popup.png");

        // Line
        putIconPath("LINE", DRAWING_IMAGE_PATH + "drawing_Line.png");

        // Arrow
        putIconPath("ARROW", DRAWING_IMAGE_PATH + "drawing_Arrow.png");

        // Rectangle
        putIconPath("RECTANGLE", DRAWING_IMAGE_PATH + "drawing_Rectangle.png");

        // Oval
        putIconPath("OVAL", DRAWING_IMAGE_PATH + "drawing_Oval.png");

        // Text Box
        putIconPath("TEXTBOX", DRAWING_IMAGE_PATH + "drawing_TextBox.png");

        // Vertical Text Box
        putIconPath("VERTICALTEXTBOX", DRAWING_IMAGE_PATH + "drawing_VerticalTextBox.png");

        // Insert Clip Art
        putIconPath("CLIPART", DRAWING_IMAGE_PATH + "drawing_InsertClipArt.png");

        // Picture
        putIconPath("PICTURE", COMMON_IMAGE_PATH + "common_InsertImage_18.png");

        // Fill Color
        putIconPath("FILLCOLOR", COMMON_IMAGE_PATH + "common_FillColor_18.png");

        // Line Color
        putIconPath("LINECOLOR", COMMON_IMAGE_PATH + "common_LineColor_18.png");

        // Font Color
        putIconPath("FONTCOLOR", COMMON_IMAGE_PATH + "common_CharColor_18.png");

        // Line Style
        putIconPath("LINESTYLE", DRAWING_IMAGE_PATH + "drawing_LineStyle.png");
        putPopupPath("LINESTYLE", DRAWING_IMAGE_PATH + "drawing_LineStyle_popup.png");

        // Dash Style
        putIconPath("DASHSTYLE", DRAWING_IMAGE_PATH + "drawing_DashStyle.png");
        putPopupPath("DASHSTYLE", DRAWING_IMAGE_PATH + "drawing_DashStyle_popup.png");

        // Arrow Style
        putIconPath("ARROWSTYLE", DRAWING_IMAGE_PATH + "drawing_ArrowStyle.png");
        putPopupPath("ARROWSTYLE", DRAWING_IMAGE_PATH + "drawing_ArrowStyle_popup.png");

        // Shadow Style
        putIconPath("SHADOWSTYLE", DRAWING_IMAGE_PATH + "drawing_ShadowStyle.png");
        putPopupPath("SHADOWSTYLE", DRAWING_IMAGE_PATH + "drawing_ShadowStyle_popup.png");

        // Shadow Style ON/OFF
        putIconPath("SHADOWONOFF", DRAWING_IMAGE_PATH + "drawing_ShadowOnOff.png");

        // Shadow Nudge
        putIconPath("NUDGESHADOWUP", DRAWING_IMAGE_PATH + "drawing_ShadowNudgeUp.png");
        putIconPath("NUDGESHADOWDOWN", DRAWING_IMAGE_PATH + "drawing_ShadowNudgeDown.png");
        putIconPath("NUDGESHADOWLEFT", DRAWING_IMAGE_PATH + "drawing_ShadowNudgeLeft.png");
        putIconPath("NUDGESHADOWRIGHT", DRAWING_IMAGE_PATH + "drawing_ShadowNudgeRight.png");

        // Shadow Color
        putIconPath("SHADOWCOLOR", DRAWING_IMAGE_PATH + "drawing_ShadowColor.png");

        // Format Object
        putIconPath("FORMATOBJECT", DRAWING_IMAGE_PATH + "drawing_FormatObject.png");
    }

    /**
     * Files the resource icon path for the specified identifier.
     */
    private static final void putIconPath(String id, String path) {
        // For example, "GROUP" is filed under "GROUPIconImagePath". A second call with the same id
        // replaces the earlier path.
        resourceMap.put(id + ICON_IMAGE_SUFFIX, path);
    }

    /**
     * Files the resource popup path for the specified identifier.
     */
    private static final void putPopupPath(String id, String path) {
        resourceMap.put(id + POPUP_IMAGE_SUFFIX, path);
    }

    /**
     * Files the name under the specified type.
     */
    private static final void putShapeType(int type, String name) {
        // The int is boxed to serve as a Hashtable key. getShapeType boxes the same way, and
        // Integer keys match by value.
        resourceMap.put(new Integer(type), name);
    }

    /**
     * Returns the resource value for the specified key
     */
    public static final String getResourceString(String key) {
        // Throws NullPointerException when the bundle failed to load in the static block.
        return resources.getString(key);
    }

    /**
     * Returns the shape description for the specified shape type
     */
    public static final String getShapeDescription(int shapeType) {
        // An unregistered type makes getShapeType return null. String concatenation then turns it
        // into the key "IDS_SHAPE_DESC_null".
        String shapeTypeString = getShapeType(shapeType);
        return getResourceString(SHAPE_DESC_KEY_PREFIX + shapeTypeString);
    }

    /**
     * Returns the string value for the specified shape type. This key is also used to build the
     * shape description resource key. It returns null if the shape type is not registered.
     */
    public static final String getShapeType(int shapeType) {
        return (String) resourceMap.get(new Integer(shapeType));
    }

    /**
     * Returns the action label
     */
    public static final String getLabel(String type) {
        return getResourceString(KEY_PREFIX + type + LABEL_SUFFIX);
    }

    /**
     * Returns the mnemonic
     */
    public static final char getMnemonic(String type) {
        // Only the first character of the resource value is used as the mnemonic.
        return getResourceString(KEY_PREFIX + type + MNEMONIC_SUFFIX).charAt(0);
    }

    /**
     * Returns the action image path for a specific image
     */
    public static final String getIconImagePath(String type) {
        // Returns null when no icon path was registered for the id. Unlike labels and tooltips,
        // this lookup never consults the bundle.
        return (String) resourceMap.get(type + ICON_IMAGE_SUFFIX);
    }

    /**
     * Returns the action popup image path for a specific menu arrow
     */
    public static final String getPopupImagePath(String type) {
        return (String) resourceMap.get(type + POPUP_IMAGE_SUFFIX);
    }

    /**
     * Returns the action tooltip
     */
    public static final String getTooltip(String type) {
        return getResourceString(KEY_PREFIX + type + TOOLTIP_SUFFIX);
    }

    /**
     * Returns the format name based on the shape collection. This is used to associate the format
     * action, popup menu, and popup menu item with a unique name.
     * 
     * @param shapes
     *            the ShapeCollection
     * 
     * @return the name to associate with the Action, menu, menu item, or null if there are no shapes
     */
    public static final String getFormatKey(ShapeCollection shapes) {

        // A null or empty selection yields null rather than a key.
        if (shapes == null || shapes.size() == 0) {
            return null;
        }
        HashSet formatKeys = new HashSet();
        String formatKey = null;
        ShapeProperties shape;
        for (int i = 0; i < shapes.size(); i++) {
            shape = shapes.get(i);
            // Entries that are not AutoShapes count as FORMAT_OBJECT. This includes null elements,
            // since instanceof is false for null.
            if (shape instanceof AutoShape) {
                // WordArt is tested first, so a WordArt type never reaches the picture or text-box
                // cases.
                if (ShapeChecks.isWordArt(shape.getShapeType())) {
                    formatKeys.add(FORMAT_WORDART);
                }
                else {
                    switch (shape.getShapeType()) {
                        // 75 and 202 are the PICTURE and TEXTBOX types registered in
                        // registerShapeTypes. Every other non-WordArt AutoShape counts as an auto
                        // shape.
                        case 75:
                            formatKeys.add(FORMAT_PICTURE);
                            break;
                        case 202:
                            formatKeys.add(FORMAT_TEXTBOX);
                            break;
                        default:
                            formatKeys.add(FORMAT_AUTO_SHAPE);
                    }
                }
            }
            else {
                formatKeys.add(FORMAT_OBJECT);
            }
        }

        // A mixed selection falls back to FORMAT_OBJECT. For example, a rectangle (1) plus a
        // picture (75) gives {FORMATAUTOSHAPE, FORMATPICTURE}, and therefore FORMATOBJECT.
        if (formatKeys.size() > 1) {
            formatKey = FORMAT_OBJECT;
        }
        else {
            // The set holds exactly one key here, because the selection is non-empty and every
            // shape adds a key. For example, three text boxes give FORMATTEXTBOX.
            formatKey = (String) formatKeys.toArray()[0];
        }

        return formatKey;
    }
}
