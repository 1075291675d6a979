/*
 * Turns a sequence of VML path segments into Java2D paths for drawing a shape. Segments come from
 * a PathSource, either given directly or parsed from a path string, and are split into sub-paths
 * at each type-4 segment. A type-8 or type-9 segment marks its sub-path with MODE_NO_FILL or
 * MODE_NO_STROKE, and an unmarked sub-path counts as MODE_FILL. Each public getter picks a bit
 * mask of these modes and keeps only the matching sub-paths; for AutoShape input, buildPath then
 * maps the result through the shape's coordinate space.
 */
package com.tf.drawing.vml;

import com.tf.drawing.AutoShape;
import com.tf.drawing.PathBuilder;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ShapeFixupUtil;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;

public class VmlPathBuilder extends PathBuilder {
    
    /**
     * These are bit flags combined with OR. A sub-path is kept when its own flag ANDed with the
     * requested mask is nonzero.
     */
    public static final int MODE_FILL = 1;
    public static final int MODE_NO_STROKE = 2;
    public static final int MODE_NO_FILL = 4;
    
    private PathSource pathSource;

    public VmlPathBuilder(PathSource pathSource) {
        setPathSource(pathSource);
    }
    public VmlPathBuilder(String path) {
        setPathSource(new PathStringParser(path));
    }
    public void setPathSource(PathSource pathSource) {
        this.pathSource = pathSource;
    }
    public PathSource getPathSource() {
        return pathSource;
    }

    /**
     * Properties that are not an AutoShape ignore mode and get the plain bounds rectangle. For an
     * AutoShape the segments are evaluated against the bounds, and the coordinate space then
     * transforms the resulting path into those bounds.
     */
    private GeneralPath buildPath(ShapeProperties shapeProps, Rectangle bounds, int mode) {
        // Generate a shape based on a shape instance
        if (shapeProps instanceof AutoShape) {
            AutoShape shape = (AutoShape) shapeProps;
  
            // Transform the original shape according to the shape property
            return shapeProps.getCoordinateSpace().transformPath(
                    buildPathForMask(shape, mode, bounds), bounds);
        }
        // Generate a shape based on bounds 
        else {
            return new GeneralPath(bounds);
        }
    }
    public GeneralPath getPath(ShapeProperties shapeProps, Rectangle bounds) {
        return buildPath(shapeProps, bounds, MODE_FILL | MODE_NO_STROKE);
    }
    public GeneralPath getFillPath(ShapeProperties shapeProps, Rectangle bounds) {
        return buildPath(shapeProps, bounds, MODE_FILL | MODE_NO_STROKE);
    }
    public GeneralPath getShadowPath(ShapeProperties shapeProps, Rectangle bounds) {
        return buildPath(shapeProps, bounds, MODE_NO_FILL);
    }

