package com.tf.drawing.filter;

/**
 * Three integer values; {@link #encode(int, int, int)} packs
 * them into six little-endian byte values.
 */
public class PropertyTriple {

    public static final int SIZE = 6;

    private int first;
    private int second;
    private int third;

    public PropertyTriple(int first, int second, int third) {

        setFirst(first);
        setSecond(second);
        setThird(third);
    }
    
    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public Object clone() {
        return new PropertyTriple(first, second, third);
    }

    public int[] toArray() {
        return encode(getFirst(), getSecond(), getThird());
    }

    /**
     * Bytes 2 and 3 hold {@code first + 3}; {@code second} is not written.
     */
    public static final int[] encode(int first, int second, int third) {

    	int[] buffer = new int[6];
    	buffer[0] = (first & 0xFF);
    	buffer[1] = (first & 0xFF00) >> 8;
    	buffer[2] = (first+3 & 0xFF);
    	buffer[3] = (first+3 & 0xFF00) >> 8;
    	buffer[4] = (third & 0xFF);
    	buffer[5] = (third & 0xFF00) >> 8;
    	
    	return buffer;
    }
    
    /**
     * Returns the size described by the six values at the offset,
     * or 0 if they are not all available.
     */
    public static final int readSize(int[] data, int offset) {
    	
    	int ret = 0;
    	if (offset < 0 || data == null || data.length < offset + 6)
    		return ret;
        
        short element_02 = RecordHelper.makeShort(data[offset + 4], data[offset + 5]);
        element_02 = element_02 < 0 ? 4 : element_02;
        
        ret = Math.max(RecordHelper.makeShort(data[offset + 0], data[offset + 1]), 0);
        
        ret *= element_02;
        ret += 6;
    	return ret;
    }
}
