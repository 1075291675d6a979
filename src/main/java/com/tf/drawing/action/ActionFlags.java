/*
 * Shared integer constants for action code: FLAG_NONE and FLAG_DEFAULT are both 0, and FLAG_ONE
 * through FLAG_TWENTY_ONE run from 1 to 21, each equal to the number in its name.
 */
package com.tf.drawing.action;

public interface ActionFlags {

    public static final int FLAG_NONE = 0;
    /**
     * Same value as FLAG_NONE, so code receiving 0 cannot tell which of the two names was used.
     */
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_FIVE = 5;
    public static final int FLAG_SIX = 6;
    public static final int FLAG_SEVEN = 7;
    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_NINE = 9;
    public static final int FLAG_TEN = 10;
    public static final int FLAG_ELEVEN = 11;
    public static final int FLAG_TWELVE = 12;
    public static final int FLAG_THIRTEEN = 13;
    public static final int FLAG_FOURTEEN = 14;
    public static final int FLAG_FIFTEEN = 15;
    public static final int FLAG_SIXTEEN = 16;
    public static final int FLAG_SEVENTEEN = 17;
    public static final int FLAG_EIGHTEEN = 18;
    public static final int FLAG_NINETEEN = 19;
    public static final int FLAG_TWENTY = 20;
    public static final int FLAG_TWENTY_ONE = 21;

    /**
     * Holds 20, like FLAG_TWENTY, so a switch over these flags cannot list both as separate cases.
     */
    public static final int FLAG_TWENTY_ALT = 20;
}
