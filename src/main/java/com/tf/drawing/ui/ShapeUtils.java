/*
 * Converts between the integer preset indices of line, dash, arrow and shadow pickers and the
 * separate style values stored on a drawing, in both directions. The forward methods (toLineStyle,
 * toLineWeight, toDashType, toCapStyle, the arrow mappers and the shadow getters) expand one
 * preset into several attributes. The reverse methods (findPresetIndex, toPresetByLength,
 * toDashPreset, toArrowPreset, toStyleIndex, toCombinedIndex, getPresetIndex) rebuild a preset
 * from those attributes, most of them returning -1 when nothing matches. The two directions share
 * their numbering only through these tables, so editing one table means editing its counterpart.
 * Geometry, icon and "key:value" string helpers follow; every member is static and keeps no state.
 */
package com.tf.drawing.ui;

import com.tf.drawing.DrawingAware;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.ShadowFormat;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

/**
 * Although the class implements DrawingAware and DrawingUiConstants, every member is static and
 * the constants are referenced through DrawingUiConstants by name.
 */
public class ShapeUtils implements DrawingAware, DrawingUiConstants {
   /**
    * Presets 0 to 8 differ only in weight and all yield style 0; presets 9 to 12 each yield their
    * own style, with 10 and 11 mapping to 3 and 2 out of order. toPresetByLength maps the styles
    * back (1 to 9, 2 to 11, 3 to 10, 4 to 12).
    */
   public static int toLineStyle(int linePreset) {
      switch(linePreset) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
         return 0;
      case 9:
         return 1;
      case 10:
         return 3;
      case 11:
         return 2;
      case 12:
         return 4;
      default:
         return 0;
      }
   }

   /**
    * Presets 0 to 8 give strictly rising weights, which findPresetIndex and toPresetByLength
    * invert; presets 9 to 12 reuse weights from that range. An unknown preset gets 0.75, the same
    * weight as preset 2.
    */
   public static double toLineWeight(int linePreset) {
      switch(linePreset) {
      case 0:
         return 0.25D;
      case 1:
         return 0.5D;
      case 2:
         return 0.75D;
      case 3:
         return 1.0D;
      case 4:
         return 1.5D;
      case 5:
         return 2.25D;
      case 6:
         return 3.0D;
      case 7:
         return 4.5D;
      case 8:
         return 6.0D;
      case 9:
         return 3.0D;
      case 10:
      case 11:
         return 4.5D;
      case 12:
         return 6.0D;
      default:
         return 0.75D;
      }
   }

   /**
    * Presets 1 and 2 both give dash type 2 and differ only in the cap style from toCapStyle; 4 and
    * 5 map to 8 and 7 out of order. Unknown presets fall back to 0, the same as preset 0.
    */
   public static int toDashType(int dashPreset) {
      switch(dashPreset) {
      case 0:
         return 0;
      case 1:
      case 2:
         return 2;
      case 3:
         return 6;
      case 4:
         return 8;
      case 5:
         return 7;
      case 6:
         return 9;
      case 7:
         return 10;
      default:
         return 0;
      }
   }

   /**
    * Only preset 1 gets cap style 0; every other preset, including solid 0, gets 2. toDashPreset
    * relies on this to tell presets 1 and 2 apart.
    */
   public static int toCapStyle(int dashPreset) {
      return dashPreset == 1 ? 0 : 2;
   }

   /**
    * Together with toEndArrowStyle this splits one preset into a begin and end style pair, for
    * example preset 3 gives begin 5 and end 5, and preset 7 gives begin 3 and end 1.
    */
   public static int toBeginArrowStyle(int arrowPreset) {
      switch(arrowPreset) {
      case 0:
      case 1:
      case 4:
         return 0;
      case 2:
      case 3:
         return 5;
      case 5:
      case 6:
         return 1;
      case 7:
      case 9:
         return 3;
      case 8:
      case 10:
         return 4;
      default:
         return 0;
      }
   }

   /**
    * Second half of the pair; for example preset 4 gives begin 0 and end 1, and toArrowPreset(0,
    * 1) returns 4 again.
    */
   public static int toEndArrowStyle(int arrowPreset) {
      switch(arrowPreset) {
      case 0:
      case 2:
      case 5:
         return 0;
      case 1:
      case 3:
         return 5;
      case 4:
      case 6:
      case 7:
      case 8:
         return 1;
      case 9:
         return 3;
      case 10:
         return 4;
      default:
         return 0;
      }
   }

   /**
    * Maps a picker position to an arrow style: positions 0 and 1 keep their value, 2 becomes 5 and
    * 3 to 5 shift down by one. toStyleIndex is the inverse for styles 0 to 5, for example style 5
    * gives position 2.
    */
   public static int toArrowStyle(int arrowStyleIndex) {
      switch(arrowStyleIndex) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 5;
      case 3:
         return 2;
      case 4:
         return 3;
      case 5:
         return 4;
      default:
         return 0;
      }
   }

   /**
    * The size index is read as a 3 by 3 grid and the length is its column, for example index 7
    * gives 7 % 3 = 1. A negative index leaves a negative remainder, which reaches the default of
    * 1.
    */
   public static int toArrowLength(int arrowSizeIndex) {
      switch(arrowSizeIndex % 3) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 2;
      default:
         return 1;
      }
   }

   /**
    * The width is the grid row, for example index 7 gives 7 / 3 = 2. Indices 9 and above reach the
    * default of 1; toCombinedIndex rebuilds the index as row * 3 + column.
    */
   public static int toArrowWidth(int arrowSizeIndex) {
      switch(arrowSizeIndex / 3) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 2;
      default:
         return 1;
      }
   }

   /**
    * Groups presets into shadow types 0, 1, 2 and 5: the zero-offset perspective presets and 9 and
    * 10 give 2, preset 13 gives 1, 17 and 18 give 5, and 1, 2, 5, 6, 14, 0 and unknown values give
    * 0. getPresetIndex switches on these same types.
    */
   public static int toShadowType(int shadowPreset) {
      switch(shadowPreset) {
      case 3:
      case 4:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 15:
      case 16:
      case 19:
      case 20:
         return 2;
      case 13:
         return 1;
      case 17:
      case 18:
         return 5;
      default:
         return 0;
      }
   }

   /**
    * Only presets 17 and 18 get the emboss color; getPresetIndex identifies type 5 by comparing
    * against this same constant.
    */
   public static ShapeColor getShadowColor(int shadowPreset) {
      switch(shadowPreset) {
      case 17:
      case 18:
         return DrawingUiConstants.EMBOSS_SHADOW_COLOR;
      default:
         return DrawingUiConstants.DEFAULT_SHADOW_COLOR;
      }
   }

   /**
    * Presets 13, 17 and 18 get the lightened highlight, a set that differs from the one
    * getShadowColor uses.
    */
   public static ShapeColor getShadowHighlight(int shadowPreset) {
      switch(shadowPreset) {
      case 13:
      case 17:
      case 18:
         return DrawingUiConstants.LIGHTENED_SHADOW_COLOR;
      default:
         return DrawingUiConstants.DEFAULT_SHADOW_HIGHLIGHT;
      }
   }

   /**
    * Presets 1 to 16, 19 and 20 are half transparent; 0, 17, 18 and unknown values are opaque.
    * getPresetIndex requires exactly 0.5 for types 0 to 2.
    */
   public static double getShadowOpacity(int shadowPreset) {
      switch(shadowPreset) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 19:
      case 20:
         return 0.5D;
      default:
         return 1.0D;
      }
   }

   /**
    * Returns a new two-element array, x offset then y offset, on each call. Presets 9 and 10 share
    * the offsets of preset 1, and the perspective presets use zero. Preset 0 and unknown values
    * take the default, which equals preset 14; getPresetIndex recognizes that pair as 14.
    */
   public static int[] getOffsets(int shadowPreset) {
      int[] offsets = new int[2];
      switch(shadowPreset) {
      case 1:
         offsets[0] = -76200;
         offsets[1] = -76200;
         break;
      case 2:
         offsets[0] = 76200;
         offsets[1] = -76200;
         break;
      case 3:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 4:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 5:
         offsets[0] = -76200;
         offsets[1] = 76200;
         break;
      case 6:
         offsets[0] = 76200;
         offsets[1] = 76200;
         break;
      case 7:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 8:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 9:
         offsets[0] = -76200;
         offsets[1] = -76200;
         break;
      case 10:
         offsets[0] = -76200;
         offsets[1] = -76200;
         break;
      case 11:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 12:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 13:
         offsets[0] = -38100;
         offsets[1] = -38100;
         break;
      case 14:
         offsets[0] = 25400;
         offsets[1] = 25400;
         break;
      case 15:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 16:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 17:
         offsets[0] = 12700;
         offsets[1] = 12700;
         break;
      case 18:
         offsets[0] = -12700;
         offsets[1] = -12700;
         break;
      case 19:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      case 20:
         offsets[0] = 0;
         offsets[1] = 0;
         break;
      default:
         offsets[0] = 25400;
         offsets[1] = 25400;
      }

      return offsets;
   }

   /**
    * Only preset 13 has a second offset; getPresetIndex requires both this pair and the first pair
    * from getOffsets before it returns 13.
    */
   public static int[] getSecondOffsets(int shadowPreset) {
      int[] offsets = new int[2];
      switch(shadowPreset) {
      case 13:
         offsets[0] = -76200;
         offsets[1] = -76200;
         break;
      default:
         offsets[0] = 0;
         offsets[1] = 0;
      }

      return offsets;
   }

   /**
    * Presets 9 and 10 share offsets and type, so this factor is what separates them;
    * getPresetIndex compares getScaleXToX and getScaleYToY against 0.75 and 1.25.
    */
   public static double getLengthFactor(int shadowPreset) {
      switch(shadowPreset) {
      case 9:
         return 0.75D;
      case 10:
         return 1.25D;
      default:
         return 1.0D;
      }
   }

   /**
    * The sign picks the mirror image: 3 and 7 use +HEIGHT_FACTOR while 4 and 8 use its negative;
    * 11 and 15 use +SQRT_TWO while 12 and 16 use its negative. getPresetIndex matches getScaleYToX
    * to these within 0.1 either side.
    */
   public static double getSkew(int shadowPreset) {
      switch(shadowPreset) {
      case 3:
         return DrawingUiConstants.HEIGHT_FACTOR;
      case 4:
         return -DrawingUiConstants.HEIGHT_FACTOR;
      case 7:
         return DrawingUiConstants.HEIGHT_FACTOR;
      case 8:
         return -DrawingUiConstants.HEIGHT_FACTOR;
      case 11:
         return DrawingUiConstants.SQRT_TWO;
      case 12:
         return -DrawingUiConstants.SQRT_TWO;
      case 15:
         return DrawingUiConstants.SQRT_TWO;
      case 16:
         return -DrawingUiConstants.SQRT_TWO;
      default:
         return 0.0D;
      }
   }

   /**
    * Values give 0.5 for 3, 4 and 19, -0.5 for 7 and 8, -1.0 for 15, 16 and 20, the length factors
    * for 9 and 10, and 1.0 otherwise, including 11 and 12. getPresetIndex separates the same
    * perspective groups by comparing getScaleYToY with 0.5, -0.5, 1.0 and -1.0.
    */
   public static double getAdjustment(int shadowPreset) {
      switch(shadowPreset) {
      case 3:
         return 0.5D;
      case 4:
         return 0.5D;
      case 7:
         return -0.5D;
      case 8:
         return -0.5D;
      case 9:
         return 0.75D;
      case 10:
         return 1.25D;
      case 15:
         return -1.0D;
      case 16:
         return -1.0D;
      case 19:
         return 0.5D;
      case 20:
         return -1.0D;
      default:
         return 1.0D;
      }
   }

   /**
    * Presets 11, 12, 15 and 16 share one perspective value and 19 gets exactly half of it.
    * getPresetIndex does not read this value, but isSameStyle compares it.
    */
   public static double getPerspectiveY(int shadowPreset) {
      switch(shadowPreset) {
      case 11:
      case 12:
      case 15:
      case 16:
         return -2.44140625E-4D;
      case 19:
         return -1.220703125E-4D;
      default:
         return 0.0D;
      }
   }

   /**
    * The default label sits among the fall-through cases 13, 14, 17 and 18, but label order does
    * not affect matching, so 15, 16, 19 and 20 still reach their own cases below. Mirrored pairs
    * such as 11 and 12 differ only in the sign of the first ratio.
    */
   public static double[] getRatios(int shadowPreset) {
      double[] ratios = new double[2];
      switch(shadowPreset) {
      case 3:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
         break;
      case 4:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
         break;
      case 7:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
         break;
      case 8:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
         break;
      case 9:
         ratios[0] = -0.5D;
         ratios[1] = -0.5D;
         break;
      case 10:
         ratios[0] = 0.5D;
         ratios[1] = 0.5D;
         break;
      case 11:
         ratios[0] = -0.5D;
         ratios[1] = 0.5D;
         break;
      case 12:
         ratios[0] = 0.5D;
         ratios[1] = 0.5D;
         break;
      case 13:
      case 14:
      case 17:
      case 18:
      default:
         ratios[0] = 0.0D;
         ratios[1] = 0.0D;
         break;
      case 15:
         ratios[0] = -0.5D;
         ratios[1] = 0.5D;
         break;
      case 16:
         ratios[0] = 0.5D;
         ratios[1] = 0.5D;
         break;
      case 19:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
         break;
      case 20:
         ratios[0] = 0.0D;
         ratios[1] = 0.5D;
      }

      return ratios;
   }

   /**
    * Weights are compared by exact double equality, so only values such as those from toLineWeight
    * match; 0.8 with type 0 gives -1, where toPresetByLength would give 2. Type 4 with any other
    * length falls through into the default and also gives -1.
    */
   public static int findPresetIndex(int type, double length) {
      switch(type) {
      case 0:
         if (length == 0.25D) {
            return 0;
         }

         if (length == 0.5D) {
            return 1;
         }

         if (length == 0.75D) {
            return 2;
         }

         if (length == 1.0D) {
            return 3;
         }

         if (length == 1.5D) {
            return 4;
         }

         if (length == 2.25D) {
            return 5;
         }

         if (length == 3.0D) {
            return 6;
         }

         if (length == 4.5D) {
            return 7;
         }

         if (length == 6.0D) {
            return 8;
         }

         return -1;
      case 1:
         if (length == 3.0D) {
            return 9;
         }

         return -1;
      case 3:
         if (length == 4.5D) {
            return 10;
         }

         return -1;
      case 2:
         if (length == 4.5D) {
            return 11;
         }

         return -1;
      case 4:
         if (length == 6.0D) {
            return 12;
         }
      default:
         return -1;
      }
   }

   /**
    * For type 0 each threshold is the midpoint between neighbouring preset weights, for example
    * 1.25 lies between 1.0 and 1.5, so 0.8 is below 0.875 and gives preset 2. Negative lengths
    * give 0 and anything from 5.25 up gives 8. For types 1 to 4 the length is ignored.
    */
   public static int toPresetByLength(int type, double length) {
      switch(type) {
      case 0:
         if (length < 0.375D) {
            return 0;
         } else if (length < 0.625D) {
            return 1;
         } else if (length < 0.875D) {
            return 2;
         } else if (length < 1.25D) {
            return 3;
         } else if (length < 1.875D) {
            return 4;
         } else if (length < 2.625D) {
            return 5;
         } else if (length < 3.75D) {
            return 6;
         } else {
            return length < 5.25D ? 7 : 8;
         }
      case 1:
         return 9;
      case 2:
         return 11;
      case 3:
         return 10;
      case 4:
         return 12;
      default:
         return -1;
      }
   }

   /**
    * Inverts toDashType plus toCapStyle: dash 2 with cap 0 gives 1 and with any other cap gives 2,
    * and dash 8 gives 4. Unknown dash styles give -1 instead of a default.
    */
   public static int toDashPreset(int dashStyle, int capStyle) {
      switch(dashStyle) {
      case 0:
         return 0;
      case 2:
         if (capStyle == 0) {
            return 1;
         }

         return 2;
      case 6:
         return 3;
      case 7:
         return 5;
      case 8:
         return 4;
      case 9:
         return 6;
      case 10:
         return 7;
      default:
         return -1;
      }
   }

   /**
    * Pairs produced by toBeginArrowStyle and toEndArrowStyle map back to their preset, for example
    * (5, 5) gives 3 and (3, 1) gives 7; a begin style outside 0, 1, 3, 4 and 5 gives -1.
    */
   public static int toArrowPreset(int beginArrowStyle, int endArrowStyle) {
      // each style falls through to the checks of the styles below it
      switch(beginArrowStyle) {
      case 0:
         switch(endArrowStyle) {
         case 0:
            return 0;
         case 1:
            return 4;
         case 5:
            return 1;
         }
      case 1:
         switch(endArrowStyle) {
         case 0:
            return 5;
         case 1:
            return 6;
         }
      case 5:
         switch(endArrowStyle) {
         case 0:
            return 2;
         case 5:
            return 3;
         }
      case 4:
         switch(endArrowStyle) {
         case 1:
            return 8;
         case 4:
            return 10;
         }
      case 3:
         switch(endArrowStyle) {
         case 1:
            return 7;
         case 3:
            return 9;
         }
         // Leaves the switch so that a type 3 pair with no matching end style reaches the final
         // -1.
         break;
      default:
         break;
      }

      return -1;
   }

   /**
    * Inverse of toArrowStyle for styles 0 to 5; any other style maps to position 0.
    */
   public static int toStyleIndex(int arrowStyle) {
      switch(arrowStyle) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 3;
      case 3:
         return 4;
      case 4:
         return 5;
      case 5:
         return 2;
      default:
         return 0;
      }
   }

   /**
    * Rebuilds a grid index as row * 3 + column, for example (2, 1) gives 7, which toArrowWidth and
    * toArrowLength split back into 2 and 1. An input outside 0 to 2 counts as 0.
    */
   public static int toCombinedIndex(int categoryIndex, int subIndex) {
      int categoryValue = 0;
      int subValue = 0;
      switch(categoryIndex) {
      case 0:
         categoryValue = 0;
         break;
      case 1:
         categoryValue = 1;
         break;
      case 2:
         categoryValue = 2;
      }

      switch(subIndex) {
      case 0:
         subValue = 0;
         break;
      case 1:
         subValue = 1;
         break;
      case 2:
         subValue = 2;
      }

      return categoryValue * 3 + subValue;
   }

   /**
    * A disabled format always gives preset 0, whatever its other fields hold. The argument must
    * not be null because its methods are called directly. Opacity, offsets and scales are matched
    * exactly, while skew uses a tolerance.
    */
   public static int getPresetIndex(ShadowFormat shadowFormat) {
      if (!shadowFormat.isEnabled()) {
         return 0;
      } else {
         // types 0, 1 and 2 fall through to the checks of the following types
         switch(shadowFormat.getShadowType()) {
         case 0:
            // Type 0 with opacity 0.5 matches the corner offsets of presets 1, 2, 5 and 6 or the
            // pair of preset 14, the same values getOffsets returns.
            if (shadowFormat.getOpacity() == 0.5D) {
               switch(shadowFormat.getOffsetX()) {
               case -76200:
                  switch(shadowFormat.getOffsetY()) {
                  case -76200:
                     return 1;
                  case 76200:
                     return 5;
                  }
               case 76200:
                  switch(shadowFormat.getOffsetY()) {
                  case -76200:
                     return 2;
                  case 76200:
                     return 6;
                  }
               case 25400:
                  if (shadowFormat.getOffsetY() == 25400) {
                     return 14;
                  }
                  break;
               }
            }
         case 1:
            // Preset 13 needs both its first and second offset pairs plus opacity 0.5.
            if (shadowFormat.getOpacity() == 0.5D && shadowFormat.getOffsetX() == -38100 && shadowFormat.getOffsetY() == -38100 && shadowFormat.getSecondOffsetX() == -76200 && shadowFormat.getSecondOffsetY() == -76200) {
               return 13;
            }
         case 2:
            if (shadowFormat.getOpacity() == 0.5D) {
               // Presets 9 and 10 share these offsets and are told apart only by their scale.
               if (shadowFormat.getOffsetX() == -76200 && shadowFormat.getOffsetY() == -76200) {
                  if (shadowFormat.getScaleXToX() == 0.75D && shadowFormat.getScaleYToY() == 0.75D) {
                     return 9;
                  }

                  if (shadowFormat.getScaleXToX() == 1.25D && shadowFormat.getScaleYToY() == 1.25D) {
                     return 10;
                  }
               } else if (shadowFormat.getOffsetX() == 0 && shadowFormat.getOffsetY() == 0) {
                  if (shadowFormat.getScaleYToY() == 0.5D) {
                     // Each skew test accepts a window of 0.1 either side of the constant, so a
                     // skew that is close to HEIGHT_FACTOR but not bit-equal still matches.
                     if (shadowFormat.getScaleYToX() > DrawingUiConstants.HEIGHT_FACTOR - 0.1D && shadowFormat.getScaleYToX() < DrawingUiConstants.HEIGHT_FACTOR + 0.1D) {
                        return 3;
                     }

                     if (shadowFormat.getScaleYToX() > -DrawingUiConstants.HEIGHT_FACTOR - 0.1D && shadowFormat.getScaleYToX() < -DrawingUiConstants.HEIGHT_FACTOR + 0.1D) {
                        return 4;
                     }

                     // Presets 19 and 20 have no skew, so here the exact value 0.0 is required.
                     if (shadowFormat.getScaleYToX() == 0.0D) {
                        return 19;
                     }
                  } else if (shadowFormat.getScaleYToY() == -0.5D) {
                     if (shadowFormat.getScaleYToX() > DrawingUiConstants.HEIGHT_FACTOR - 0.1D && shadowFormat.getScaleYToX() < DrawingUiConstants.HEIGHT_FACTOR + 0.1D) {
                        return 7;
                     }

                     if (shadowFormat.getScaleYToX() > -DrawingUiConstants.HEIGHT_FACTOR - 0.1D && shadowFormat.getScaleYToX() < -DrawingUiConstants.HEIGHT_FACTOR + 0.1D) {
                        return 8;
                     }
                  } else if (shadowFormat.getScaleYToY() == 1.0D) {
                     if (shadowFormat.getScaleYToX() > DrawingUiConstants.SQRT_TWO - 0.1D && shadowFormat.getScaleYToX() < DrawingUiConstants.SQRT_TWO + 0.1D) {
                        return 11;
                     }

                     if (shadowFormat.getScaleYToX() > -DrawingUiConstants.SQRT_TWO - 0.1D && shadowFormat.getScaleYToX() < -DrawingUiConstants.SQRT_TWO + 0.1D) {
                        return 12;
                     }
                  } else if (shadowFormat.getScaleYToY() == -1.0D) {
                     if (shadowFormat.getScaleYToX() > DrawingUiConstants.SQRT_TWO - 0.1D && shadowFormat.getScaleYToX() < DrawingUiConstants.SQRT_TWO + 0.1D) {
                        return 15;
                     }

                     if (shadowFormat.getScaleYToX() > -DrawingUiConstants.SQRT_TWO - 0.1D && shadowFormat.getScaleYToX() < -DrawingUiConstants.SQRT_TWO + 0.1D) {
                        return 16;
                     }

                     if (shadowFormat.getScaleYToX() == 0.0D) {
                        return 20;
                     }
                  }
               }
            }
         case 5:
            // getColor must not return null here because equals is called on it. Types 0 to 2 also
            // arrive at this test when none of their checks matched.
            if (shadowFormat.getColor().equals(DrawingUiConstants.EMBOSS_SHADOW_COLOR)) {
               if (shadowFormat.getOffsetX() == 12700 && shadowFormat.getOffsetY() == 12700) {
                  return 17;
               }

               if (shadowFormat.getOffsetX() == -12700 && shadowFormat.getOffsetY() == -12700) {
                  return 18;
               }
            }
            break;
         default:
            return -1;
         }

         // Reached when the type 5 checks fail, or when type 0 with opacity 0.5 has an x offset
         // outside the listed three.
         return -1;
      }
   }

   /**
    * Translates the shape so its integer bounding box sits centered in the given size. For example
    * bounds at (10, 20) of 40 by 30 in a 100 by 50 area give a shift of (20, -10), moving the box
    * to (30, 10). A shape larger than the area gets negative differences and overflows equally on
    * both sides.
    */
   public static Shape centerShape(Shape shape, Dimension size) {
      Rectangle bounds = shape.getBounds();
      double contentWidth = bounds.getWidth();
      double contentHeight = bounds.getHeight();
      double widthDiff = size.getWidth() - contentWidth;
      double heightDiff = size.getHeight() - contentHeight;
      widthDiff /= 2.0D;
      heightDiff /= 2.0D;
      AffineTransform transform = AffineTransform.getTranslateInstance(widthDiff - bounds.getX(), heightDiff - bounds.getY());
      return transform.createTransformedShape(shape);
   }

   public static Icon offsetIcon(Icon icon, int deltaX, int deltaY) {
      return new OffsetIcon(icon, deltaX, deltaY);
   }

   /**
    * d2 is added twice, as a margin on both sides, so the order of arguments matters; for example
    * 100 by 50 with 5 by 3 gives 110 by 56.
    */
   public static Dimension addDimensions(Dimension d1, Dimension d2) {
      int w = d1.width + 2 * d2.width;
      int h = d1.height + 2 * d2.height;
      return new Dimension(w, h);
   }

   /**
    * Builds "key:value", which getKeyPart and getValuePart split again. For that round trip the
    * key must not contain a colon: key "a:b" with value 3 gives "a:b:3", whose key part reads back
    * as "a".
    */
   public static String joinKeyValue(String key, int value) {
      StringBuffer sb = new StringBuffer();
      sb.append(key);
      sb.append(":");
      sb.append(String.valueOf(value));
      return new String(sb);
   }

   /**
    * String.split never returns null, so the null test only guards the length; a string without a
    * colon returns the whole string.
    */
   public static String getKeyPart(String keyValue) {
      String[] tokens = keyValue.split(":");
      return tokens != null && tokens.length > 0 ? tokens[0] : null;
   }

   /**
    * split drops trailing empty strings, so "key:" yields one token and this returns null;
    * anything after a second colon is ignored.
    */
   public static String getValuePart(String keyValue) {
      String[] tokens = keyValue.split(":");
      return tokens != null && tokens.length > 1 ? tokens[1] : null;
   }

   /**
    * Null on either side gives false, and two disabled formats count as equal whatever their other
    * fields hold. Otherwise the type and ten geometric fields must match exactly; color,
    * highlight, opacity and the enabled flag itself are not among the compared fields.
    */
   public static boolean isSameStyle(ShadowFormat sf1, ShadowFormat sf2) {
      if (sf1 != null && sf2 != null) {
         if (!sf1.isEnabled() && !sf2.isEnabled()) {
            return true;
         } else {
            boolean s1 = sf1.getShadowType() == sf2.getShadowType();
            boolean s2 = sf1.getOffsetX() == sf2.getOffsetX();
            boolean s3 = sf1.getOffsetY() == sf2.getOffsetY();
            boolean s4 = sf1.getSecondOffsetX() == sf2.getSecondOffsetX();
            boolean s5 = sf1.getSecondOffsetY() == sf2.getSecondOffsetY();
            boolean s6 = sf1.getScaleXToX() == sf2.getScaleXToX();
            boolean s7 = sf1.getScaleYToX() == sf2.getScaleYToX();
            boolean s8 = sf1.getScaleYToY() == sf2.getScaleYToY();
            boolean b9 = sf1.getPerspectiveY() == sf2.getPerspectiveY();
            boolean b10 = sf1.getOriginX() == sf2.getOriginX();
            boolean s11 = sf1.getOriginY() == sf2.getOriginY();
            return s1 && s2 && s3 && s4 && s5 && s6 && s7 && s8 && b9 && b10 && s11;
         }
      } else {
         return false;
      }
   }

   /**
    * True for presets 9 to 12, the same presets that toLineStyle maps to a style other than 0.
    */
   public static boolean isCompoundLineStyle(int linePreset) {
      return linePreset == 9 || linePreset == 11 || linePreset == 10 || linePreset == 12;
   }
}
