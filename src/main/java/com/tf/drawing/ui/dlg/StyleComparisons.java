/*
 * Null-safe equality checks for doubles, fill formats and line formats, used to tell whether two
 * styles match. Two nulls are equal and exactly one null is unequal. For fills and lines, two
 * unfilled or invisible formats are equal whatever else they hold. Otherwise their types must
 * match, and a switch on the type decides which fields are compared. Types the switch does not
 * list count as equal once the type matches.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.FillFormat;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.LineFormat;
import com.tf.drawing.GradientStop;
import com.tf.drawing.RelativeRectangle;

public class StyleComparisons {
    
    /**
     * Relies on Double.equals, so two NaN values count as equal here and 0.0 differs from -0.0.
     */
    public static boolean sameDouble(Double a, Double b) {
        if (a == null && b == null) {
            return true;
        }
        // The XOR is true exactly when one side is null and the other is not, since the both-null
        // case has already returned.
        if (a == null ^ b == null) {
            return false;
        }
        if (!b.equals(a)) {
            return false;
        }
        return true;
    }
    
    public static boolean sameFill(FillFormat a, FillFormat b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null ^ b == null) {
            return false;
        }
        
        boolean _filled             = a.isFilled();
        int     _fillType           = a.getFillType();
        ShapeColor _foreColor      = a.getForeColor();
        ShapeColor _backColor      = a.getBackColor();
        int     _imageIndex         = a.getFillImageIndex();
        
        if (b.isFilled() != _filled) {
            return false;
        }
        
        // For example, two unfilled formats with different fore colours still compare equal,
        // because nothing past the filled flag is checked.
        if (_filled == false) {
            // comparison end
            return true;
        }
        
        if (b.getFillType() != _fillType) {
            return false;
        }
        
        // Each listed type compares only its own fields: type 0 compares fore colour; type 1
        // compares fore colour, back colour and image index; types 2 and 3 compare the image index
        // alone.
        switch (_fillType) {
        case 0:
            if (!b.getForeColor().equals(_foreColor)) {
                return false;
            }
            break;
            
        case 1:
            if (!b.getForeColor().equals(_foreColor)) {
                return false;
            }
            if (!b.getBackColor().equals(_backColor)) {
                return false;
            }
            if (b.getFillImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        case 2:
            if (b.getFillImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        case 3:
            if (b.getFillImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        // Types 4 to 8 compare fore colour, shade type, both opacities, the rectangle and the
        // gradient stops, but not the back colour.
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            {
                if (!b.getForeColor().equals(_foreColor)) {
                    return false;
                }
                int type   = a.getShadeType();
                double op  = a.getOpacity();
                double tr  = a.getDoubleProperty(FillFormat.BACK_OPACITY);
                RelativeRectangle rect1 = a.getRectangle();
                GradientStop[] stops1   = a.getGradientStops();
                
                if (b.getShadeType() != type) {
                    return false;
                }
                
                // Uses exact double comparison, so 0.5 and 0.5000001 differ. Unlike sameDouble,
                // NaN opacities never match here.
                if (b.getOpacity() != op) {
                    return false;
                }
                if (b.getDoubleProperty(FillFormat.BACK_OPACITY) != tr) {
                    return false;
                }
                
                RelativeRectangle rect2 = b.getRectangle();
                // The rectangles must be both absent or both present, and present ones must agree
                // on all four edges exactly.
                if (rect2 == null ^ rect1 == null) {
                    return false;
                } else if (rect2 != null && rect1 != null) {
                    if (rect2.getLeft() != rect1.getLeft()) {
                        return false;
                    }
                    if (rect2.getRight() != rect1.getRight()) {
                        return false;
                    }
                    if (rect2.getTop() != rect1.getTop()) {
                        return false;
                    }
                    if (rect2.getBottom() != rect1.getBottom()) {
                        return false;
                    }
                }
                
                GradientStop[] stops2   = b.getGradientStops();
                // Stops are matched by position in the array, so the same colour stops listed in a
                // different order make the fills unequal.
                if (stops2 == null ^ stops1 == null) {
                    return false;
                } else if (stops2 != null && stops1 != null) {
                    if (stops2.length != stops1.length) {
                        return false;
                    } else {
                        for (int i=0; i<stops2.length; i++) {
                            GradientStop c2 = stops2[i];
                            GradientStop c1 = stops1[i];
                            if (!c2.getColor().equals(c1.getColor())) {
                                return false;
                            }
                            if (c2.getPosition() != c1.getPosition()) {
                                return false;
                            }
                        }
                    }
                }
            }
            break;
            
        // Any fill type outside 0 to 8 is equal once both formats are filled and share that type.
        default:
            break;
        }
        return true;
    }
    
    /**
     * Follows sameFill's pattern for line fill. Only visibility, line fill type, fore and back
     * colours and the image index are compared, so lines that differ only in weight, dash or
     * arrows count as the same.
     */
    public static boolean sameLine(LineFormat a, LineFormat b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null ^ b == null) {
            return false;
        }
        
        boolean     _visible        = a.isVisible();
        int         _lineFillType   = a.getLineFillType();
        ShapeColor _foreColor      = a.getForeColor();
        ShapeColor _backColor      = a.getBackColor();
        int         _imageIndex     = a.getLineImageIndex();
        if (b.isVisible() != _visible) {
            return false;
        }
        
        // For example, two hidden lines with different colours compare equal, since nothing past
        // visibility is checked.
        if (_visible == false) {
            // comparison end
            return true;
        }
        
        if (b.getLineFillType() != _lineFillType) {
            return false;
        }
        
        // Type 0 compares fore colour; type 1 compares fore colour, back colour and image index;
        // types 2 and 3 compare the image index alone.
        switch (_lineFillType) {
        case 0:
            if (b.getForeColor().equals(_foreColor) == false) {
                return false;
            }
            break;
            
        case 1:
            if (b.getForeColor().equals(_foreColor) == false) {
                return false;
            }
            if (b.getBackColor().equals(_backColor) == false) {
                return false;
            }
            if (b.getLineImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        case 2:
            if (b.getLineImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        case 3:
            if (b.getLineImageIndex() != _imageIndex) {
                return false;
            }
            break;
            
        // Line fill types other than 0 to 3 are equal once both lines are visible and share that
        // type.
        default:
            break;
        }
        return true;
    }
}
