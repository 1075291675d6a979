/*
 * Static helpers for the drawing record layer: they build records and headers by type code,
 * compute container lengths, map blip types to image types, compress picture bytes, and read or
 * write little-endian integers. createRecord depends on createHeader, whose version decides
 * whether an unlisted type becomes a GroupFilterNode or an ArrayFilterNode. computeSize recurses
 * through containers and writes each computed length back into the record. The read helpers expect
 * one byte value (0 to 255) per int element, and the write helpers emit one char per byte to a
 * Writer. toImage is the only instance method.
 */
package com.tf.drawing.filter;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.common.util.ImageCodecUtil;
import com.tf.drawing.DrawingAware;
import com.tf.drawing.filter.record.ArcRuleRecord;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.CalloutRuleRecord;
import com.tf.drawing.filter.record.ChildAnchorRecord;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ConnectorRuleRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.ExtendedFilterRecordTable;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.GroupAnchorRecord;
import com.tf.drawing.filter.record.MetafileBlipRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.filter.record.SplitMenuColorsRecord;

import java.io.ByteArrayOutputStream;
import java.io.Writer;
import java.lang.reflect.Array;

/**
 * Helpers for creating drawing records and headers, and for
 * reading and writing little-endian values.
 */
public class RecordHelper implements DrawingAware {

    /**
     * Maps an Office Drawing blip type to an internal image type.
     * 
     * @return the image type, or -1 for an unknown blip type.
     */
    public static int blipTypeToImageType(final int blip_type) {

        // Starts at -1, so any unlisted blip type returns -1 after printing it to standard output.
        // For example, blip type 5 gives 1.
        int result = -1;
        switch (blip_type) {
        
            case 2 : {
                result = 7;
                break;
            }
            case 3 : {
                result = 2;
                break;
            }
            case 4 : {
                result = 10;
                break;
            }
            case 5 : {
                result = 1;
                break;
            }
            case 6 : {
                result = 4;
                break;
            }
            case 7 : {
                result = 6;
                break;
            }
            default: {
                System.out.println(" image Type " + blip_type);
            }
        }

        return result;
    }