    /**
     * Appends segments into a path with a shape.
     * 
     * @param segments the source segments.
     * @param path the output path.
     * @param shape the shape to evaluate formulae.
     */
    private static final void appendSegments(PathSegment[] segments,
            GeneralPath path, AutoShape shape, Rectangle r) {
        for (int i = 0; i < segments.length; i++) {
            segments[i].appendToPath(path, shape, r);
        }
    }
    private static final void appendSegmentList(ArrayList segments,
            GeneralPath path, AutoShape shape, Rectangle r) {
        
        for (Iterator it = segments.iterator(); it.hasNext();) {
            PathSegment segment = (PathSegment) it.next();
            segment.appendToPath(path, shape, r);
        }
    }
    public GeneralPath buildPathForMask(AutoShape shape, int mode, Rectangle r) {
        PathSegment[] segments = pathSource.getSegments();
        GeneralPath gPath = new GeneralPath();
        ArrayList list = new ArrayList();
        // Example with mode MODE_FILL | MODE_NO_STROKE (3): a sub-path containing a type-8 segment
        // has checkMode 4, and 4 & 3 is 0, so it is dropped. One with a type-9 segment has
        // checkMode 2 and is kept.
        int checkMode = MODE_FILL;
        for (int i = 0; i < segments.length; i++) {
            PathSegment obj = segments[i];
            // The segment is stored before its type is examined, so a type-4 segment belongs to
            // the sub-path it closes. A later marker overrides an earlier one in the same
            // sub-path.
            addSegment(list, obj);
            switch (obj.getType()) {
                // end of a sub path
                case 4:
                    if ((checkMode & mode) != 0) {
                        appendSegments((PathSegment[]) list.toArray(new PathCommand[list
                                .size()]), gPath, shape, r);
                    }
                    list.clear();
                    checkMode = MODE_FILL;
                    break;
                case 8:
                    checkMode = MODE_NO_FILL;
                    break;
                case 9:
                    checkMode = MODE_NO_STROKE;
                    break;
                default:
            }
        }
        // Segments after the last type-4 segment form a final open sub-path, which passes the same
        // mask test.
        if (!list.isEmpty() && (checkMode & mode) != 0) {
            appendSegments((PathSegment[]) list.toArray(new PathCommand[list
                    .size()]), gPath, shape, r);
        }
        return gPath;
    }
    
    
    /**
     * When a sub-path would start with a segment other than type 0 (move-to), a type-0 command is
     * inserted first, its points taken from ShapeFixupUtil.getStartPoints for that segment.
     */
    private void addSegment(ArrayList list, PathSegment obj) {
        // a sub path has to start with a move-to command
        if (list.isEmpty() && obj.getType() != 0) {
            PathCommand moveTo = new PathCommand();
            moveTo.setType(0);
            moveTo.setPoints(ShapeFixupUtil.getStartPoints(obj));
            list.add(moveTo);
        }
        list.add(obj);
    }

    public GeneralPath getOutlinePath(ShapeProperties shape, Rectangle r) {
        return buildPath(shape, r, MODE_FILL | MODE_NO_FILL);
    }
    public GeneralPath getStrokePath(AutoShape shape, Rectangle r) {
        return buildPathForMask(shape, MODE_NO_FILL, r);
    }
    public GeneralPath getFillOnlyPath(AutoShape shape, Rectangle r) {
        return buildPathForMask(shape, MODE_FILL, r);
    }
    public GeneralPath getFillAndStrokePath(AutoShape shape, Rectangle r) {
        return buildPathForMask(shape, MODE_FILL | MODE_NO_STROKE, r);
    }

    /**
     * Unlike buildPathForMask, this inserts no move-to and ignores markers. Each path ends after a
     * type-4 segment, and segments after the last type-4 segment are left out of the result.
     */
    public GeneralPath[] getSubPaths(AutoShape shape, Rectangle r) {
        PathSegment[] segments = pathSource.getSegments();
        ArrayList pathList = new ArrayList();
        GeneralPath path = new GeneralPath();
        for (int i = 0; i < segments.length; i++) {
            segments[i].appendToPath(path, shape, r);
            if(segments[i].getType() == 4){
                pathList.add(path);
                path = new GeneralPath();
            }
        }
        return (GeneralPath[]) pathList.toArray(
                new GeneralPath[pathList.size()]);
    }
    
    /**
     * A new path begins before any segment whose type is in types or is 4, provided the current
     * path already holds a segment. For types {0} and segment types 0,1,4,0,1 the result is three
     * paths: [0,1], [4] and [0,1], so here a type-4 segment opens a path rather than closing one.
     */
    public GeneralPath[] getSubPathsByType(AutoShape shape, int[] types, Rectangle r) {
        PathSegment[] segments = pathSource.getSegments();
        ArrayList pathList = new ArrayList();
        GeneralPath path = new GeneralPath();
        boolean containType = false;
        for (int i = 0; i < segments.length; i++) {
            int segType = segments[i].getType();
            boolean acceptSegment = false; 
            for(int j=0; j<types.length; j++){
                if(types[j] == segType){
                    acceptSegment = true;
                }
            }
            if((acceptSegment || segType == 4) && containType){
                pathList.add(path);
                path = new GeneralPath();
                containType = false;
            }
            segments[i].appendToPath(path, shape, r);
            containType = true;
        }
        if (containType) {
            pathList.add(path);
        }
        return (GeneralPath[]) pathList.toArray(
                new GeneralPath[pathList.size()]);
    }
    
    public String toString() {
        return pathSource.toString();
    }
}
