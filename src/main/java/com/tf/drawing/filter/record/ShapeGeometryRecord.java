package com.tf.drawing.filter.record;

public class ShapeGeometryRecord extends com.tf.drawing.filter.ArrayFilterNode {
  public long first;
  public long second;
  public long third;
  public long fourth;
  
  public ShapeGeometryRecord(com.tf.drawing.filter.RecordHeader f) {
      super(f);
  }

  public Object clone() {
      ShapeGeometryRecord slave = new ShapeGeometryRecord((com.tf.drawing.filter.RecordHeader)getHeader().clone());
          
      slave.first = first;
      slave.second = second;
      slave.third = third;
      slave.fourth = fourth;
          
      return slave;
    }
}
