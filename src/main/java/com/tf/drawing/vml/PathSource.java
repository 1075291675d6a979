package com.tf.drawing.vml;

/**
 * An object that provides the segments of a VML path.
 * 
 */
public interface PathSource {
    
    PathSegment[] getSegments();
}
