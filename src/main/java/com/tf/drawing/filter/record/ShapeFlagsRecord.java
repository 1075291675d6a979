/*
 * Keeps a shape's id and a bit set of shape flags, while the shape type lives in the header's
 * instance field. Queries test single bits of flags. Setters OR bits in, and the ones that can
 * clear a bit force it on first and then subtract it, so subtraction never touches an unset bit.
 * clone copies the id and flags onto a new record built from a cloned header.
 */
package com.tf.drawing.filter.record;

public class ShapeFlagsRecord extends com.tf.drawing.filter.ArrayFilterNode implements com.tf.drawing.DrawingAware {
  public long shapeId;
  public long flags;
  
  public ShapeFlagsRecord(com.tf.drawing.filter.RecordHeader f) {
      super(f);
      // The length is forced to 8 bytes even for a header read elsewhere, matching the default
      // constructor's 8L.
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
      // The type goes into the instance bits above a version nibble of 2, so type 1 gives 0x12.
      getHeader().setVersionAndInstance((shapeType << 4) | 0x02);
  }
  
  public int getShapeType() {
      return getHeader().getInstance();
  }
  
  public boolean isGroup() {
    if ((flags & 0x01) == 0x01) {
      return true;
    }
    
    return false;
  }
  
  public boolean isChild() {
    return hasFlag(0x02);
  }
  
  public boolean isPatriarch() {
    return hasFlag(0x04);
  }
  
  public boolean isOleShape() {
    return hasFlag(0x10);
  }
  
  public boolean hasMaster() {
    return hasFlag(0x20);
  }
  
  public boolean isFlipH() {
    return hasFlag(0x40);
  }
  
  public boolean isFlipV() {
    return hasFlag(0x80);
  }
  
  public boolean isConnector() {
    return hasFlag(0x100);
  }
  
  public boolean hasAnchor() {
    return hasFlag(0x200);
  }
  
  public boolean isBackground() {
    return hasFlag(0x400);
  }
  
  public boolean hasShapeType() {
    return hasFlag(0x800);
  }
  
  public boolean hasTypeMasterOleOrAnchor()
  {
    // Non-short-circuit OR evaluates all four tests; the result is true when any of 0x800, 0x20,
    // 0x10 or 0x200 is set.
    return hasShapeType() | hasMaster() |
           isOleShape() | hasAnchor();
  }
  
  private boolean hasFlag(int comparer) {
    if ((flags & comparer) == comparer) {
      return true;
    }
    
    return false;
  }
  
  public void setShapeFlags() {
    flags = flags | 0x800 | 0x200;
  }
  
  public void setConnectorFlags() {
    setShapeFlags();
    flags = flags | 0x100;
  }
  
  public void setChild(boolean child) {
    // Example: flags 0x06 with setChild(false) becomes 0x06 after the OR, then 0x04 after
    // subtracting 0x02.
    flags = flags | 0x02;
    
    if (!child) {
      flags = flags - 0x02;
    }
  }
  
  public void setGroupFlags() {
    flags = flags | 0x1 | 0x200;
  }
  
  public void setHasMaster() {
    flags = flags | 0x20;
    
    if (hasShapeType()) {
      // The shape-type bit 0x800 is subtracted only after hasShapeType confirms it is set.
      flags = flags - 0x800;
    }
  }
  
  public void setFlipH(boolean flip) {
    flags = flags | 0x40;
    
    if (!flip) {
      flags = flags - 0x40;
    }
  }
  
  public void setFlipV(boolean flip) {
    flags = flags | 0x80;
    
    if (!flip) {
      flags = flags - 0x80;
    }
  }
  
  public void setBackgroundFlags() {
    flags = flags | 0x400 | 0x800;
  }
  
  public Object clone() {
    ShapeFlagsRecord rc = new ShapeFlagsRecord((com.tf.drawing.filter.RecordHeader)getHeader().clone());
    rc.shapeId = shapeId;
    rc.flags = flags;
    return rc;
  }
  
}
