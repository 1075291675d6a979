package com.tf.drawing.vml;

import com.tf.drawing.Formula;
import com.tf.drawing.ShapeProperties;

import java.awt.Rectangle;

/**
 * 좌표값의 집합으로 이루어진 하나의 좌표 쌍. 예를 들어 시작 x좌표값/시작 y좌표값,
 * 끝 x좌표값, 끝 y좌표값의 네 개의 좌표값이 모여서 하나의 좌표쌍을 이루는데 이 클래스가 바로 그 좌표쌍을
 * 캡슐화 한다.
 */
class CoordRect {
    private Formula leftX, topY, rightX, bottomY;

    /**
     * 좌표 쌍을 만든다.
     */
    public CoordRect(Formula leftX, Formula topY, Formula rightX, Formula bottomY) {
        this.leftX = leftX;
        this.topY = topY;
        this.rightX = rightX;
        this.bottomY = bottomY;
    }

    /**
     * 이 좌표값이 나타내는 사각형을 계산한다.
     * @param obj 도형 객체
     * @param dvSpace obj가 속한 좌표 공간의 정보
     * @return 이 좌표값이 나타내는 사각형. TextBoxRect 객체에서 사용한다.
     * @see TextBoxRect
     */
    public Rectangle toRectangle(ShapeProperties obj, Rectangle dvSpace) {
        int x1 = computeLeft(obj, dvSpace);
        int y1 = computeTop(obj, dvSpace);
        int x2 = computeRight(obj, dvSpace);
        int y2 = computeBottom(obj, dvSpace);

        return new Rectangle(
            Math.min(x1, x2),
            Math.min(y1, y2),
            Math.abs(x2 - x1),
            Math.abs(y2 - y1));
    }

    public int computeBottom(ShapeProperties obj, Rectangle dvSpace) {
        return (int)Math.round(bottomY.evaluate(obj, false, dvSpace));
    }

    public int computeRight(ShapeProperties obj, Rectangle dvSpace) {
        return (int)Math.round(rightX.evaluate(obj, true, dvSpace));
    }

    public int computeTop(ShapeProperties obj, Rectangle dvSpace) {
        return (int)Math.round(topY.evaluate(obj, false, dvSpace));
    }

    public int computeLeft(ShapeProperties obj, Rectangle dvSpace) {
        return (int)Math.round(leftX.evaluate(obj, true, dvSpace));
    }
}
