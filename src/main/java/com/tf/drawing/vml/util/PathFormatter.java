package com.tf.drawing.vml.util;

import com.tf.drawing.filter.RecordHolder;
import com.tf.drawing.vml.PathSegment;

import java.awt.Point;

/**
 * Formats the vertices and segment info of a drawing record path as a VML path
 * string. A segment info value holds the segment type in its top 3 bits (0 line,
 * 1 curve, 2 move, 3 close, 4 end, 5 escape) and the segment count in the others;
 * an escape holds its code in bits 8-12 and its number of points in the low byte.
 */
public class PathFormatter {

    /** VML command (index in PathSegment.COMMAND_NAMES) of each escape code, -1 if none */
    static final int[] ESCAPE_COMMANDS = {-1, 10, 11, 12, 13, 14, 15, 16, 17, -1, 8, 9};

    /**
     * @param segments the segment info, or null: then one line through the vertices
     */
    public static String format(RecordHolder vertices, RecordHolder segments) {
        StringBuffer path = new StringBuffer();
        int point = 0;
        if (segments == null) {
            append(path, "m", vertices, 0, 1);
            append(path, "l", vertices, 1, vertices.getSize() - 1);
            return path.append("e").toString();
        }
        for (int i = 0; i < segments.getSize(); i++) {
            int info = ((Integer) segments.getChild(i)).intValue();
            int count = info & 0x1FFF;
            switch (info >> 13) {
            case 0:
                point = append(path, "l", vertices, point, count);
                break;
            case 1:
                point = append(path, "c", vertices, point, 3 * count);
                break;
            case 2:
                point = append(path, "m", vertices, point, 1);
                break;
            case 3:
                path.append("x");
                break;
            case 4:
                path.append("e");
                break;
            case 5:
                int command = ESCAPE_COMMANDS[(info >> 8) & 0x1F];
                point = command == -1 ? point + (info & 0xFF)
                        : append(path, PathSegment.COMMAND_NAMES[command], vertices, point, info & 0xFF);
                break;
            default:
                break;
            }
        }
        return path.toString();
    }

    /* @return the index of the vertex after the command's points */
    private static int append(StringBuffer path, String command, RecordHolder vertices, int start, int count) {
        path.append(command);
        for (int i = 0; i < count; i++) {
            Point p = (Point) vertices.getChild(start + i);
            path.append(i == 0 ? "" : ",").append(p.x).append(',').append(p.y);
        }
        return start + count;
    }
}
