package com.tf.drawing.vml;

import com.tf.drawing.Formula;

import java.util.ArrayList;

/**
 * DFF Style:
 * <PRE>
 * path = command *(command/coordinate)
 * command = Or("m", "l", ...)
 * coordinate = number *(",", number)
 * </PRE>
 */
public class PathStringParser implements PathSource {
    
    /** path string. */
    private String path;
    
    /** recognized path commands. */
    private ArrayList segments = new ArrayList();

    /** path segment array. */
    private PathSegment[] cachedSegments;

    /** currently parsing command. */
    private PathCommand currentCommand = null;
    
    /** temporal data to be used for parsing. */
    private StringBuffer token = new StringBuffer();

    /** stored coordinate data. */
    private ArrayList coordinates = new ArrayList();
    
    
    /**
     * Constructor.
     * 
     * @param path  path string
     */
    public PathStringParser(String path) {
        this.path = path;
    }


    /* Parses the path string once and returns the cached segments. */
    public PathSegment[] getSegments() {
        // Parsing happens on the first call only; later calls return the same array.
        if (cachedSegments == null) {
            parse();
            cachedSegments = (PathSegment[]) segments.toArray(new PathCommand[segments.size()]);
        }
        return cachedSegments;
    }


    /**
     * Parse the path string.
     */
    private void parse() {
        // parse the declared path string
        for (int i = 0; i < path.length(); i++) {
            char ch = path.charAt(i);
            if (Character.isLetter(ch)) {
                // found a command character
                if (currentCommand != null) {
                    // there was a command
                    if (i > 0 && path.charAt(i - 1) == ',') {
                        addZeroCoordinate();
                    } else {
                        // process items in the token
                        flushToken();
                    }
                    // commit command
                    commitCommand();
                }
                startCommand(i);
                // This skips the rest of the command name, plus the 'h' and its letter when a
                // modifier is present. The loop's own increment then passes the last character.
                i += (currentCommand.getModifier() != -1 ? 2 : 0) + PathSegment.COMMAND_NAMES[currentCommand.getType()].length() - 1;
            } else if (ch == '@') {
                // a comma before '@' has already ended the previous coordinate
                flushToken();
                // The token then starts with '@' and collects the digits that follow it.
                clearToken();
                token.append("@");
            } else if (Character.isDigit(ch) || ch == '-') {
                token.append(ch);
            } else if (ch == ',') {
                // A comma with nothing before it stands for zero, so "l,5" reads as 0 and 5.
                if (token.length() != 0) {
                    flushToken();
                } else {
                    addZeroCoordinate();
                }
                // A comma at the very end also implies a trailing zero, so "l5," reads as 5 and 0.
                if (i == path.length() - 1) {
                    addZeroCoordinate();
                }
                clearToken();
            }
        }
        // The last token and command are only stored here, and an empty string produces no
        // segments.
        flushToken();
        commitCommand();
    }
    
    /** Adds a zero coordinate for an omitted value. */
    private boolean addZeroCoordinate() {
        return coordinates.add(new Formula(0));
    }

    /**
     * Start reading new path command.
     */
    private void startCommand(int index) {
        currentCommand = new PathCommand();

        // An 'h' prefix takes the next letter as the modifier, counted from 'a', so 'b' gives 1.
        if (path.charAt(index) == 'h') {
            currentCommand.setModifier(path.charAt(index + 1) - 'a');
        }

        // The loop does not stop at a match, so when one name is a prefix of another, the later
        // entry in COMMAND_NAMES wins. If nothing matches, the type stays 0.
        for (int i = 0; i < PathSegment.COMMAND_NAMES.length; i++) {
            if (path.startsWith(PathSegment.COMMAND_NAMES[i], currentCommand.getModifier() != -1 ? index + 2 : index)) {
                currentCommand.setType(i);
            }
        }
        clearToken();
        // commitCommand copies the list into a new array, so clearing it here leaves earlier
        // commands intact.
        coordinates.clear();
    }

    /**
     * Clear token for new token.
     */
    private void clearToken() {
        token.delete(0, token.length());
    }

    /**
     * Create a formula from the token.
     */
    private void flushToken() {
        if (token.length() == 0) {
            return;
        }
        coordinates.add(Formula.parse(token.toString()));
    }

    /**
     * Commit one command by storing command instance.
     */
    private void commitCommand() {
        if (currentCommand == null) {
            return;
        }
        currentCommand.setPoints((Formula[])coordinates.toArray(new Formula[coordinates.size()]));
        segments.add(currentCommand);
    }
    
    /** Returns a string representation of this object. */
    public String toString() {
        return new StringBuffer()
            .append("Path String : ")
            .append(path)
            .toString();
    }
    
    /**
     * Scan following commands and return the command with given type.
     * 
     * @param type  found(expected) command type
     * @param commandStartIndex  index to start scanning from
     * @return  command index with expected type
     */
    private int findCommand(int type, int commandStartIndex) {
        for (int i = commandStartIndex; i < segments.size(); i++) {
            PathSegment command = (PathSegment) segments.get(i);
            if (command.getType() == type) {
                return i;
            }
            // The search ends at an end command (type 4), and -1 means no match was found before
            // it or before the list ran out.
            if (command.getType() == 4) {
                // stop at the end command
                break;
            }
        }
        return -1;
    }
    
}
