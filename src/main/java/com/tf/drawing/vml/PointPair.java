/*
 * Holds an x and a y Formula and evaluates them against a shape and a bounds rectangle to give a
 * floating-point point. computePoint calls computeX and then computeY, which pass true for the x
 * formula and false for the y formula as the second evaluate argument.
 */
package com.tf.drawing.vml;

import com.tf.drawing.Formula;
import com.tf.drawing.ShapeProperties;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * 수식에 의해 계산된 부동소숫점 형식의 xy좌표 쌍
 *
 */
public class PointPair {
    private Formula xFormula;
    private Formula yFormula;

    public PointPair() {}

    public PointPair(Formula xFormula, Formula yFormula) {
        setXFormula(xFormula);
        setYFormula(yFormula);
    }

    /**
     * VmlParseUtil.parseFormulaPairs uses this constructor, passing it the text before and after
     * the separator in each pair.
     */
    public PointPair(String xFormula, String yFormula) {
        setXFormula(Formula.parse(xFormula));
        setYFormula(Formula.parse(yFormula));
    }

    public PointPair(int x, int y) {
        setXFormula(new Formula(x));
        setYFormula(new Formula(y));
    }



    public Formula getXFormula() {
        return xFormula;
    }

    public void setXFormula(Formula xFormula) {
        this.xFormula = xFormula;
    }

    public Formula getYFormula() {
        return yFormula;
    }

    public void setYFormula(Formula yFormula) {
        this.yFormula = yFormula;
    }

    /**
     * There is no null check, so calling this before an x formula is set, as after the no-argument
     * constructor, throws NullPointerException.
     */
    public double computeX(ShapeProperties obj, Rectangle bounds) {
        return getXFormula().evaluate(obj, true, bounds);
    }

    public double computeY(ShapeProperties obj, Rectangle bounds) {
        return getYFormula().evaluate(obj, false, bounds);
    }

    public Point2D computePoint(ShapeProperties obj, Rectangle bounds) {
        return new Point2D.Double(computeX(obj, bounds), computeY(obj, bounds));
    }

    public String toString() {
        return new StringBuffer()
                   .append("(")
                   .append(getXFormula())
                   .append(", ")
                   .append(getYFormula())
                   .append(")")
                   .toString();
    }
}
