package com.tf.drawing.filter;

import com.tf.drawing.vml.PathStringParser;
import com.tf.drawing.vml.VmlPathBuilder;
import com.tf.drawing.vml.util.PathFormatter;

/**
 * Builds a VML path from the given records.
 */
public class VmlShapeAdapter extends VmlPathBuilder {

	/**
	 * Formats the vertex and segment records as a path string and parses it into the builder.
	 */
	public VmlShapeAdapter(RecordHolder vertices, RecordHolder segments){
		super(new PathStringParser(PathFormatter.format(vertices, segments)));
	}
}
