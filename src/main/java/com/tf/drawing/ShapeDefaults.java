/*
 * Gathers shared constants that implementing classes, such as TextPropertySet, can read
 * unqualified, since interface fields are implicitly public, static and final. The entries are
 * mainly int codes and defaults written in hex. Several are built by OR-ing one or more of the
 * three high flag bits with a low code. A few are computed once at initialization from Color
 * constants or UnitConverter. Two arrays hold four points on a 21600-unit square and four angles.
 */
package com.tf.drawing;

import java.awt.Color;
import com.tf.drawing.util.UnitConverter;
import com.tf.drawing.vml.PointPair;

/**
 * This interface is a bag of default values that we refer to in many other classes.
 */

public interface ShapeDefaults extends DrawingAware {
  
    /**
     * Consecutive fill codes 0, 1 and 2.
     */
    public static final int FILL_NONE = 0;
    public static final int FILL_SOLID = 1;
    public static final int FILL_PATTERN = 2;
    
    
    /**
     * Single high bits of a 32-bit int; any constant that includes the sign bit is negative as a
     * Java int.
     */
    public static final int FLAG_SIGN_BIT         = 0x80000000;
    public static final int FLAG_BIT_30           = 0x40000000;
    public static final int FLAG_BIT_29           = 0x20000000;
    /**
     * Equals FLAG_SIGN_BIT | FLAG_BIT_30 | FLAG_BIT_29, so ANDing with it keeps the three flag
     * bits, and ANDing with its complement keeps only the low code.
     */
    public static final int FLAG_MASK_TOP_THREE   = 0xE0000000;
    
    /**
     * ARROW_LINE is 0x40000014, and BIARROW_LINE adds the sign bit to give 0xC0000014; both share
     * the low code 0x14 and differ only in bit 31.
     */
    public static final int ARROW_LINE            = FLAG_BIT_30 | 0x14;
    public static final int BIARROW_LINE          = FLAG_SIGN_BIT | FLAG_BIT_30 | 0x14; 
    
    /**
     * Consecutive values 203, 204 and 205, directly after the low code 0xCA (202) in
     * FLAG_BIT_29_SLOT_202.
     */
    public static final int PROPERTY_ID_A = 0xCB;
    public static final int PROPERTY_ID_B = 0xCC;
    public static final int PROPERTY_ID_C = 0xCD;
    
    /**
     * Follows the line-arrow pattern: the low codes 0x20, 0x21 and 0x25 carry bit 30, and each
     * BIARROW form also sets the sign bit.
     */
    public static final int ARROW_STRAIGHT_CONNECTOR = FLAG_BIT_30 | 0x20;
    public static final int BIARROW_STRAIGHT_CONNECTOR = FLAG_SIGN_BIT | FLAG_BIT_30 | 0x20;
    public static final int ARROW_BENT_CONNECTOR  = FLAG_BIT_30 | 0x21;
    public static final int BIARROW_BENT_CONNECTOR = FLAG_SIGN_BIT | FLAG_BIT_30 | 0x21;
    
    public static final int ARROW_CURVED_CONNECTOR = FLAG_BIT_30 | 0x25;
    public static final int BIARROW_CURVED_CONNECTOR = FLAG_SIGN_BIT | FLAG_BIT_30 | 0x25;

    /**
     * Evaluates to 0x200000CA; its low part 0xCA is 202.
     */
    public static final int FLAG_BIT_29_SLOT_202  = FLAG_BIT_29 | 0xCA;

    public static final int VALUE_UNSET           = 0xFFFFFFFF;   // -1     
    public static final int VALUE_ZERO            = 0x00000000;   // 0
    public static final int VALUE_ONE             = 0x00000001;   // 1
    
    /**
     * Computed once at initialization by ColorUtil.colorToInt. The fill, back and alternate fill
     * defaults reuse COLOR_WHITE, and the line color reuses COLOR_BLACK.
     */
    public static final int COLOR_WHITE           = com.tf.drawing.util.ColorUtil.colorToInt( Color.WHITE );
    public static final int COLOR_BLACK           = com.tf.drawing.util.ColorUtil.colorToInt( Color.BLACK );
    
