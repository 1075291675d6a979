package com.tf.drawing.ui.dlg;

import com.tf.drawing.UnitConstants;

public interface UnitConverter extends UnitConstants {
	
	/** Returns the unit of measure for this converter. */
    public int getUnitType();

	/** Converts a twips distance into a Unit distance. */
    public double toDisplayUnits(int twips);

	/** Converts a unit distance into a Twips distance. */
    public int toInternalUnits(double dist);
	}
