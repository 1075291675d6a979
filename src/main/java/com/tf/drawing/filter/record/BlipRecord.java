/*
 * Holds one image record made of a 16-byte uid, a tag byte, a second 16-byte uid when the header
 * instance is odd, and the payload. readData parses a body in that order, and serialize writes it
 * back the same way and resets the header length to the byte count. setImage fills the payload
 * from raw image bytes of a given type. The instance value ties these steps together:
 * updateInstance derives it from the record type, and getImageType and getDecodedData read it back
 * to choose the decoding.
 */
package com.tf.drawing.filter.record;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.common.imageutil.png.PngEncoder;
import com.tf.common.util.ImageCodecUtil;
import com.tf.common.util.md4.Md4Digest;
import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHelper;
import com.tf.drawing.filter.RecordHeader;
import com.tf.drawing.filter.RecordWriter;

import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;

public class BlipRecord extends ArrayFilterNode {

	protected byte[] uid = new byte[16];
	protected byte[] data2 = null;
	// the 16 extra bytes of an odd instance
	protected byte[] uid2 = new byte[16];
	private int tag = 0xff;
	
	public BlipRecord(RecordHeader header) {
		super(header);
	}
	
	public void readData(byte[] data) {
		int inst = getHeader().getInstance();
		int len = (int) getLength();
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(data);
			is.read(uid);
			tag = is.read();
			// The payload size is the body length minus the fixed prefix: 17 bytes for uid and
			// tag, or 33 with the second uid. A 1017-byte body with an even instance therefore
			// leaves 1000 bytes.
			if ((inst & 0x01) == 0x01){
				// odd instance: 16 extra bytes follow
				is.read(uid2);
				len -= 33;
			} else {
				len -= 17;
			}
			// The size is capped at the bytes actually left, so a body shorter than its header
			// claims yields a shorter payload instead of an over-read.
			data2 = new byte[Math.min(len, is.available())];
			is.read(data2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getImageType() {
		int inst = getHeader().getInstance();
		// The odd form is folded onto its even value first, so 0x46B maps like 0x46A to type 1;
		// 0x800 and any unlisted value give -1.
		if ((inst & 0x01) == 0x01){
			inst--;
		}
		int type = -1;
		switch(inst) {
		
		case 0x216:
			type = 2;
			break;
		
		case 0x3d4:
			type = 7;
			break;

		case 0x46A:
			type = 1;
			break;
		
		case 0x542:
			type = 10;
			break;
			
		case 0x6E0:
			type = 4;
			break;
			
		case 0x7A8:
			type = 6;
			break;
		
		case 0x800:
			break;
			
		default:
			System.out.println(" image Type "+inst);
			break;

		}
		
		return type;
	}
	
	public byte[] getDecodedData() {
		byte[] buff = getData2();
		if (buff == null) return null;
		byte[] result = null;
		try {
			// Only types 2, 7 and 10 are decoded. Other types, and any failure while decoding,
			// return the stored bytes unchanged, and the result is null when no payload has been
			// read or set.
			switch(getImageType()) {
			case 0x02:
			case 0x07:
			case 0x0A:
				result = ImageCodecUtil.decode(buff);
				break;
			default:
				result = buff;
			}
		} catch(Throwable e) {
			e.printStackTrace();
			result = buff;
		}
		return result;
	}
		
	public void updateInstance() {
		int inst = 0;
		int type = getType();
		// Maps the record type to the instance that getImageType reads, so 0xf01d gives 0x46A and
		// then type 1; unlisted types give 0. The shifted instance is always even, so serialize
		// writes no second uid afterwards.
		switch(type) {
			case 0xf01a:
				inst = 0x3d4;
				break;
			case 0xf01b:
				inst = 0x216;
				break;
			case 0xf01c:
				inst = 0x542;
				break;
			case 0xf01d:
				inst = 0x46A;
				break;
			case 0xf01e:
				inst = 0x6E0;
				break;
			case 0xf01f:
				inst = 0x7A8;
				break;				
		}
		getHeader().setVersionAndInstance(inst << 4);
	}

	public byte[] getData2() {
		return data2;
	}

	public byte[] getUid() {
		return uid;
	}

	public void setUid(byte[] uid) {
		// Copies the first 16 bytes into the existing array, so the argument must hold at least
		// 16.
		for(int i = 0; i < 16; i++) {
			this.uid[i] = uid[i];
		}	
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setImage(int type, byte[] data) {
		// Types 0, 3 and 9 are re-encoded as PNG, and types 2, 7, 8 and 10 are compressed. Types
		// 1, 4, 6 and any unlisted type are kept as given, and a failed PNG conversion also keeps
		// the input.
		switch (type) {
			case 0:
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					PngEncoder.write(Toolkit.getDefaultToolkit().createImage(data), os, "png");
					data2 = os.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
					data2 = data;
					break;
				}

				break;
			case 1:
			case 4:
			case 6:
				this.data2 = data;
				break;
			case 2:
			case 7:
			case 8:
			case 10:
				data2 = RecordHelper.compress(data, type);
				break;
			case 3:
			case 9:
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					PngEncoder.write(new ImageBuffer(data, type).getImage(), baos, "png");
					data2 = baos.toByteArray();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
					data2 = data;
				} catch(Throwable  e) {
					e.printStackTrace();
					data2 = data;
				}

				break;
			default:
				data2 = data;
				break;
		}
		// The uid is the MD4 digest of the input bytes, not of the stored payload, and the length
		// then comes from a trial serialize.
		uid = Md4Digest.digest(data);
		setLength((long) Array.getLength(serialize()));
	}
	public byte[] serialize() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		RecordWriter.writeBytes(os, uid);
		RecordWriter.writeByte(os, tag);
		// The second uid is written only for an odd instance, matching what readData expects.
		if ((getHeader().getInstance() & 0x01) == 0x01) {
			RecordWriter.writeBytes(os, uid2);
		}
		RecordWriter.writeBytes(os, data2);
		setLength(os.size());
		return os.toByteArray();
	}	
}
