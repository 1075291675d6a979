package com.tf.drawing.filter;

/**
 * The RecordHeader holds the version, instance, type and
 * length of a drawing record.
 */
public class RecordHeader {

    public static final int HEADER_SIZE = 8;

    protected int version;
    protected int instance;
    protected int type;
    protected long length;
    public int flags;
    
    public RecordHeader() {}

    public RecordHeader(int verThis, int instance, int type, long size) {

        this.version = verThis;
        this.instance = instance;
        this.type = type;
        this.length = size;
    }

    /**
     * @param fInstanceAndOpt version in the low 4 bits, instance in the next 12
     */
    public RecordHeader(int fInstanceAndOpt, int type, long size) {

        this.version = fInstanceAndOpt & 0xF;
        this.instance =(fInstanceAndOpt & 0xFFF0) >> 4;

        this.type = type;
        this.length = size;
    }

    /**
     * Configures the current member variables
     * 
     * @param ver the record's version number
     * @param instance the record's instance code
     * @param type the type code for the record
     * @param len the record length, in bytes
     */
    public void setAll(int ver, int instance, int type, int len) {

        this.version = ver;
        this.instance = instance;
        this.type = type;
        this.length  = len;
    }
    
    public void setVersionAndInstance(int num) {
        
        version  = (num & 0xF);
        instance = (num & 0xFFF0) >> 4;
    }
    
    /**
     * @return whether the version marks the record as a container.
     */
    public boolean isContainer() {

        if ((version & 0xF) == 0xF){
            return true;
        }
        
        return false;
    }

    /**
     * @return The record's instance number.
     */
    public int getInstance() {

        return instance;
    }

    /**
     * @return The version and instance packed into one value.
     */
    public int getPacked() {

        return (version | (instance << 4));
    }
    
    /**
     * @return The record type code.
     */
    public int getType() {

        return type;
    }

    /**
     * @return The record's length.
     */
    public long getLength() {

        return length;
    }
    
    public Object clone() {

        return new RecordHeader(version, instance, type, length);
    }
}
