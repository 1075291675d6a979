/*
 * Turns a textboxrect specification into four-formula boxes and, for a given shape and device
 * rectangle, picks or blends them into the shape's text area. The constructor groups the parsed
 * formulas into CoordRect boxes. getTextBounds may rotate the device rectangle, and
 * resolveTextRect chooses boxes by their count. rectFromAdjustValues and interpolateRect blend
 * three boxes by the first adjust value. The result is then mapped from the shape's coordinate
 * space into device space.
 */
package com.tf.drawing.vml;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.EndpointPair;
import com.tf.drawing.Formula;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * 도형의 textboxrect 정보를 담고, 이를 이용해 도형의 텍스트 영역을 계산하는 클래스.
 */
public class TextBoxRect {
    /**
     * 기본 textbox rect. (0,0)-(21600,21600)
     */
    private static final CoordRect defaultBox = new CoordRect(
        new Formula(0),
        new Formula(0),
        new Formula(21600),
        new Formula(21600));

    /**
     * 기본 textbox rect 하나로 이루어진 인스턴스.
     */
    public static final TextBoxRect defaultInstance =
        new TextBoxRect(new CoordRect[]{ defaultBox });

    /**
     * The number of boxes decides the strategy in resolveTextRect: 1, 2, 3 or 6 are handled, and
     * any other count makes resolving an AutoShape's text rect throw.
     */
    private CoordRect[] boxes;

    /**
     * @param boxSpec ';' 또는 ','로 구분된 좌표 수식 문자열. 네 개의 수식이 하나의 box를 이룬다.
     */
    public TextBoxRect(String boxSpec) {
        this(parseBoxes(boxSpec));
    }

    private TextBoxRect(CoordRect[] boxes) {
        this.boxes = boxes;
    }

    /**
     * 도형의 text rect의 absolute 좌표값을 계산한다.
     * @param obj ShapeProperties객체
     * @param dvSpace device coordinate space
     * @return Text이 위치하고 있는 abolute coordinate
     */
    public Rectangle getTextBounds(ShapeProperties obj, Rectangle dvSpace) {
        TextPropertySet textProps = obj.getTextProperties();

        // An odd font rotation swaps the device rectangle's width and height around its center: a
        // 200x100 rectangle at (0,0) becomes (50,-50) with size 100x200.
        if (textProps.getFontRotation() % 2 == 1) {
            /* 90도 회전한 bounding box를 계산한다 */
            dvSpace = AffineTransform.getRotateInstance(
                Math.PI / 2,
                dvSpace.getCenterX(),
                dvSpace.getCenterY()).
                createTransformedShape(dvSpace).
                getBounds();
        }

        BoundsProperties space = obj.getCoordinateSpace();
        // The text rect is computed in the shape's own coordinate space and transformBounds maps
        // it into dvSpace; the flip is applied last, about the center of the possibly rotated
        // dvSpace.
        Rectangle logicalRect = space.transformBounds(resolveTextRect(obj, dvSpace), dvSpace);

        return TransformUtil.getFlipTransform(
            obj,
            dvSpace.getCenterX(),
            dvSpace.getCenterY()).
            createTransformedShape(logicalRect).
            getBounds();
    }

