package com.tf.drawing.filter;

/**
 * An option value with two flags that are packed into its
 * two high bits.
 */
public class OptionFlags {

    public static final int HIGH_BIT = 0x8000;
    public static final int SECOND_BIT = 0x4000;
    public static final int VALUE_MASK = 0x3FFF;
    
    public int options;
    public boolean blipId = false;
    public boolean complex = false;
    public long size;
    
    /**
     * Encodes the options and flags into one value.
     * 
     * @return The packed value.
     */
    public int pack() {

        // options must fit in VALUE_MASK, or its upper bits merge with the flag bits. For example,
        // 0x0104 with complex set packs to 0x8104.
        int result = options;
        if ( complex ) {
            result = result | HIGH_BIT;
        }
        
        if ( blipId ) {
            result = result | SECOND_BIT;
        }
        
        return result;
    }
}
