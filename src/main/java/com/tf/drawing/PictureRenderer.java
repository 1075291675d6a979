package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.util.TransformUtil;

/**
 * A class for drawing a picture.
 */
public class PictureRenderer extends ShapeRenderer {

    /**
     * The image drawn in the fillShape() method.
     * drawShape() paints it once and then clears it.
     */
    private BufferedImage cachedImage = null;

    /**
     * Checks whether the shadow should be painted or not.
     * @param autoShape the target auto shape.
     * @return true if the shadow should be painted, or false.
     */
    protected boolean shouldPaintShadow(ShapeProperties autoShape) {
        return autoShape.hasProperty(ShapeProperties.SHADOW_FORMAT) && autoShape.getShadowFormat().isEnabled();
    }

    /** 
     * Checks whether the line should be painted or not.
     * @param shape the target shape.
     * @return true if the line should be painted, or false. 
     */
    protected boolean shouldPaintLine(ShapeProperties shape) {
        if (shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
            LineFormat lineFormat = shape.getLineFormat();
            return lineFormat.isVisible();
        }
        
        return false;
    }

    /**
     * Interpolation is bicubic for the whole call. The old hint is put back at the end only if one
     * was set; with none, bicubic stays on g2d.
     */
    public void drawShape(Graphics2D g2d, PathContext pContext) {
        Object oldInterpolation = g2d.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        AutoShape shape = (AutoShape) pContext.getShape();
        Rectangle pathBounds = pContext.getBounds();
        shape.getShadowFormat();

        if (shouldPaintShadow(shape)) {
            ShadowPainter.paint(g2d, pContext.getRenderContext(), shape, pathBounds, pathBounds.getCenterX(),
                    pathBounds.getCenterY(), false);
        }

        
        // An image is cached only when fillShape() ran for a filled context before this call. It
        // already has the colour adjustments, while the registry branch below draws the raw
        // picture. Clearing it afterwards makes the next call without a fill reload from the
        // registry.
        if (cachedImage != null) {
            // Draw the image which was filled in the fillShape() method.
            AffineTransform oldAT = g2d.getTransform();
            g2d.transform(
                TransformUtil.getTransform(
                    shape, 
                    pathBounds.getCenterX(),
                    pathBounds.getCenterY()));

            // The cached image is already the size of the bounds, so it is drawn unscaled at the
            // bounds origin.
            g2d.drawImage(cachedImage, pathBounds.x, pathBounds.y, null);
            
            // revert the transform so that we don't mess things up
            g2d.setTransform(oldAT);
            cachedImage = null;
        } else {
            // Draw the image.
            ImageBuffer imgBuffer = shape.getFormatting().getResources().getImageRegistry()
                    .getImage(shape.getBlipProperty().getImageIndex());
            
            // Any failure here, including from the image buffer, is printed and drawing goes on
            // with the outline.
            try {
                if (imgBuffer != null) {
                    AffineTransform oldAT = g2d.getTransform();
                    AffineTransform aTrans = TransformUtil.getTransform(
                                                    shape, 
                                                    pathBounds.getCenterX(), 
                                                    pathBounds.getCenterY());

                    g2d.transform(aTrans);
                    int x1 = pathBounds.x;
                    int y1 = pathBounds.y;
                    // drawRegion takes the destination as two corners, while draw below takes a
                    // width and height.
                    int x2 = x1 + pathBounds.width;
                    int y2 = y1 + pathBounds.height;
                    
                    if (shape.getBlipProperty().hasProperty(BlipProperties.cropBounds)) {
                        RelativeRectangle crop = shape.getBlipProperty().getCropBounds();
                        
                        int originWidth = imgBuffer.getWidth();
                        int originHeight = imgBuffer.getHeight();
                        
                        // Crop edges are fractions of the source size. Left and top are floored
                        // and right and bottom ceiled, so rounding never shrinks the region.
                        // Example, 200 px wide, left 0.1, right 0.9025: 20 and ceil(180.5) = 181.
                        int cropX1 = (int)Math.floor(crop.getLeft() * originWidth);
                        int cropX2 = (int)Math.ceil(crop.getRight() * originWidth);
                        
                        int cropY1 = (int)Math.floor(crop.getTop() * originHeight);
                        int cropY2 = (int)Math.ceil(crop.getBottom() * originHeight);
                        
                        imgBuffer.drawRegion(g2d, x1, y1, x2, y2, cropX1, cropY1, cropX2, cropY2, null);
                    } else {
                        imgBuffer.draw(g2d, x1, y1, pathBounds.width, pathBounds.height, null);
                    }
                    
                    g2d.setTransform(oldAT);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        
        
        // draw the outline of the image.
        LineFormat lineFormat = shape.getLineFormat();
        // The outline is painted after the picture, so it lies on top of it.
        if (shape.getFormatting() != null && lineFormat != null) {
            if (shouldPaintLine(shape)) {
                HandlerStyles.paintLine(g2d, pContext);
            }
        }

        if (oldInterpolation != null) {
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, oldInterpolation);
        }
    }

    public boolean hitTest(PathContext pContext, int x, int y) {
        
        Shape outline = pContext.buildShape(false);
        
        // Only the interior of the outline built by buildShape(false) counts as a hit.
        if (outline.contains(x, y)) {
            return true;
        }
        
        return false;
    }

    /**
     * Fills the specified shape with the image of this picture.
     * @param g2d the graphics to be used during drawing.
     * @param pContext the path context to be filled.
     */
    public void fillShape(Graphics2D g2d, PathContext pContext) {
        // Unfilled contexts cache nothing, so drawShape() then draws the picture without contrast,
        // brightness or colour mode.
        if (pContext.isFilled()) {
            // The image is kept so that drawShape() can paint it afterwards.
            cachedImage = createImage(pContext);
            // paintFill runs before paintImage, so the image is painted over the fill colour.
            if (pContext.hasFillColor()) {
                ImageMaskDrawer.paintFill(g2d, pContext, cachedImage);
            }
            ImageMaskDrawer.paintImage(g2d, pContext, cachedImage);
        }
    }
    
    /**
     * Creates an image of the shape's picture, sized to the shape bounds.
     * Errors while drawing the picture are logged, not thrown.
     * @param pContext the path context of the shape.
     * @return the created image.
     */
    private BufferedImage createImage(PathContext pContext) {
        AutoShape pictShape = (AutoShape) pContext.getShape();
        Rectangle shapeBounds = pContext.getBounds();
 
        // ARGB keeps undrawn pixels transparent. A zero width or height makes this constructor
        // throw, outside the try below.
        BufferedImage modifiedImage = new BufferedImage(shapeBounds.width, shapeBounds.height,
                                                        BufferedImage.TYPE_INT_ARGB);
        
        Graphics2D bg = (Graphics2D)modifiedImage.getGraphics();          
        bg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        
        // A null buffer from the registry fails here as a NullPointerException. It is logged, and
        // the image is returned blank or partly drawn.
        try {    
            // Draw the image.
            ImageBuffer imgBuffer = pictShape.getFormatting().getResources().getImageRegistry()
                    .getImage(pictShape.getBlipProperty().getImageIndex());

            if (pContext.getShape().getBlipProperty().hasProperty(BlipProperties.cropBounds)) {
                RelativeRectangle crop = pContext.getShape().getBlipProperty().getCropBounds();
                
                int originWidth = imgBuffer.getWidth();
                int originHeight = imgBuffer.getHeight();
                
                int x1 = (int)Math.floor(crop.getLeft() * originWidth);
                int x2 = (int)Math.ceil(crop.getRight() * originWidth);
                
                int y1 = (int)Math.floor(crop.getTop() * originHeight);
                int y2 = (int)Math.ceil(crop.getBottom() * originHeight);
                
                // The cropped source region is stretched over the whole image.
                imgBuffer.drawRegion(bg, 0, 0, shapeBounds.width, shapeBounds.height, x1, y1, x2, y2, null);
            } else {
                imgBuffer.draw(bg, 0, 0, shapeBounds.width, shapeBounds.height, null);
            }
            // Adjusts the pixels at their final size. It is skipped if drawing threw.
            adjustColors(modifiedImage, pictShape.getBlipProperty());
        } catch (Throwable t) {
            // log the error instead of throwing it
            ErrorLogger.log(t);
        }        
        // Runs after the try, so the graphics are released on error as well.
        bg.dispose();
               
        return modifiedImage;
    }

    /**
     * Applies the picture's contrast, brightness and colour mode to the pixels of the image, as Office does:
     * contrast scales each channel about its middle (1.0 leaves it, 0 makes it grey); brightness, -0.5 to 0.5,
     * moves it that far towards black or white (0.5 is all white); then grayscale keeps the luminance and bi-level
     * makes it black or white.
     * @param image the picture as drawn in the shape bounds.
     * @param blip the picture properties of the shape.
     */
    private static void adjustColors(BufferedImage image, BlipProperties blip) {
        // Neutral settings skip the pixel pass entirely.
        if (blip.getContrast() == 1 && blip.getBrightness() == 0 && !blip.getGrayscale() && !blip.getBiLevel()) {
            return;
        }
        boolean gray = blip.getGrayscale() || blip.getBiLevel();
        boolean biLevel = blip.getBiLevel();
        // Doubled to -1..1, so 0.5 gives factor 1 and pushes every level to 255.
        double brightness = blip.getBrightness() * 2;
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            // Contrast 0.5 maps 0 to 63.75 and 255 to 191.25. Contrast above 1 is clamped to
            // 0..255.
            double level = Math.max(0, Math.min(255, (i - 127.5) * blip.getContrast() + 127.5));
            // Level 100 with brightness 0.25 (factor 0.5): 100 + 155 * 0.5 = 177.5, rounded to
            // 178. With -0.25 it becomes 100 * 0.5 = 50.
            level = brightness < 0 ? level * (1 + brightness) : level + (255 - level) * brightness;
            // The 256-entry table is built once, so each channel of each pixel is a single lookup.
            levels[i] = (int) Math.round(Math.max(0, Math.min(255, level)));
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // One int per pixel, packed as ARGB, w * h in all.
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < pixels.length; i++) {
            int r = levels[(pixels[i] >> 16) & 0xFF];
            int g = levels[(pixels[i] >> 8) & 0xFF];
            int b = levels[pixels[i] & 0xFF];
            if (gray) {
                // Luminance weights 0.299, 0.587 and 0.114 in thousandths, truncated. Example:
                // r=200, g=100, b=50 gives 124, which bi-level turns into 0.
                r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
                if (biLevel) {
                    r = g = b = r < 128 ? 0 : 255;
                }
            }
            // Alpha is carried over unchanged.
            pixels[i] = (pixels[i] & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        image.setRGB(0, 0, w, h, pixels, 0, w);
    }
    
    public void begin() {
        
    }
    
    public void end() {
    
    }

}
