/*
 * Describes one stored image by its type and compression codes, uid, size and reference count, and
 * can carry the BlipRecord itself. configure fills these fields from a BlipRecord and an image
 * type code. getBlipData decodes the attached blip's payload, and clone copies the descriptive
 * fields but leaves the blip behind.
 */
package com.tf.drawing.filter.record;

import com.tf.common.util.ImageCodecUtil;
import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHelper;
import com.tf.drawing.filter.RecordHeader;

public class BlipStoreEntryRecord extends ArrayFilterNode {

	public int blipType = 0;
	public int compressionType = 0;
	public byte[] uid = new byte[16];
	public short tag = 0xff;

	public long blipSize;
	public long refCount;
	public long delayOffset;
	public int usageCount = 0;
	public int nameLength = 0;
	public int flags = 0xfe;
	public int extra = 0;

	/**
	 * This stays null until setBlip or a configure call with a dup other than 2 attaches a record,
	 * and getBlipData returns null while it is unset.
	 */
	private BlipRecord blip = null;
	
	public BlipStoreEntryRecord(RecordHeader header) {
		super(header);
	}
	
	public long getDelayOffset() {
		return delayOffset;
	}
	
    public long getBlipSize() {
		return blipSize;
	}
    
	public byte[] getBlipData() {
		if (blip == null) return null;
		byte[] buff = blip.getData2();
		byte[] result = null;
		try {
			// These are the entry's own blipType codes, not BlipRecord's image types. Codes 2, 3
			// and 4 are decoded; other codes, or a failed decode, return the raw bytes.
			switch (blipType) {
			case 2:
			case 3:
			case 4:
			    result = ImageCodecUtil.decode(buff);
			    break;
			default:
				result = buff;
				break;
			}
		} catch(Throwable e) {
			e.printStackTrace();
			result = buff;
		}
		return result;
	}
	
	public void setBlip(BlipRecord blip) {
		this.blip = blip;
	}
	
	public BlipRecord getBlip() {
		return blip;
	}
	
	public int getBlipType() {
		// Prefers the attached blip's type from its instance; otherwise the stored blipType is
		// converted through RecordHelper.
		if (blip != null)
			return blip.getImageType();
		System.out.println(" blip null");
		return RecordHelper.blipTypeToImageType(blipType);
	}
		
	
	public void configure(int type, BlipRecord blip, int dup) {
		RecordHeader header = getHeader();
		// Each image type sets the blip type, compression code and header; for example, type 7
		// gives blipType 2, compression 4 and 0x22 (instance 2, version 2). Unlisted types leave
		// all three unchanged.
		switch(type) {
		case 0:
		case 3:
		case 4:
		case 9:
			this.blipType = 6;
			this.compressionType = 0x6;		
			header.setVersionAndInstance(0x62);
			break;
		case 1:
			this.blipType = 5;
			this.compressionType = 0x5;		
			header.setVersionAndInstance(0x52);
			break;
		case 2:
			this.blipType = 3;
			this.compressionType = 0x4;		
			header.setVersionAndInstance(0x32);
			break;
		case 6:
			this.blipType = 7;
			this.compressionType = 0x7;		
			header.setVersionAndInstance(0x72);
			break;
		case 7:
			this.blipType = 2;
			this.compressionType = 0x4;		
			header.setVersionAndInstance(0x22);
			break;
		case 8:
		case 10:
			this.blipType = 3;
			this.compressionType = 0x4;		
			header.setVersionAndInstance(0x42);
			break;
		default:
			break;
		}
		
		// The uid array is shared with the blip rather than copied, and blipSize is the blip's
		// body length plus 8.
		this.uid = blip.getUid();
		this.blipSize = blip.getLength() + 8;
		// A dup of 2 gives a 36-byte entry without the blip. Otherwise the blip is attached and
		// counted in, so a 1000-byte blip body gives 36+1000+8 = 1044.
		if (dup == 2) {
			this.refCount = 0x01;
			setLength(36);
		} else {
			this.refCount = 0x01;			
			this.blip = blip;
			setLength(36+this.blip.getLength()+8);
		}
	}

	public Object clone() {
		BlipStoreEntryRecord record = new BlipStoreEntryRecord((RecordHeader) getHeader().clone());
		record.blipType = blipType;
		record.compressionType = compressionType;
		// The uid goes into the clone's own array, but the blip is not carried over, so the
		// clone's getBlipData returns null.
		for(int i = 0; i < 16; i++) {
			record.uid[i] = this.uid[i];
		}

		record.tag = tag;
		record.blipSize = blipSize;
		record.refCount = refCount;
		record.delayOffset = delayOffset;
		record.usageCount = usageCount;
		record.nameLength = nameLength;
		record.flags = flags;
		record.extra = extra;
		return record;
	}

}
