/*
 * Image record for metafile payloads. After the uid, and the second uid for an odd instance, come
 * 34 bytes of fields, then the payload, with no tag byte. The fields are a decoded length, four
 * bounds ints, two origin ints, a stored length, a flags byte and a filter byte. readData parses
 * this layout and serialize writes it back and resets the length. setImage fills the payload
 * through the parent, then sets the fields from that payload and from the picture's own header.
 */
package com.tf.drawing.filter.record;

import com.tf.common.util.ImageCodecUtil;
import com.tf.drawing.filter.RecordHelper;
import com.tf.drawing.filter.RecordHeader;
import com.tf.drawing.filter.RecordWriter;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MetafileBlipRecord extends BlipRecord {
	private Rectangle bounds = new Rectangle();
	private Point origin = new Point();
	private int flags;

	private int uncompressedLength;

	private int filterType = 0xfe;
	private int decodedLength;

	public MetafileBlipRecord(RecordHeader header) {
		super(header);
	}

	public void readData(byte[] data) {
		int inst = getHeader().getInstance();
		int len = (int) getLength();
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(data);
			is.read(uid);
			// The fixed prefix is 16+34 = 50 bytes, or 66 with the second uid, so a 1050-byte body
			// with an even instance leaves 1000 payload bytes.
			if ((inst & 0x01) == 0x01) {
				// odd instance: 16 extra bytes follow
				is.read(uid2);
				len -= 66;
			} else {
				len -= 50;
			}
			// 34 bytes of fields precede the blip data
			data2 = new byte[Math.min(len, Math.max(is.available() - 34, 0))];
			// Each int comes from RecordHelper.makeInt over four bytes in stream order, and the
			// fields must be read in the order serialize writes them.
			decodedLength = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			bounds.x = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			bounds.y = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			bounds.width = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			bounds.height = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			origin.x = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			origin.y = RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
			uncompressedLength = RecordHelper.makeInt(is.read(), is.read(), is.read(),
					is.read());
			flags = is.read();
			filterType = is.read();
			is.read(data2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setImage(int type, byte[] data) {
		// The parent ends with a serialize through this class's override, before the fields below
		// are set. The length it records is still right, because every field has a fixed size and
		// only the payload varies.
		super.setImage(type, data);
		try {
			// The decoded length is the payload's size after decoding, or the stored size if
			// decoding fails. The stored size also goes into uncompressedLength.
			decodedLength = (int) Array.getLength(ImageCodecUtil.decode(data2));
		} catch(Throwable e) {
			e.printStackTrace();
			decodedLength = (int) Array.getLength(data2);
		}
		uncompressedLength = (int) Array.getLength(data2);
		// the frame that the picture's header gives: bounds holds the left, top,
		// right and bottom of a placeable WMF's box, in its units per inch, of an
		// EMF's bounds or of a PICT's frame; origin holds the size in EMUs
		ByteBuffer header = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		bounds = new Rectangle();
		origin = new Point();
		// Origin is (right - left) * 914400 / units per inch. For example, a box of 0..1440 by
		// 0..720 at 1440 units per inch gives 914400 by 457200.
		if (data.length >= 22 && data[0] == (byte) 0xD7 && data[1] == (byte) 0xCD) {
			bounds.setBounds(header.getShort(6), header.getShort(8), header.getShort(10), header.getShort(12));
			origin.x = (int) ((bounds.width - bounds.x) * 914400L / header.getShort(14));
			origin.y = (int) ((bounds.height - bounds.y) * 914400L / header.getShort(14));
		} else if (type == 7 && data.length >= 40) {
			// the EMF frame is in 0.01 mm, 360 EMUs each
			bounds.setBounds(header.getInt(8), header.getInt(12), header.getInt(16), header.getInt(20));
			// A frame 2540 wide gives 2540 * 360 = 914400.
			origin.x = (header.getInt(32) - header.getInt(24)) * 360;
			origin.y = (header.getInt(36) - header.getInt(28)) * 360;
		} else if ((type == 8 || type == 10) && data.length >= (type == 8 ? 522 : 10)) {
			// the PICT frame, after its 512-byte file header if any: top, left,
			// bottom, right, big-endian, in points of 12700 EMUs
			int at = type == 8 ? 514 : 2;
			header.order(ByteOrder.BIG_ENDIAN);
			bounds.setBounds(header.getShort(at + 2), header.getShort(at), header.getShort(at + 6), header.getShort(at + 4));
			// A frame with top 0, left 0, bottom 72 and right 144 gives an origin of 1828800 by
			// 914400.
			origin.x = (bounds.width - bounds.x) * 12700;
			origin.y = (bounds.height - bounds.y) * 12700;
		}
		// Other types, or data too short for its check, leave bounds and origin at zero, and flags
		// is cleared in every case.
		flags = 0;
	}

	public byte[] serialize() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		RecordWriter.writeBytes(os, uid);
		if ((getHeader().getInstance() & 0x01) == 0x01) {
			RecordWriter.writeBytes(os, uid2);
		}
		// There is no tag byte in this layout, and the order must match readData.
		RecordWriter.writeInt(os, decodedLength);
		RecordWriter.writeInt(os, bounds.x);
		RecordWriter.writeInt(os, bounds.y);
		RecordWriter.writeInt(os, bounds.width);
		RecordWriter.writeInt(os, bounds.height);
		RecordWriter.writeInt(os, origin.x);
		RecordWriter.writeInt(os, origin.y);
		RecordWriter.writeInt(os, uncompressedLength);
		RecordWriter.writeByte(os, flags);
		RecordWriter.writeByte(os, filterType);
		RecordWriter.writeBytes(os, data2);
		setLength(os.size());
		return os.toByteArray();
	}

}
