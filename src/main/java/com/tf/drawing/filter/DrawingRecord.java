package com.tf.drawing.filter;

/**
 * The DrawingRecord is the root class for drawing records.
 */
public abstract class DrawingRecord {

    // the header of this record
    private RecordHeader header;

    // the container that holds this record, if any
    private DrawingRecord parent;

    public DrawingRecord(RecordHeader header) {

        this.header = header;
    }

    /**
     * Returns the parent node.
     * 
     * @return The container that holds this one.
     */
    public DrawingRecord getParent() {
        
        return parent;
    }

    /**
     * Sets the parent node.
     */
    public void setParent(DrawingRecord record) {

        this.parent = record;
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

        // Length and type are read from the header, so these accessors throw NullPointerException
        // while the header is null.
        return header.length;
    }

    /**
     * Sets the length stored in the header.
     */
    public void setLength(long length) {

        // This writes into the header object, so every record holding the same header sees the new
        // length.
        header.length = length;
    }

    public int getType() {

        return header.type;
    }
}
