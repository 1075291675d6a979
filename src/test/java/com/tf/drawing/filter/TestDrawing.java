package com.tf.drawing.filter;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.ColorPalette;
import com.tf.drawing.ConnectorList;
import com.tf.drawing.Copyable;
import com.tf.drawing.DrawingContext2;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Replicable;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShapeCache;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

/** A drawing and its resources, as far as the filter tests need them. */
class TestDrawing implements DrawingContext2, ResourceSet {
    final ShapeCollection shapes = new ShapeCollection();
    final ConnectorList rules = new ConnectorList();
    final Hashtable defaults = new Hashtable();
    final ShapeCache cache = new ShapeCache();
    final Images images = new Images();
    ShapeProperties background;

    /** the image store, numbered from 1 */
    static class Images implements ColorPalette {
        final Map<Integer, ImageBuffer> map = new TreeMap<>();

        public void setPixels(int index, int type, byte[] data) {
            map.put(index, new ImageBuffer(data, type));
        }

        public int indexOf(ImageBuffer image) {
            for (Map.Entry<Integer, ImageBuffer> e : map.entrySet())
                if (e.getValue() == image)
                    return e.getKey();
            return -1;
        }

        public ImageBuffer getColor(int index) {
            return map.get(index);
        }

        public int size() {
            return map.size();
        }
    }

    public ResourceSet getResources() { return this; }
    public IShapeList getShapeList() { return shapes; }
    public ConnectorList getSelection() { return rules; }
    public void refresh() { }
    public int getCount() { return shapes.size(); }
    public Color getColor(int colorIndex) { return null; }
    public ShapeProperties createShape(int type, boolean setLayout, boolean setAdjusted) { return null; }
    public Copyable findLocation(Rectangle r) { return null; }
    public Replicable getShapeStyle(ShapeProperties shape) { return null; }
    public ShapeProperties getCurrentShape() { return background; }
    public void setCurrentShape(ShapeProperties shape) { background = shape; }

    public ShapeProperties getShapeById(long id) {
        return find(shapes, id);
    }

    private static ShapeProperties find(IShapeList list, long id) {
        for (int i = 0; i < list.size(); i++) {
            ShapeProperties s = list.get(i);
            ShapeProperties found = s.getShapeId() == id ? s
                    : s instanceof GroupShape ? find(((GroupShape) s).getChildList(), id) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    public ColorPalette getImageRegistry() { return images; }
    public DrawingContext2 getContextAt(int index) { return this; }
    public Hashtable getProperties() { return defaults; }
    public ShapeProperties getShapeAt(int index) { return shapes.get(index); }
    public ShapeCache getCache() { return cache; }
}
