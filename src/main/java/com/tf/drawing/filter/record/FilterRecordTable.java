package com.tf.drawing.filter.record;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Property table record: a list of option entries plus the complex property values
 * that follow them in the raw data.
 */
public class FilterRecordTable extends com.tf.drawing.filter.ArrayFilterNode {
  /**
   * Filled by readRecords or the entry setters and kept sorted by option id after any setter.
   */
  public com.tf.drawing.filter.OptionFlags[] entries = null;
  /**
   * Complex values keyed by Integer option id: a String, a parsed record or a ShapeFilter,
   * depending on the option.
   */
  public Hashtable properties = new Hashtable();
    
  public FilterRecordTable(com.tf.drawing.filter.RecordHeader f) {
      super(f);
  }
    
  public FilterRecordTable() {
      super(com.tf.drawing.filter.RecordHelper.createHeader(61451));
  }
    
  /**
   * Parses the raw data into option entries and complex property values.
   */
  public void readRecords() {
    // With no raw data (for example after serialize has dropped it) the parsed entries and
    // properties stay as they are.
    if (data == null) {
      return;
    }
    
    // The header instance holds the entry count. Each entry takes 6 bytes: a 2-byte flag word,
    // then the value at offset 2. Entry 3 therefore starts at offset 18.
    int count = getHeader().getInstance();
    int n = 0;
    
    entries = new com.tf.drawing.filter.OptionFlags[count];
    
    for (int i = 0; i < count; i++) {
      entries[i] = new com.tf.drawing.filter.OptionFlags();
      
      int flags = com.tf.drawing.filter.RecordHelper.readShort(data, n);
      // One flag word carries two flag bits plus the option id in the VALUE_MASK bits.
      entries[i].complex = ((flags & com.tf.drawing.filter.OptionFlags.HIGH_BIT) != 0);
      entries[i].blipId = ((flags & com.tf.drawing.filter.OptionFlags.SECOND_BIT) != 0);
      entries[i].options = flags & com.tf.drawing.filter.OptionFlags.VALUE_MASK;
      entries[i].size = com.tf.drawing.filter.RecordHelper.readLong(data, n + 2);
      n += 6;
    }
    
    // Complex data starts right after the fixed entries, at count * 6. With 4 entries that is
    // offset 24.
    parseComplexData(n);
  }
    
