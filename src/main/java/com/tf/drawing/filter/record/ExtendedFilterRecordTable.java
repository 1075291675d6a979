package com.tf.drawing.filter.record;

/**
 * Property table stored under its own record type.
 */
public class ExtendedFilterRecordTable extends FilterRecordTable {
    
    public ExtendedFilterRecordTable(com.tf.drawing.filter.RecordHeader f) {
        super(f);
    }
    
    public ExtendedFilterRecordTable() {
        super(com.tf.drawing.filter.RecordHelper.createHeader(61730));
    }
    
}