    public static final int DEFAULT_ZERO          = 0x0000;
    public static final int DEFAULT_FILL_COLOR    = COLOR_WHITE;
    public static final int DEFAULT_BACK_COLOR    = COLOR_WHITE;
    /**
     * 0x00010000 is 65536, the same value held by DEFAULT_SCALE, DEFAULT_LINE_SCALE,
     * DEFAULT_SCALE_ALT, DEFAULT_FIXED_ONE_B/C/D and DEFAULT_FIXED_65536.
     */
    public static final int FIXED_ONE             = 0x00010000;
    public static final int DEFAULT_SCALE         = 0x00010000;
    public static final int DEFAULT_OFFSET_X      = 0x0000;
    public static final int DEFAULT_OFFSET_Y      = 0x0000;
    public static final int DEFAULT_INSET_LEFT    = 0x0000;    
    public static final int DEFAULT_INSET_TOP     = 0x0000;   
    public static final int DEFAULT_INSET_RIGHT   = 0x0000;   
    public static final int DEFAULT_INSET_BOTTOM  = 0x0000; 
    public static final int DEFAULT_ROTATION      = 0x00000000;
    public static final int DEFAULT_FLIP          = 0x00000000;
    /**
     * Evaluates to 0x40000003, which is bit 30 plus the low value 3.
     */
    public static final int DEFAULT_FLAGS         = FLAG_BIT_30 | 0x03;
    public static final int DEFAULT_LINE_COLOR    = COLOR_BLACK;  
    public static final int DEFAULT_LINE_SCALE    = 0x00010000;
    public static final int DEFAULT_FILL_COLOR_ALT  = COLOR_WHITE;
    public static final int DEFAULT_SHADOW_OFFSET = 0x00000000;
    /**
     * 0x2535 is 9525 in decimal.
     */
    public static final int DEFAULT_LINE_WIDTH    = 0x00002535;
    /**
     * Eight times 0x00010000, which is 524288.
     */
    public static final int DEFAULT_MITER_LIMIT   = 0x00080000;   // 0x80000   
    public static final int DEFAULT_DASH          = 0x00000000;
    public static final int DEFAULT_LINE_CAP      = 0x00000000;
    public static final int DEFAULT_LINE_JOIN     = 0x00000000;
    public static final int DEFAULT_ARROW_START   = 0x00000001;
    public static final int DEFAULT_ARROW_END     = 0x00000001;
    public static final int DEFAULT_TEXT_ALIGN    = 0x0000;
    public static final int DEFAULT_TEXT_ANCHOR   = 0x0001;
    public static final int DEFAULT_ALPHA_UNIT    = 0x01;
    public static final int DEFAULT_OPACITY_CODE  = 0x02;
    public static final int DEFAULT_FILL_OPACITY  = 0x02;
    public static final int DEFAULT_CROP_LEFT     = 0x0000;
    public static final int DEFAULT_CROP_TOP      = 0x0000;
    public static final int DEFAULT_CROP_RIGHT    = 0x0000;
    public static final int DEFAULT_CROP_BOTTOM   = 0x0000;
    /**
     * Holds the same bit pattern as VALUE_UNSET.
     */
    public static final int DEFAULT_UNSET_INDEX   = 0xFFFFFFFF;   // -1 ;
    public static final int DEFAULT_SCALE_ALT     = 0x10000;
    public static final int DEFAULT_SKEW          = 0x0000;
    public static final int DEFAULT_SKEW_OFFSET   = 0x0000;
    public static final boolean IS_FILLED_DEFAULT     = false;
    public static final boolean IS_STROKED_DEFAULT    = false;  
    public static final int DEFAULT_EP            = 0x00000000;
    public static final int DEFAULT_FP            = 0x00000000;
    /**
     * Both sides are 21600, so 10800 is the midpoint coordinate used in DEFAULT_GUIDE_POINTS.
     */
    public static final int VML_WIDTH             = 21600;
    public static final int VML_HEIGHT            = 21600;
    public static final int DEFAULT_SHADOW_FLAG   = 0;
    public static final int DEFAULT_GRAY_COLOR    = 0x00808080;   // $FF / 2
    public static final int DEFAULT_LIGHT_GRAY_COLOR  = 0x00CBCBCB;   // red = green = blue     
    public static final int DEFAULT_FIXED_ONE_B   = 0x00010000;
    /**
     * Both compute 12700 / 0.5 = 25400.0 in double and cast to the int 25400.
     */
    public static final int DEFAULT_EMU_2PT       = (int) ( 12700d / 0.5d );
    public static final int DEFAULT_EMU_2PT_Y     = (int) ( 12700d / 0.5d );
    public static final int DEFAULT_PAD_A         = 0x0000;
    public static final int DEFAULT_PAD_B         = 0x0000;
    public static final int DEFAULT_FIXED_ONE_C   = 0x00010000;
    public static final int DEFAULT_PAD_C         = 0x0000;
    public static final int DEFAULT_PAD_D         = 0x0000;
    public static final int DEFAULT_FIXED_ONE_D   = 0x00010000;
    public static final int DEFAULT_PAD_E         = 0x00000000;
    public static final int DEFAULT_PAD_F         = 0x00000000;
    public static final int DEFAULT_BYTE_256      = 0x00000100;
    public static final int DEFAULT_PAD_G         = 0x00000000;
    public static final int DEFAULT_PAD_H         = 0x00000000;
    public static final int DEFAULT_PAD_I         = 0x00000000;  
    /**
     * Computed through UnitConverter.fromInches and truncated toward zero by the int cast. Each _B
     * constant repeats its partner's expression, so the two hold the same value.
     */
    public static final int DEFAULT_TENTH         = (int) UnitConverter.fromInches( 0.1d );
    public static final int DEFAULT_TWENTIETH     = (int) UnitConverter.fromInches( 0.05d );
    public static final int DEFAULT_TENTH_B       = (int) UnitConverter.fromInches( 0.1d );
    public static final int DEFAULT_TWENTIETH_B   = (int) UnitConverter.fromInches( 0.05d );
    public static final int DEFAULT_PAD_J         = 0x0000;
    public static final int DEFAULT_PAD_K         = 0x0000;
    public static final int DEFAULT_PAD_L         = 0x0000;
    public static final int DEFAULT_PAD_M         = 0x0000;
    public static final int DEFAULT_PAD_N         = 0x0000;
    public static final int DEFAULT_EIGHTH        = (int) UnitConverter.fromInches( 0.125d );  
    public static final int DEFAULT_PAD_O         = 0x0000;
    public static final int DEFAULT_EIGHTH_B      = (int) UnitConverter.fromInches( 0.125d );  
    public static final int DEFAULT_PAD_P         = 0x0000;
    public static final int DEFAULT_ONE           = 0x0001;
    public static final boolean DEFAULT_FLAG_D        = false;
    public static final boolean DEFAULT_FLAG_E        = false;
    public static final boolean DEFAULT_FLAG_F        = false;
    public static final boolean DEFAULT_FLAG_G_TRUE   = true;
    public static final boolean DEFAULT_FLAG_H        = false;
    public static final boolean DEFAULT_FLAG_I_TRUE   = true;
    public static final boolean DEFAULT_FLAG_J        = false;
    public static final boolean DEFAULT_FLAG_K        = false;
    public static final int DEFAULT_WEIGHT_ONE    = 1;
    public static final int DEFAULT_SHADOW_FLAGS  = 0x240000;
    public static final int DEFAULT_FIXED_65536   = 0x00010000;

    /**
     * The midpoints of the four edges of the 0..21600 square, in order: the y = 0 edge, x = 0, y =
     * 21600, then x = 21600.
     */
    public static final PointPair[] DEFAULT_GUIDE_POINTS = 
            { new PointPair(10800, 0), new PointPair(0, 10800), 
              new PointPair(10800, 21600), new PointPair(21600, 10800) };
    
    /**
     * Four angles falling in steps of 90 from 270 to 0; the array has the same length as
     * DEFAULT_GUIDE_POINTS.
     */
    public static final  int[] DEFAULT_ANGLES = { 270, 180, 90, 0 };    
    
}
