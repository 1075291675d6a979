/*
 * Four long values on a record, copied by clone onto a new record whose header is cloned from this
 * one.
 */
package com.tf.drawing.filter.record;

public class SplitMenuColorsRecord extends com.tf.drawing.filter.ArrayFilterNode {
  public long first;
  public long second;
  public long third;
  public long fourth;
  
  public SplitMenuColorsRecord(com.tf.drawing.filter.RecordHeader f) {
      super(f);
  }

  public Object clone() {
      SplitMenuColorsRecord slave = new SplitMenuColorsRecord((com.tf.drawing.filter.RecordHeader)getHeader().clone());
          
      slave.first = first;
      slave.second = second;
      slave.third = third;
      slave.fourth = fourth;
          
      return slave;
    }
}