  /**
   * Complex values follow one another in entry order, so index moves only for complex entries with
   * a size above zero. Simple entries and zero-size complex entries take no bytes here.
   */
  private void parseComplexData(int offset) {
    int index = offset;
        
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].complex == true) {
        int length = (int)entries[i].size;
            
        if (length > 0) {
          switch (entries[i].options) {
            case 192:
            case 197:
            case 261:
            case 272:
            case 391:
            case 454:
            case 896:
            case 897:
              {
                // String options are 2-byte characters ending in a 2-byte terminator, which is
                // dropped. A length of 10 reads bytes index..index+7 into 4 characters.
                int last = index + length - 2;
                char[] compb = new char[(length / 2) - 1];
                int size;
                    
                for(size = index; size < last; size += 2)
                {
                    compb[(size - index)/2] = (char)com.tf.drawing.filter.RecordHelper.makeShort(data[size], data[size + 1]);
                }
                    
                properties.put(new Integer(entries[i].options), new String(compb));
                break;
              }
                
            case 260:
            case 271:
            case 390:
            case 453:
              {
                // A nested record gets its own buffer so RecordReader parses it from offset 0.
                byte[] copy = new byte[length];
                    
                for (int j = 0; j < length; j++) {
                    copy[j] = (byte)data[index + j];
                }
                
                com.tf.drawing.filter.DrawingRecord r = new com.tf.drawing.filter.RecordReader(copy).readRecord();
                properties.put(new Integer(entries[i].options), r);
                break;
              }
                
            case 325:
            case 326:
            case 337:
            case 338:
            case 341:
            case 342:
            case 343:
            case 407:
            case 463:
            case 899:
                
                // These options replace length with the size read from the data itself. The
                // advance below uses that size, not the entry's size.
                length = com.tf.drawing.filter.PropertyTriple.readSize(data, index);
                    
                if (length > 0) {
                    int[] size = new int[length];
                    // System.arraycopy needs matching element types, so data is an int array
                    // holding one byte value per element.
                    System.arraycopy(data, index, size, 0, length);
                    com.tf.drawing.filter.RecordHolder f = com.tf.drawing.filter.ShapeFilter.create(entries[i].options, size);
                    properties.put(new Integer(entries[i].options), f);
                }
                break;
                
            // Complex options not listed above are skipped by their size and are not kept in
            // properties.
            default:
                break;
          } // end switch
            
          // advance to next element in array
          index += length;
        }
      } // if (entries[i].complex == true)
    }
  } // void parseComplexData(int)
    
  /**
   * compute the size needed to writeOut the data of a shape property table.
   * the need for this comes from dealing with string and nested property tables.
   *
   * @return size of buffer needed to writeOut records, including any children.
   */
  private int computeDataSize() {
    // Must match the byte layout parseComplexData reads, or the header length in serialize will
    // disagree with the written data.
    Object value = null;
    int size = 0;
        
    Enumeration iter = properties.elements();
        
    while (iter.hasMoreElements()) {
      value = iter.nextElement();
            
      if (value instanceof String) {
        // Two bytes per character plus a 2-byte terminator, so "abc" takes 8.
        size += (2 * ((String)value).length()) + 2;
      } else if (value instanceof com.tf.drawing.filter.ShapeFilter) {
        size += ((com.tf.drawing.filter.ShapeFilter)value).getByteLength();
      } else if (value instanceof com.tf.drawing.filter.DrawingRecord) {
          // The record's own length plus its 8-byte header.
          size += ((com.tf.drawing.filter.DrawingRecord)value).getLength() + 8L;
      }
    }
        
    return size;
  }
    
  /**
   * Updates the header's instance and length from the current entries and drops the raw data.
   */
  private void serialize() {
    // Makes the header describe the current entries. Dropping data stops a later readRecords from
    // replacing these entries with stale bytes.
    if (entries != null) {
      int l = Array.getLength(entries);
      // Entry count in the instance bits and version 3 in the low 4 bits. 5 entries give 0x53.
      getHeader().setVersionAndInstance((l << 4) | 0x03);
      // 6 bytes per entry plus the complex data. For 5 entries and one "abc" string that is 30 + 8
      // = 38.
      setLength((long) ((l * 6) + computeDataSize()));
            
      data = null;
    }
  }
    
  /**
   * Sort all entrys that have been added to this filterRecordTable.
   */
  private void sortEntries() {
    // serialize runs first so the header instance equals entries.length, which the sort loop
    // relies on.
    serialize();
        
    int nNrOfEntries = getHeader().getInstance();
    int i, j;
        
    // Bubble sort, ascending by option id. Equal ids keep their relative order.
    for (i = 0; i < (nNrOfEntries-1); i++) {
      for (j=0; j < (nNrOfEntries-1-i); j++) {
        if (entries[j].options > entries[j+1].options) {
          com.tf.drawing.filter.OptionFlags oNTemp = entries[j];
          entries[j] = entries[j+1];
          entries[j+1] = oNTemp;
        }
      }   // end for
    }    // end for
  }  // end void sortEntries()
    
  /**
   * returns array of option flags
   *
   * @return an array of option flags
   */
  public com.tf.drawing.filter.OptionFlags[] getEntries() {
      return entries;
  }
  
  /**
   * sets the array of option flags
   *
   * @param newEntries is the new array of option flags
   */
  public void setEntries(com.tf.drawing.filter.OptionFlags[] newEntries) {
    // The array is copied, but the OptionFlags objects stay shared with the caller's array.
    // newEntries must not be null.
    entries = new com.tf.drawing.filter.OptionFlags[newEntries.length];
    System.arraycopy(newEntries, 0, entries, 0, newEntries.length);
    sortEntries();
  }
    
  /**
   * get the size of the array for the option flags
   *
   * @return the size of the array for the option flags
   */
  public int getEntryCount() {
    if (entries == null) {
      return 0;
    }

    return Array.getLength(entries);
  }
    
  /**
   * gets the size for an option
   *
   * @param nOption select the option
   * @return the size of an option
   */
  public long getEntryValue(long nOption) {
    // -1 means "no such option", so a stored size of -1 cannot be told apart from a missing entry.
    // Only the first match is returned.
    long nReturn = -1;
    com.tf.drawing.filter.OptionFlags[] oNArray = entries;
        
    if (entries== null) {
      return nReturn;
    }
        
    for (int i = 0; i < Array.getLength(oNArray); i++) {
      if (oNArray[i] != null && oNArray[i].options == nOption) {
        nReturn = oNArray[i].size;
        break;
      }
    }
        
    return nReturn;
  }
    
  /**
   * adds an entry into the options flags
   *
   * @param nOption select the option
   * @param nNewValue is the new value for the option
   */
  public void setEntryValue(int nOption, long nNewValue) {
    putEntry(nOption, nNewValue, false, false);
  }
    
  /**
   * adds an entry into the options flags
   *
   * @param nOption select the option
   * @param nNewValue is the new value for the option
   * @param bIsFlag1 set or unset flag 1 of the option flag
   * @param bIsFlag2 set or unset flag 2 of the option flag
   */
  public void putEntry(int nOption, long nNewValue, boolean bIsFlag1, boolean bIsFlag2) {
    // An empty table gets one entry with this option id, so the loop below finds it and fills in
    // its flags and size.
    if (getEntryCount() < 1) {
        entries = new com.tf.drawing.filter.OptionFlags[1];
        entries[0] = new com.tf.drawing.filter.OptionFlags();
        entries[0].options = nOption;
    }
        
    boolean bFound = false;
        
    for (int i = 0; i < entries.length; i++) {
      if (entries[i] == null) {
        continue;
      }
            
      // An existing entry has its flags and size replaced, not merged.
      if (entries[i].options == nOption) {
          entries[i].complex = bIsFlag1;
          entries[i].blipId = bIsFlag2;
          entries[i].size = nNewValue;
          bFound = true;
          break;
      }
    }
        
    if (!bFound)
    {
        com.tf.drawing.filter.OptionFlags[] oNTemp = new com.tf.drawing.filter.OptionFlags[entries.length + 1];
        System.arraycopy(entries, 0, oNTemp, 0, oNTemp.length - 1);
        oNTemp[oNTemp.length - 1] = new com.tf.drawing.filter.OptionFlags();
        oNTemp[oNTemp.length - 1].options = nOption;
        oNTemp[oNTemp.length - 1].complex = bIsFlag1;
        oNTemp[oNTemp.length - 1].blipId = bIsFlag2;
        oNTemp[oNTemp.length - 1].size = nNewValue;
        // setEntries sorts the grown array, so the new entry ends up in option order.
        setEntries(oNTemp);
    }
    
    sortEntries();
  }
    
    /**
     * removes one entry from the array of flags
     *
     * @param nOption select the option to remove
     */
    public void removeEntry(int nOption) {
        if (entries == null || entries.length < 1) {
            return;
        }
        
        com.tf.drawing.filter.OptionFlags[] oNTemp = entries;
        int nToRemove = -1;
        
        for (int i = 0; i < oNTemp.length; i++) {
            // Only the first entry with this option is removed. Its complex value stays in
            // properties until removeProperty is called.
            if (oNTemp[i].options == nOption) {
                nToRemove = i;
                break;
            }
        }
        
        if (nToRemove != -1) {
            oNTemp = new com.tf.drawing.filter.OptionFlags[oNTemp.length-1];
            System.arraycopy(entries, 0, oNTemp, 0, nToRemove);
            
            if (nToRemove+1 < entries.length) {
                System.arraycopy(entries, nToRemove+1, oNTemp, nToRemove,
                    entries.length - nToRemove - 1);
            }

            setEntries(oNTemp);
        }
        
        // Runs even when nothing was removed, so the header is recomputed and the raw data dropped
        // in every case.
        sortEntries();
    }
    
  public Object getProperty(int nOption) {
    Integer nKey = new Integer(nOption);
    return properties.get(nKey);
  }
    
  public void setProperty(int nOption, Object value) {
    properties.put(new Integer(nOption), value);
  }
    
  public void removeProperty(int nOption) {
    properties.remove(new Integer(nOption));
  }
    
  /**
   * creates and returns a copy of this object.
   *
   * @return a clone of this instance.
   */
  public Object clone() {
    // Entries are copied field by field, so changing the clone's entries leaves this table
    // unchanged.
    FilterRecordTable slave = new FilterRecordTable((com.tf.drawing.filter.RecordHeader)getHeader().clone());
        
    if (entries == null) {
        return slave;
    }
        
    int n = Array.getLength(entries);
    slave.entries = new com.tf.drawing.filter.OptionFlags[n];
        
    for (int i = 0; i < n; ++i) {
        slave.entries[i] = new com.tf.drawing.filter.OptionFlags();
        slave.entries[i].size = entries[i].size;
        slave.entries[i].options = entries[i].options;
        slave.entries[i].complex = entries[i].complex;
        slave.entries[i].blipId = entries[i].blipId;
    }
        
    Enumeration iter = properties.keys();
    while (iter.hasMoreElements()) {
        Integer key = (Integer)iter.nextElement();
        Integer iDup = new Integer(key.intValue());
        Object value = properties.get(key);
        Object vDup = null;
    
        // Hashtable refuses null values, so every property value has to be one of these four kinds
        // for the copy to succeed.
        if (value instanceof String) {
            vDup = new String((String)value);
        } else if (value instanceof com.tf.drawing.filter.ShapeFilter) {
            vDup = ((com.tf.drawing.filter.ShapeFilter)value).clone();
        } else if (value instanceof com.tf.drawing.filter.GroupFilterNode) {
            vDup = ((com.tf.drawing.filter.GroupFilterNode)value).clone();
        } else if (value instanceof com.tf.drawing.filter.ArrayFilterNode) {
            vDup = ((com.tf.drawing.filter.ArrayFilterNode)value).clone();
        }
            
        slave.properties.put(iDup, vDup);
    }
        
    return slave;
  }
}