    /**
     * obj  의 pattern에 맞는 좌표 값을 계산한다.
     *
     * @param obj
     * @param dvSpace
     * @return 여기서는 flip이나 rotation을 고려하고 있지 않다.
     */
    private Rectangle resolveTextRect(ShapeProperties obj, Rectangle dvSpace) {
        // Shapes that are not AutoShapes ignore the boxes and use their whole coordinate space,
        // with each value rounded: left 0.4 and right 100.6 give x 0 and width 100.
        if (!(obj instanceof AutoShape)) {
            BoundsProperties space = obj.getCoordinateSpace();

            int x = (int)Math.round(space.getLeft());
            int y = (int)Math.round(space.getTop());
            int width = (int)Math.round(space.getRight() - space.getLeft());
            int height = (int)Math.round(space.getBottom() - space.getTop());

            return new Rectangle(x, y, width, height);
        }

        Rectangle result = null;

        if (boxes.length == 1) {
            result = boxes[0].toRectangle(obj, dvSpace);
        }
        if (boxes.length == 2) {
            // With two boxes, the first serves the flow types that isRectType accepts and the
            // second serves every other flow type.
            if (isRectType(obj.getTextProperties())) {
                /* the number of textboxes is 2 */
                result = boxes[0].toRectangle(obj, dvSpace);
            } else {
                result = boxes[1].toRectangle(obj, dvSpace);
            }
        }
        if (boxes.length == 3) {
            result = rectFromAdjustValues(boxes, (AutoShape)obj, dvSpace);
        }
        // Six boxes hold two three-box sets: the first set is for rect flow types and the last
        // three are for the others, and each set is blended by the adjust value.
        if (boxes.length == 6) {
            if (isRectType(obj.getTextProperties())) {
                result = rectFromAdjustValues(boxes, (AutoShape)obj, dvSpace);
            } else {
                /* rect 타입이 아니면 뒤쪽 3개의 box를 사용한다. */
                CoordRect tempBox[] = new CoordRect[3];
                System.arraycopy(boxes, 3, tempBox, 0, 3);
                result = rectFromAdjustValues(tempBox, (AutoShape)obj, dvSpace);
            }
        }

        /* 일치하는 textboxrect를 찾지 못한 경우 */
        if (result == null) {
            // Reached for an AutoShape whose box count is not 1, 2, 3 or 6, or when
            // rectFromAdjustValues matches no segment.
            throw new IllegalStateException("Can't find matching textboxrect.");
        }

        return result;
    }

    /**
     *
     * @param obj
     * @param dvSpace
     * @return 절대좌표상의 text bounds
     */
    public Rectangle getTextBounds(AutoShape obj, Rectangle dvSpace) {
        // Overload resolution picks this version whenever the argument's static type is AutoShape;
        // unlike the ShapeProperties version, it returns the mapped rect without a flip transform.
        TextPropertySet textProps = obj.getTextProperties();

        if (textProps.getFontRotation() % 2 == 1) {
            /* 90도 회전한 bounding box를 계산한다 */
            dvSpace = AffineTransform.getRotateInstance(
                Math.PI / 2,
                dvSpace.getCenterX(),
                dvSpace.getCenterY()).
                createTransformedShape(dvSpace).
                getBounds();
        }

        BoundsProperties space = obj.getCoordinateSpace();

        return space.transformBounds(resolveTextRect(obj, dvSpace), dvSpace);
    }

