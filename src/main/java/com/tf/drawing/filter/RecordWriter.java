/*
 * Appends drawing-record data to a byte stream: whole byte arrays, single low bytes, and 32-bit
 * ints with the least significant byte first.
 */
package com.tf.drawing.filter;

import java.io.ByteArrayOutputStream;

/**
 * Little-endian writes of record data into a byte stream.
 */
public class RecordWriter {

    public static void writeBytes(ByteArrayOutputStream os, byte[] bytes) {
        os.write(bytes, 0, bytes.length);
    }

    public static void writeByte(ByteArrayOutputStream os, int value) {
        os.write(value & 0xFF);
    }

    public static void writeInt(ByteArrayOutputStream os, int value) {
        // For example, 0x12345678 writes 78, 56, 34, 12; masking each shifted byte also keeps
        // negative values to four bytes.
        os.write(value & 0xFF);
        os.write((value >> 8) & 0xFF);
        os.write((value >> 16) & 0xFF);
        os.write((value >> 24) & 0xFF);
    }
}
