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
			if ((inst & 0x01) == 0x01) {
				// odd instance: 16 extra bytes follow
				is.skip(16);
				len -= 66;
			} else {
				len -= 50;
			}
			// 34 bytes of fields precede the blip data
			data2 = new byte[Math.min(len, Math.max(is.available() - 34, 0))];
			// the stored decoded length is read but not kept
			RecordHelper.makeInt(is.read(), is.read(), is.read(), is.read());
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
		super.setImage(type, data);
		try {
			decodedLength = (int) Array.getLength(ImageCodecUtil.decode(data2));
		} catch(Throwable e) {
			e.printStackTrace();
			decodedLength = (int) Array.getLength(data2);
		}
		uncompressedLength = (int) Array.getLength(data2);
		bounds = new Rectangle();
		bounds.x = 0;
		bounds.y = 0;
		bounds.width = 2747;
		bounds.height = 1992;

		origin = new Point();
		origin.x = 2511857;
		origin.y = 1821485;
		flags = 0;
	}

	public byte[] serialize() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		RecordWriter.writeBytes(os, uid);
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
