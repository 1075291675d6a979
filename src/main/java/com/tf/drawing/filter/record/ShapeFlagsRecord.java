package com.tf.drawing.filter.record;

public class ShapeFlagsRecord extends com.tf.drawing.filter.ArrayFilterNode implements com.tf.drawing.DrawingAware {
  public long shapeId;
  public long flags;
  
  public ShapeFlagsRecord(com.tf.drawing.filter.RecordHeader f) {
      super(f);
      setLength(8L);
  }
  
  public ShapeFlagsRecord() {
      super(new com.tf.drawing.filter.RecordHeader(0, 61450, 8L));
  }
  
  public void setShapeId(long n) {
    shapeId = n;
  }
  
  public long getShapeId() {
      return shapeId;
  }
  
  public void setShapeType(int shapeType) {
      getHeader().setVersionAndInstance((shapeType << 4) | 0x02);
  }
  
  public int getShapeType() {
      return getHeader().getInstance();
  }
  
  public boolean hasBitOne() {
    if ((flags & 0x01) == 0x01) {
      return true;
    }
    
    return false;
  }
  
  public boolean hasBitTwo() {
    return hasFlag(0x02);
  }
  
  public boolean hasBitFour() {
    return hasFlag(0x04);
  }
  
  public boolean hasBitSixteen() {
    return hasFlag(0x10);
  }
  
  public boolean hasBitThirtyTwo() {
    return hasFlag(0x20);
  }
  
  public boolean isFlipH() {
    return hasFlag(0x40);
  }
  
  public boolean isFlipV() {
    return hasFlag(0x80);
  }
  
  public boolean hasBitTwoFiftySix() {
    return hasFlag(0x100);
  }
  
  public boolean hasBitFiveTwelve() {
    return hasFlag(0x200);
  }
  
  public boolean hasBitOneThousandTwentyFour() {
    return hasFlag(0x400);
  }
  
  public boolean hasBitTwoThousandFortyEight() {
    return hasFlag(0x800);
  }
  
  public boolean hasTypeMasterOleOrAnchor()
  {
    return hasBitTwoThousandFortyEight() | hasBitThirtyTwo() |
           hasBitSixteen() | hasBitFiveTwelve();
  }
  
  private boolean hasFlag(int comparer) {
    if ((flags & comparer) == comparer) {
      return true;
    }
    
    return false;
  }
  
  public void setFlagsSetA() {
    flags = flags | 0x800 | 0x200;
  }
  
  public void setFlagsSetB() {
    setFlagsSetA();
    flags = flags | 0x100;
  }
  
  public void setBitTwo(boolean group) {
    flags = flags | 0x02;
    
    if (!group) {
      flags = flags - 0x02;
    }
  }
  
  public void setFlagsSetC() {
    flags = flags | 0x1 | 0x200;
  }
  
  public void setBitThirtyTwo() {
    flags = flags | 0x20;
    
    if (hasBitTwoThousandFortyEight()) {
      flags = flags - 0x800;
    }
  }
  
  public void setBitSixtyFour(boolean group) {
    flags = flags | 0x40;
    
    if (!group) {
      flags = flags - 0x40;
    }
  }
  
  public void setBitOneTwentyEight(boolean group) {
    flags = flags | 0x80;
    
    if (!group) {
      flags = flags - 0x80;
    }
  }
  
  public void setFlagsSetD() {
    flags = flags | 0x400 | 0x800;
  }
  
  public Object clone() {
    ShapeFlagsRecord rc = new ShapeFlagsRecord((com.tf.drawing.filter.RecordHeader)getHeader().clone());
    rc.shapeId = shapeId;
    rc.flags = flags;
    return rc;
  }
  
}
