package com.tf.drawing;

/**
 * 
 * Encapsulates pair of formulas that represent line endpoints
 *
 */
public class EndpointPair {
    /**
     * Formulas of the start and end points
     */
    private Formula start, end;

    public EndpointPair() {
        this( null, null);
    }

    public EndpointPair( Formula start, Formula end) {
        setEnds( start, end);
    }

    public void setEnds( Formula start, Formula end) {
        setStart( start);
        setEnd( end);
    }

    /**
     * @return Returns the end.
     */
    public Formula getEnd() {
        return end;
    }

    /**
     * @param end The end to set.
     */
    public void setEnd( Formula end) {
        this.end = end;
    }

    /**
     * @return Returns the start.
     */
    public Formula getStart() {
        return start;
    }

    /**
     * @param start The start to set.
     */
    public void setStart( Formula start) {
        this.start = start;
    }

    /**
     * dump endpoints to string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "[").append( start).append( ", ").append( end).append( "]");
        return sb.toString();
    }

}
