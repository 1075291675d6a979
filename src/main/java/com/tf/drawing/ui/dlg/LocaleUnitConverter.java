/*
 * Converts distances between twips and the unit shown to the user: inches for Locale.US or
 * LocaleManager.INCH_LOCALE, centimeters for any other locale. The locale is read on every call,
 * so a locale change applies from the next conversion on. Conversions back to twips truncate
 * through int casts.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.drawing.util.UnitUtil;

import java.util.Locale;

public class LocaleUnitConverter implements UnitConverter {
	
	public int getUnitType() {
		Locale loc = LocaleManager.getLocale();
		if (loc.equals(Locale.US) || loc.equals(LocaleManager.INCH_LOCALE)) {
    		return UNIT_INCH;
    		}
    	else {
    		return UNIT_CM;
    		}
		}
	
	public double toDisplayUnits(int twips) {
		switch (getUnitType()) {
			case UNIT_INCH:
				return twipsToInch(twips);
			default:
				return twipsToCm(twips);
   			}
		}
	
	public int toInternalUnits(double dist) {
		switch(getUnitType()) {
			case UNIT_INCH: 
				return inchToTwips(dist);
			default: 
				return cmToTwips(dist);
	   		}
		}
	
	public double twipsToInch(int twips) {
		// The long cast drops any fractional part of fromTwips' result before it is turned into
		// inches.
		return UnitUtil.toInch((long) UnitUtil.fromTwips(twips));
		}
	
	public double twipsToCm(int twips) {
		return UnitUtil.inchToCm(twipsToInch(twips));
		}
	
	public int inchToTwips(double value) {
		return (int)(UnitUtil.inchToPoints(value)*FormatDialogConstants.TWIPS_PER_POINT);
		}
	
	public int cmToTwips(double value) {
		return (int)(value*UnitUtil.pointsPerCm()*FormatDialogConstants.TWIPS_PER_POINT);
		}
	}