    /*
     * Compresses (deflates) image bytes for a metafile blip, first skipping a
     * 512-byte header for format 8, or a 22-byte header that starts with D7 CD.
     * Returns null on failure.
     */
    public static byte[] compress(byte[] bytes, final int format_code) {

        // result stays null when any exception or error is caught, so callers receive null on
        // failure.
        byte[] result = null;
        try {
            switch (format_code) {
            
                case 8 : {
                    // With format 8 the first 512 bytes are dropped: a 1000-byte input encodes 488
                    // bytes. Input shorter than 512 bytes gives a negative length, the write
                    // throws, and null is returned.
                    int len = Array.getLength(bytes) - 512;
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    os.write(bytes, 512, len);
                    result = ImageCodecUtil.encode(os.toByteArray());
                    break;
                }
                case 10 : {
                    result = ImageCodecUtil.encode(bytes);
                    break;
                }
                default : {
                    int len;
                    // Reading bytes[0] and bytes[1] needs at least two bytes. Shorter input throws
                    // inside the try, and null is returned.
                    if (bytes[0] == (byte) 0xD7 && bytes[1] == (byte) 0xCD) {
                        len = Array.getLength(bytes) - 22;
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        os.write(bytes, 22, len);
                        result = ImageCodecUtil.encode(os.toByteArray());
                    }
                    else {
                        result = ImageCodecUtil.encode(bytes);
                    }
                }
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads a blip store entry from the bytes and creates its image.
     * 
     * @return The resulting ImageBuffer, or null if the entry has no
     * data or the image cannot be created.
     */
    public ImageBuffer toImage(byte[] bytes) {

        RecordReader reader = new RecordReader(bytes);
        // The bytes must begin with a blip store entry record, or the cast fails.
        BlipStoreEntryRecord record = (BlipStoreEntryRecord)reader.readRecord();
        
        byte[] data = record.getBlipData();
        
        // An entry without blip data returns null before any image is built.
        if(data == null) return null;
        
        int image_type = record.getBlipType();
        
        ImageBuffer result = null;
        try {

            // Any failure in ImageBuffer construction is printed and null is returned.
            result = new ImageBuffer(data, image_type);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        return result;
    }

    /**
     * Computes the length of a record; for containers the sum of the
     * children's lengths plus their 8-byte headers, which is also
     * stored on the record.
     * 
     * @return The computed size.
     */
    public static long computeSize(DrawingRecord record) {

        if (!(record instanceof GroupFilterNode)) {
            // Non-container records keep their stored length, and it is returned unchanged.
            return record.getLength();
        }

        long size = 0;
        GroupFilterNode node = (GroupFilterNode) record;
        DrawingRecord[] records = node.getChildren();
        int children = node.getChildCount();
        for (int i = 0; i < children; i += 1) {
            // Each child adds its own size plus its 8-byte header. A container holding leaves of
            // 16 and 8 bytes gives (16+8)+(8+8)=40. Nested containers are recomputed, and their
            // lengths updated, on the way down.
            size += computeSize(records[i]) + 8;
        }

        record.setLength(size);
        return size;
    }

    /**
     * Returns a container node of the specified type.
     * 
     * @return The resulting GroupFilterNode.
     */
    public static final GroupFilterNode createContainer(int type) {

        // Version 15 makes isContainer true. Instance and length start at 0, and computeSize can
        // fill in the length later.
        RecordHeader header = new RecordHeader( 15,
                0, type, 0);
        return new GroupFilterNode(header);
    }

    /**
     * Creates a record of the specified type with the header
     * returned from {@link #createHeader(int)}.
     * 
     * @return The newly-created record.
     */
    public static DrawingRecord createRecord(int type) {

        // The header comes from createHeader first. Several cases then override version and
        // instance and set a fixed length: for 61450, setVersionAndInstance(2) gives version 2,
        // instance 0, and length 8.
        RecordHeader header = createHeader(type);
        DrawingRecord result = null;
        switch (type) {

            case 61446 : {
                result = new DrawingGroupRecord( header );
                break;
            }
            case 61447 : {
                result = new BlipStoreEntryRecord(header);
                result.getHeader().setVersionAndInstance(2);
                break;
            }
            case 61448 : {
                result = new DrawingInfoRecord(header);
                result.setLength(8);
                break;
            }
            case 61449 : {
                result = new GroupAnchorRecord(header);
                            
                result.getHeader().setVersionAndInstance(1);
                result.setLength(16);
                break;
            }
            case 61450: {
                result = new ShapeFlagsRecord(header);
                
                result.getHeader().setVersionAndInstance(2);
                result.setLength(8);
                break;
            }
            case 61451: {
                result = new FilterRecordTable(header);
                break;
            }
            case 61455: {
                result = new ChildAnchorRecord(header);
                break;
            }
            case 61456: {
                result = new ClientAnchorRecord(header);
                break;
            }
            case 61458: {
                result = new ConnectorRuleRecord(header);
                break;
            }
            case 61460: {
            	result = new ArcRuleRecord(header);
            	result.setLength(8);
                break;
            }
            case 61463: {
            	result = new CalloutRuleRecord(header);
            	result.setLength(8);
                break;
            }
            case 61466:
            case 61467:
            case 61468: {
            	
                // The three metafile and three bitmap blip types share a class per group.
                // updateInstance runs right after construction for each of them.
                result = new MetafileBlipRecord(header);
                ((BlipRecord)result).updateInstance();
                break;
            }
            case 61469:
            case 61470:
            case 61471: {

                result = new BlipRecord(header);
                ((BlipRecord)result).updateInstance();
                break;
            }
            case 61726 : {
                                
                result = new SplitMenuColorsRecord(header);
                // 64 unpacks to version 0 and instance 4, since (64 & 0xFFF0) >> 4 = 4.
                result.getHeader().setVersionAndInstance(64);
                result.setLength(16);
                break;
            }
            
            case 61730 : {
                result = new ExtendedFilterRecordTable(header);
                break;
            }
            
            default : {
                // Only the types given version 15 in createHeader reach the container branch here.
                // For example 61444 becomes a GroupFilterNode, while 61457 becomes an
                // ArrayFilterNode.
                if ( header.isContainer() ) {

                    result = new GroupFilterNode(header);
                }
                else {
                    result = new ArrayFilterNode(header);
                }
            }
        }

        return result;
    }
    
    /**
     * Creates the default record header for the specified
     * record type; container types get version 15.
     * 
     * @return The new header.
     */
    public static RecordHeader createHeader(int type) {
        
        // The three-argument constructor unpacks 0 into version 0 and instance 0.
        RecordHeader header = new RecordHeader(0, type, 0);
        
        switch (type) {
            case 61440 :
            case 61441 :
            case 61442 :
            case 61443 :
            case 61444 :
            case 61445 :
            case 61452 : {
                // 15 unpacks to version 15 and instance 0, which isContainer treats as a
                // container.
                header.setVersionAndInstance(15);
                break;
            }
            default :
                break;
        }

        return header;
    }


    /**
     * @return The short made of the low byte a and the high byte b.
     */
    public static final short makeShort(int a, int b) {

    	// The bytes are added rather than ORed, then narrowed to short, so a high byte of 0x80 or
    	// more gives a negative value. a=0x34, b=0x12 gives 4660, and a=0xFF, b=0xFF gives -1.
    	return (short)((b << 8) + (a << 0));
    }

    /**
     * @return The int made of the bytes a to d, lowest first.
     */
    public static final int makeInt(int a, int b, int c, int d) {

        // d lands in the sign bit, so d of 0x80 or more gives a negative int.
        return (d << 24) + (c << 16) + (b << 8) + (a << 0);
    }

    /**
     * @return The long made of the bytes a to d, lowest first.
     */
    public static final long makeLong(int a, int b, int c, int d) {

        // Each byte is widened to long before shifting, so inputs of 0 to 255 give a non-negative
        // result up to 4294967295. Only four bytes are read.
        return ((long)d << 24) + ((long)c << 16) + ((long)b << 8) + ((long)a << 0);
    }
    
    public static final int readShort(int[] data, int offset) {

        // Reads data[offset] and data[offset+1] with no bounds check, and the result keeps
        // makeShort's sign.
        int result = makeShort(data[offset], data[offset + 1]);
        return result;
    }

    public static final int readInt(int[] data, int offset) {

        int result = makeInt(
                data[offset], 
                data[offset + 1], 
                data[offset + 2], 
                data[offset + 3]
                );
        return result;
    }

    public static final long readLong(int[] data, int offset) {

        long result = makeLong(
        		data[offset], 
        		data[offset + 1], 
        		data[offset + 2], 
        		data[offset + 3]
        		);
        return result;
    }

    public static final int readShortAt(ArrayFilterNode node, int offset) {

        // Same little-endian reads as readShort, readInt and readLong, but on the node's data
        // array.
        int result = makeShort(
        		node.data[offset], 
        		node.data[offset + 1]
        		);
        return result;
    }

    public static final int readIntAt(ArrayFilterNode node, int offset) {

        int result = makeInt(
        		node.data[offset], 
        		node.data[offset + 1], 
        		node.data[offset + 2], 
        		node.data[offset + 3]
        		);
        return result;
    }

    public static final long readLongAt(ArrayFilterNode node, int offset) {

        long result = makeLong(
        		node.data[offset], 
        		node.data[offset + 1], 
        		node.data[offset + 2], 
        		node.data[offset + 3]
        		);
        return result;
    }

    /**
     * @return the short value at the index.
     */
    public static final int readShortAtAlt(ArrayFilterNode node, int index) {

        // Gives the same result as readShortAt.
        int result = makeShort(node.data[index], node.data[index + 1]);
        return result;
    }

    /**
     * @return The int made of the bytes, lowest first.
     */
    public static final int combineBytes(int[] bytes) {

    	// Element i is shifted by 8*i. Java masks int shift distances to five bits, so in an array
    	// longer than four, element 4 is added unshifted.
    	int result = 0;
    	for( int i = 0; i < bytes.length; ++i )
    		result += (bytes[i] << (8 * i) );
    	
        return result;
    }

    public static final void writeShort(Writer writer, int nvalue) {

        try {

	        // Writes the low byte and then the high byte as chars. Any exception is swallowed
	        // without a trace.
	        writer.write(nvalue & 0XFF);
	        writer.write((nvalue >> 8) & 0XFF);
        }
        catch (Exception ex) {
        }
    }

    public static final void writeInt(Writer writer, int nvalue) {

        try {

	        // Writes the low byte first: 0x01020304 is written as 04, 03, 02, 01. Failures are
	        // swallowed.
	        writer.write(nvalue & 0XFF);
	        writer.write((nvalue >> 8) & 0XFF);
	        writer.write((nvalue >> 16) & 0XFF);
	        writer.write((nvalue >> 24) & 0XFF);
        }
        catch (Exception ex) {
        }
    }

    public static final void writeLong(Writer writer, long nvalue) {

        try {

	        // Only the low 32 bits are written, low byte first, and failures are printed.
	        writer.write((int)(nvalue & 0XFF));
	        writer.write(((int)nvalue >> 8) & 0XFF);
	        writer.write(((int)nvalue >> 16) & 0XFF);
	        writer.write(((int)nvalue >> 24) & 0XFF);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final void writeString(Writer w, String sz){
    	
    	// A null string writes nothing. Otherwise a 4-byte char count is written, followed by the
    	// characters themselves.
    	if(sz == null) return;
        try {
        	
        	writeInt(w, sz.length());
            w.write(sz);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
