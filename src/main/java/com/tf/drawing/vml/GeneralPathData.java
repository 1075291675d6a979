package com.tf.drawing.vml;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

import com.tf.drawing.Formula;

/**
 * Path source which contains <code>GeneralPath</code> instance.
 */
public class GeneralPathData implements PathSource {

    /** contained path. */
    private PathSegment[] segments;
    
    
    /**
     * Constructor.
     */
    public GeneralPathData(GeneralPath path) {
        convert(path);
    }


    /* Returns all PathSegments. */
    public PathSegment[] getSegments() {
        return segments;
    }


    //== Converting ===========================================
    
    // convert the general path into PathCommand objects.
    private void convert(GeneralPath gp) {
        PathIterator iterator = gp.getPathIterator(null);
        // list of path items.
        Vector pathCommands = new Vector();
        while (!iterator.isDone()) {
            PathSegment pathCommand = convertSegment(iterator);
            pathCommands.add(pathCommand);
            iterator.next();
        }
        // copy out the items
        segments = new PathSegment[pathCommands.size() + 1];
        for (int i = 0; i < pathCommands.size(); i++) {
            segments[i] = (PathSegment) pathCommands.elementAt(i);
        }
        // now the end command
        PathCommand end = new PathCommand();
        end.setType(4);
        segments[segments.length - 1] = end;
    }

    // convert one pathiterator command
    private PathSegment convertSegment(PathIterator iterator) {
        double[] current = new double[6];
        // get the type, and the points.
        int opCode = iterator.currentSegment(current);
        // depending on the opCode we will copy the correct number of values.
        PathCommand command = new PathCommand();
        int size = 0;
        switch (opCode) {
        case PathIterator.SEG_MOVETO:
            command.setType(0);
            // a move and line to have two points
            size = 2;
            break;
        case PathIterator.SEG_LINETO:
            command.setType(1);
            // a move and line to have two points
            size = 2;
            break;
        case PathIterator.SEG_CUBICTO:
        case PathIterator.SEG_QUADTO:
            command.setType(2);
            size = 6;
            break;
        case PathIterator.SEG_CLOSE:
            command.setType(3);
            break;
        default:
            break;
        }
        if (size > 0) {
            Formula[] formulas = new Formula[size];
            // copy out the current.
            for (int i = 0; i < size; i++) {
                formulas[i] = Formula.create(21);
                formulas[i].setValue((int) Math.round(current[i]));
            }
            command.setPoints(formulas);
        }
        return command;
    }

}
