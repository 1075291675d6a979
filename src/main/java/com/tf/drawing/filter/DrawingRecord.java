package com.tf.drawing.filter;

/**
 * The DrawingRecord is the root class for drawing records.
 */
public abstract class DrawingRecord {

    // the header of this record
    private RecordHeader header;

    // the next record in the list, if any
    private DrawingRecord next;

    public DrawingRecord(RecordHeader header) {

        this.header = header;
    }

    /**
     * Returns the next sibling node.
     * 
     * @return The node at the same depth and to the right of this one.
     */
    public DrawingRecord getNext() {
        
        return next;
    }

    /**
     * Sets the next sibling node.
     */
    public void setNext(DrawingRecord record) {

        this.next = record;
    }
    
    /**
     * Sets the new header.
     */
    public void setHeader(RecordHeader header) {

        this.header = header;
    }
    
    /**
     * @return The current header object.
     */
    public RecordHeader getHeader() {

        return header;
    }

    public long getLength() {

        return header.length;
    }

    /**
     * Sets the length stored in the header.
     */
    public void setLength(long length) {

        header.length = length;
    }

    public int getType() {

        return header.type;
    }
}
