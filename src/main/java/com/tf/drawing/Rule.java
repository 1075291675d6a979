/*
 * Rule records a connector id and two shape ids with a connection site on each. A new or reset
 * rule has shape ids of 0 and sites of -1. copy builds a new Rule and fills it through copyFrom.
 * matches is true only for another Rule whose id and all five fields are equal.
 */
package com.tf.drawing;

/**
 * A rule linking a connector to the connection sites of two shapes.
 */
public class Rule extends RuleBase {

    /**
     * Connector id; the constructor leaves it at its default of 0.
     */
    private long connector;
    /**
     * Connection site index on shapeA; -1 means no site is set.
     */
    private int siteA;
    private int siteB;
    private long shapeA;
    private long shapeB;

    /**
     * Starts every Rule in the unconnected state, the same values that reset restores.
     */
    public Rule(int id) {
        super(id);
        
        setShapeA(0L);
        setShapeB(0L);
        
        setSiteA(-1);
        setSiteB(-1);
    }

    public long getConnector() {
        return connector;
    }

    public void setConnector(long connector) {
        this.connector = connector;
    }

    public int getSiteA() {
        return siteA;
    }

    public void setSiteA(int siteA) {
        this.siteA = siteA;
    }

    public int getSiteB() {
        return siteB;
    }

    public void setSiteB(int siteB) {
        this.siteB = siteB;
    }

    public long getShapeA() {
        return shapeA;
    }

    public void setShapeA(long shapeA) {
        this.shapeA = shapeA;
    }

    public long getShapeB() {
        return shapeB;
    }

    public void setShapeB(long shapeB) {
        this.shapeB = shapeB;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<Rule id=");
        buf.append(id);
        buf.append(" connector= ");
        buf.append(connector);

        buf.append(" shapeA=");
        buf.append(shapeA);
        buf.append(" connectionSiteA=");
        buf.append(siteA);

        buf.append(" shapeB=");
        buf.append(shapeB);
        buf.append(" connectionSiteB=");
        buf.append(siteB);
        buf.append('>');

        return buf.toString();
    }

    /**
     * Lets the superclass copy its state first; a non-Rule source stops after that step, leaving
     * this class's fields unchanged.
     */
    public void copyFrom(RuleBase _other) {
        super.copyFrom(_other);

        if (!(_other instanceof Rule)) {
            return;
        }
        Rule other = (Rule)_other;

        connector = other.connector;

        siteA = other.siteA;
        siteB = other.siteB;
        shapeA = other.shapeA;
        shapeB = other.shapeB;
    }

    /**
     * Reset the rule.
     */
    public void reset() {
        // Clears only this class's fields to the constructor values; id is not touched.
        connector = 0L;

        shapeA = 0L;
        shapeB = 0L;

        siteA = -1;
        siteB = -1;
    }

    /**
     * Copy this rule.
     */
    public RuleBase copy() {
        // Uses -1 as the initial id, then copyFrom overwrites the fields from this rule.
        Rule ret = new Rule(-1);
        ret.copyFrom(this);

        return ret;
    }

    public boolean matches(RuleBase _other) {
        if (!(_other instanceof Rule)) {
            return false;
        }
        Rule other = (Rule)_other;

        // Compares id too, so two rules with identical links but different ids do not match.
        return (other.id == id) && (other.connector == connector)
               && (other.shapeA == shapeA) && (other.shapeB == shapeB)
               && (other.siteA == siteA) && (other.siteB == siteB);
    }
}