    private static final Rectangle rectFromAdjustValues(CoordRect[] boxes, AutoShape shape, Rectangle space) {
        /* 첫 번째 adjust value의 위치에 따라 세 box 사이를 보간한다. */

        AdjustHandle[] handles = shape.getAdjustHandles();

        // Blending needs exactly one handle; a null array or any other count throws
        // IllegalStateException.
        if (handles == null || handles.length != 1) {
            throw new IllegalStateException(
                "textboxrect의 개수가 3개인 도형의 adjust handle은 "
                + " 반드시 한개여야 합니다. <adjust handles :" + handles + ">");
        }

        AdjustHandle handle = shape.getAdjustHandles()[0];
        boolean isHor = true;
        /* x 범위가 없으면 y 범위를 사용한다. */
        EndpointPair range = handle.getXRange();

        // A handle with no x range is read on its y range, and isHor becomes false so the range
        // formulas are evaluated on the vertical axis.
        if (range == null) {
            range = handle.getYRange();
            isHor = false;
        }

        double rg1 = range.getStart().evaluate(shape, isHor, space);
        double rg2 = range.getEnd().evaluate(shape, isHor, space);
        // Reversing the boxes along with the range keeps each box tied to the same range endpoint;
        // a new array goes into the local parameter, so the caller's array keeps its order.
        if (rg1 > rg2) { /* 범위가 뒤집혀 있으면 box 순서도 뒤집는다. */
            double start = rg1;
            rg1 = rg2;
            rg2 = start;
            boxes = new CoordRect[] { boxes[2], boxes[1], boxes[0] };
        }

        double midPos = rg1 + (rg2 - rg1) / 2;
        // Example with a range of 0 to 1000: midPos is 500. An adjust value of 250 blends boxes 0
        // and 1 at 0.5, 750 blends boxes 1 and 2 at 0.5, and -10 clamps to 0 and returns box 0.
        double adjValue1 = Math.max(rg1, Math.min(rg2, shape.getAdjustValue(0))); /* 범위 밖의 값은 범위 끝으로 */

        if (adjValue1 == rg1) {
            return boxes[0].toRectangle(shape, space);
        } else if (adjValue1 > rg1 && adjValue1 < midPos) {
            return interpolateRect(boxes[0], boxes[1], shape, (adjValue1 - rg1) / (midPos - rg1), space);
        } else if (adjValue1 == midPos) {
            return boxes[1].toRectangle(shape, space);
        } else if (adjValue1 > midPos && adjValue1 < rg2) {
            return interpolateRect(boxes[1], boxes[2], shape, (adjValue1 - midPos) / (rg2 - midPos), space);
        } else if (adjValue1 == rg2) {
            return boxes[2].toRectangle(shape, space);
        }
        // Reached only when no comparison holds, as with a NaN adjust value; resolveTextRect then
        // throws.
        return null;
    }

    private static final Rectangle interpolateRect(CoordRect box1,
                                                   CoordRect box2,
                                                   AutoShape shape,
                                                   double per,
                                                   Rectangle space) {
        int x1 = box1.computeLeft(shape, space);
        int y1 = box1.computeTop(shape, space);
        int x2 = box1.computeRight(shape, space);
        int y2 = box1.computeBottom(shape, space);

        // Each edge moves from box1 toward box2 by the fraction per and is rounded separately: a
        // left edge going from 0 to 100 at per 0.25 gives 25.
        x1 = x1 + (int)Math.round((box2.computeLeft(shape, space) - x1) * per);
        y1 = y1 + (int)Math.round((box2.computeTop(shape, space) - y1) * per);
        x2 = x2 + (int)Math.round((box2.computeRight(shape, space) - x2) * per);
        y2 = y2 + (int)Math.round((box2.computeBottom(shape, space) - y2) * per);

        return new Rectangle(
            Math.min(x1, x2),
            Math.min(y1, y2),
            Math.abs(x2 - x1),
            Math.abs(y2 - y1));
    }
    private final static boolean isRectType(TextPropertySet textProps) {
        // Only flow types 0 and 4 count as rect types.
        switch (textProps.getFlowType()) {
            case 0:
            case 4:
                return true;
        }
        return false;
    }
    private static final CoordRect[] parseBoxes(String boxSpec) {
        ArrayList list = new ArrayList();
        // Both ';' and ',' split formulas, and StringTokenizer drops empty tokens, so "0,0;10,10"
        // gives one box of four formulas.
        StringTokenizer st = new StringTokenizer(boxSpec, ";,");

        while (st.hasMoreTokens()) {
            list.add(Formula.parse(st.nextToken()));
        }

        // Integer division drops leftover formulas: ten formulas give two boxes and the last two
        // are ignored, and fewer than four give an empty array.
        CoordRect[] result = new CoordRect[list.size() / 4];

        for (int i = 0; i < result.length; i++) {
            result[i] = new CoordRect((Formula)list.get(i * 4 + 0),
                    (Formula)list.get(i * 4 + 1),
                    (Formula)list.get(i * 4 + 2),
                    (Formula)list.get(i * 4 + 3));
        }

        return result;
    }
}
