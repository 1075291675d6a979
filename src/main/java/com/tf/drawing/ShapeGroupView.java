/*
 * Acts as the view of a GroupShape, keeping a cache from child models to child views that are
 * created on demand through the view factory. Painting, area, path and hit testing are delegated
 * to the children inside the group's own transform. It is also the CanvasView of its children:
 * ChildAnchor children are laid out relative to the group's bounds, while other anchors, zoom,
 * mode and coordinate conversions go to the parent canvas. Property events show, hide and refresh
 * a HandleCollection selection view, and child-list events drop views of changed children. dispose
 * nulls every reference, so it must be the last call.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class acts as coordinator for a collection of shapes that form a group.
 */
public class ShapeGroupView implements ShapeView, PropertyListener, CanvasView, ShapeListener {
    /**
     * The group model.
     */
    protected GroupShape model;

    /**
     * View coordinator for the shapes in the model
     */
    protected Map viewCache;

    /**
     * view coordinator for currently selected shapes
     */
    protected HandleCollection selectionView;

    /**
     * parent view
     */
    private CanvasView parent;

    public ShapeGroupView( GroupShape shape, CanvasView parent) {
        // The cache must exist before setShape runs, since setShape clears it.
        viewCache = new HashMap();

        setParent(parent);
        setShape(shape);
    }

    public void paint( java.awt.Graphics g) {

		Graphics2D g2d = (Graphics2D) g;

		AffineTransform oldTransform = g2d.getTransform();

        Rectangle bounds = getBounds();
        AffineTransform at = TransformUtil.getTransform( getShape(), bounds.getCenterX(), bounds.getCenterY());
        // The group transform is applied before the saved one, so children draw in group-local
        // coordinates and still land in screen space.
        at.preConcatenate( oldTransform);
        g2d.setTransform( at);

        IShapeList shapes = model.getChildList();
        // List order is paint order, so later children draw on top; hitTestMouse walks the list in
        // reverse to match.
        for( int i = 0; i < shapes.size(); ++i) {
			ShapeProperties child = shapes.get( i);
            ShapeView view = findShapeObject( child);
            view.paint( g2d);
        }

        g2d.setTransform( oldTransform);
    }

    public Rectangle getBounds() {
        return parent.getRectFor( model, model.getAnchor());
    }

    public Area getArea() {
        return computeArea( true);
    }

    /**
     * Unions each child's shape, built with getFill when the view is a PathContext, then applies
     * the group transform once to the whole union; children without a view are skipped.
     */
    public Area computeArea( boolean getFill) {
        Area area = new Area();
        IShapeList shapes = model.getChildList();
        for( int i = 0; i < shapes.size(); ++i) {
            ShapeProperties child = shapes.get( i);
            ShapeView view = findShapeObject( child);
            if (view != null) {
                area.add( new Area( view instanceof PathContext ? ((PathContext) view).buildShape( getFill) :
                        view.getArea()));
            }
        }
        final Rectangle bounds = getBounds();
		final AffineTransform t = TransformUtil.getTransform( model, bounds.getCenterX(), bounds.getCenterY());
		area.transform( t);
        return area;
    }

    public ShapeProperties getShape() {
        return model;
    }

    /**
     * The old model is detached before the new one is attached, so this view never listens to two
     * groups; cached views of the old children are dropped.
     */
    public void setShape( ShapeProperties group) {
        if( model != null) {
            model.removeListener( this);
            detachFromShape();
        }
        model = (GroupShape) group;

        model.addListener( this);     
        attachToShape();

		viewCache.clear();
    }

    public void detachFromShape() {
        model.getChildList().removeShapeListener( this);
    }

    public void attachToShape() {
        model.getChildList().addShapeListener( this);
    }
    

    public boolean hitTest( int x, int y) {
        Point p = new Point( x, y);
        Rectangle bounds = getBounds();

        AffineTransform at = TransformUtil.getTransform( model, bounds.getCenterX(), bounds.getCenterY());
        if( !at.isIdentity()) {
            try {
                // Point stores integers, so the mapped point is rounded before the children test
                // it; a non-invertible transform counts as a miss.
                at.inverseTransform( p, p);
            } catch( NoninvertibleTransformException e) {
                e.printStackTrace();
                return false;
            }
        }

        IShapeList shapes = model.getChildList();
        for( int i = 0; i < shapes.size(); ++i) {
            ShapeView view = findShapeObject( shapes.get( i));
            if (view != null) {
                if( view.hitTest( p.x, p.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public OverlayElement getOverlay() {
        return null;
    }

    public CanvasView getParent() {
        return parent;
    }

    public void setParent( CanvasView view) {
        parent = view;
    }

    /**
     * Update the selection for the group.
     */
    protected void updateSelection() {
        // Handles are created on the first selection and only refreshed afterwards; the null check
        // covers a factory that returns no handles.
        if( model.isSelected()) {
            if( selectionView == null) {
                createHandles();
            } else {
                selectionView.updateSnapshot();
            }
            // show selection
            if( selectionView != null) {
                selectionView.setActive( true);
            }
        } else {
            // hide selection
            if( selectionView != null) {
                selectionView.setActive( false);
            }
        }
    }

    public void propertyChanged( DrawingModelEvent e) {
        Object key = e.getKey();
        // A batch event carries a map whose keys are each handled in turn; any other key is
        // handled alone.
        if( key.equals( ShapeProperties.properties)) {
            Map properties = e.getMap();
            Set keys = properties.keySet();

            for( Iterator iter = keys.iterator(); iter.hasNext();) {
                PropertyKey property = ( PropertyKey) iter.next();
                handleProperty( property);
            }
        } else {
            handleProperty( key);
        }

    }

    private void handleProperty( Object property) {
        // Bounds and rotation only refresh an existing snapshot of a selected group, while a text
        // box change rebuilds the handles completely.
        if( property.equals( ShapeProperties.bounds) || property.equals( ShapeProperties.rotation)) {
            if( model.isSelected()) {
                if( selectionView != null) {
                    selectionView.updateSnapshot();
                }
            }
        } else if( property.equals( ShapeProperties.selection)) {
            updateSelection();
        } else if( property.equals( ShapeProperties.clientTextbox)) {
            if( model.isSelected()) {
                if( selectionView != null) {
                    selectionView.rebuild();
                }
            }
        }
    }

    /**
     * Uses the children of the given shape, but resolves their views through this group's cache
     * and takes the rectangle from the parent layout of that shape's anchor.
     */
    public GeneralPath getPath( ShapeProperties shape) {
        GeneralPath result = new GeneralPath();
        GroupShape group = ( GroupShape) shape;
        IShapeList shapes = group.getChildList();

        for( int i = 0; i < shapes.size(); ++i) {
            ShapeProperties child = shapes.get( i);
            ShapeView view = findShapeObject( child);
            GeneralPath path = view.getPath( child);
            // connect=false keeps each child as its own subpath instead of joining it to the
            // previous one.
            result.append( path, false);
        }

        Rectangle2D r = getParent().getRectFor( shape, shape.getAnchor());
		result.transform( TransformUtil.getTransform( shape, r.getCenterX(), r.getCenterY()));
        return result;
    }

    public GeneralPath getModelPath() {
        GeneralPath result = new GeneralPath();
        for( int i = 0; i < model.getChildCount(); ++i) {
            ShapeProperties child = model.getChild( i);
            ShapeView view = findShapeObject( child);
            GeneralPath path = view.getPath( child);
            result.append( path, false);
        }

		final Rectangle2D r = getParent().getRectFor( model, model.getAnchor());
		result.transform( TransformUtil.getTransform( model, r.getCenterX(), r.getCenterY()));
		return result;

    }

    public Rectangle getRectOf( Copyable anchor) {
		if( anchor instanceof ChildAnchor) {
			ChildAnchor cf = ( ChildAnchor) anchor;
			// The fractions scale into the group bounds and are rounded; (0.25, 0, 0.75, 1) in
			// (100, 40, 200, 80) gives x 150, y 40, width 100, height 80.
			return cf.getRelativeRect().toRectangle( getBounds());
		} else {
			return getParent().getRectOf( anchor);
		}
    }

    public ShapeView findShapeObject( ShapeProperties shape) {
        // On a miss, direct children (matched by identity) get a new view parented here and
        // cached. Other children are searched only through nested group views that are already
        // cached, so a descendant of an uncreated nested view yields null.
        ShapeView found = ( ShapeView) viewCache.get( shape);
		if(found == null) {
			for(int i = 0; i < model.getChildCount(); ++i) {
				ShapeProperties child = model.getChild( i);
				if(child == shape) {
					found = getViewFactory().createView( shape);
					found.setParent( this);
					viewCache.put( shape, found);
					return found;
				}
				ShapeView view = ( ShapeView) viewCache.get( child);
				if(view instanceof ShapeGroupView) {
					found = ( (ShapeGroupView) view).findShapeObject( shape);
					if(found != null) {
						return found;
					}
				}
			}
		}
		return found;
    }

    public ViewFactory getViewFactory() {
        return getParent().getViewFactory();
    }

    public int getMode() {
        return getParent().getMode();
    }

    public HitInfo hitTestMouse( MouseEvent e) {
        // see if current selection has been hit
        if( model.isSelected()) {
            if( selectionView != null) {
                // Handle hits on the group's own selection take priority over any child.
                int type = selectionView.hitTestEvent( e);
                if( HitInfo.isHandleType( type)) {
                    return new HitInfo( this, type, e);
                }
            }
        }

        // if selection (or handle within selection) is not
        // hit,
        // look for shape under click point
        // (the children lie in the group before its flips and rotation)
        MouseEvent ce = e;
        Rectangle bounds = getBounds();
        // Children lie in the group's space before its transform, so the click is mapped back; a
        // null or identity inverse keeps the original event.
        AffineTransform at = TransformUtil.getInverseTransform( model, bounds.getCenterX(), bounds.getCenterY());
        if( at != null && !at.isIdentity()) {
            Point p = e.getPoint();
            at.transform( p, p);
            ce = new MouseEvent( e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), p.x, p.y,
                    e.getClickCount(), e.isPopupTrigger(), e.getButton());
        }
        IShapeList shapes = model.getChildList();
        for( int i = shapes.size() - 1; i >= 0; --i) {
            ShapeProperties child = shapes.get( i);
            ShapeView view = findShapeObject( child);
            if (view != null) {
                HitInfo hi = view.hitTestMouse( ce);
                // The topmost child hit that is neither a handle nor NONE is returned as that
                // child's own HitInfo; child handle hits are passed over.
                if( !(hi.isHandle() || hi.isNone())) {
                    return hi;
                }
            }
        }

        // mark as not hit
        return new HitInfo( this, HitInfo.NONE, e);

    }

    public ShapeContainer getContext() {
        return model;
    }

    public GeneralPath getOutline() {
        return null;
    }

    public GeneralPath getHandleOutline() {
        return null;
    }

    public void paintHandles( Graphics g) {
        // Runs on every paint so the handle visibility follows the current selection state.
        updateSelection();
		if( selectionView != null) {
			selectionView.paint( g);
		}
    }

    /**
     * Create component to coordinate selection Views for the entire
     * group
     */
    protected void createHandles() {
        if( selectionView == null) {
            selectionView = getParent().getViewFactory().createHandles( this);
        }
    }

    public int getLeftOf( ShapeProperties shape) {
        final int leftOf;
        // Edges of ChildAnchor children are computed relative to this group; the other three edge
        // getters follow the same rule.
        if( shape.getAnchor() instanceof ChildAnchor) {
            ChildAnchor cf = ( ChildAnchor) shape.getAnchor();
            leftOf = cf.getLeft( shape, this);
        } else {
            leftOf = getParent().getLeftOf( shape);
        }
        return leftOf;
    }

    public int getTopOf( ShapeProperties shape) {
        final int topOf;
        if( shape.getAnchor() instanceof ChildAnchor) {
            ChildAnchor cf = ( ChildAnchor) shape.getAnchor();
            topOf = cf.getTop( shape, this);
        } else {
            topOf = getParent().getTopOf( shape);
        }
        return topOf;
    }

    public int getRightOf( ShapeProperties shape) {
        final int rightOf;
        if( shape.getAnchor() instanceof ChildAnchor) {
            ChildAnchor cf = ( ChildAnchor) shape.getAnchor();
            rightOf = cf.getRight( shape, this);
        } else {
            rightOf = getParent().getRightOf( shape);
        }
        return rightOf;
    }

    public int getBottomOf( ShapeProperties shape) {
        final int bottomOf;
        if( shape.getAnchor() instanceof ChildAnchor) {
            ChildAnchor cf = ( ChildAnchor) shape.getAnchor();
            bottomOf = cf.getBottom( shape, this);
        } else {
            bottomOf = getParent().getBottomOf( shape);
        }
        return bottomOf;
    }

    public Rectangle getRectFor( ShapeProperties shape, Copyable anchor) {
        if( anchor instanceof ChildAnchor) {
        	final ChildAnchor cf = ( ChildAnchor) anchor;
        	// Integer rectangle; getBoundsF below does the same in double precision through
        	// toRect.
        	return cf.toRectangle( getBounds());
        } else {
        	return getParent().getRectFor( shape, anchor);
        }
    }


	public Rectangle2D getBoundsF( ShapeProperties shape) {
		Rectangle2D bounds = null;
		Copyable anchor = shape.getAnchor();
		if( anchor instanceof ChildAnchor) {
			ChildAnchor cf = ( ChildAnchor) anchor;
			bounds = cf.toRect( getBounds());
		} else {
			bounds = getParent().getBoundsF( shape);
		}
		return bounds;
	}


    /**
     * Get the screen bounds of a shape in the group.
     * 
     * @param shape the shape to locate
     * @return a rectangle whose coordinates are in the coordinate
     *         system of this group
     */
    public Rectangle getShapeBounds( ShapeProperties shape) {
        Rectangle bounds = null;
        if( shape.getAnchor() instanceof ChildAnchor) {
            ChildAnchor cf = ( ChildAnchor) shape.getAnchor();
            bounds = cf.getShapeBounds( shape, this);
        } else {
            bounds = getParent().getShapeBounds( shape);
        }
        return bounds;
    }

    public Copyable locate( ShapeProperties shape, Rectangle r) {
        Copyable anchor = null;
        // Direct children get a ChildAnchor holding r as fractions of the group's bounds from the
        // parent; other shapes are located by the parent.
        if( model.getChildList().contains( shape)) {
            Rectangle localBounds = getParent().getShapeBounds( model);
            anchor = new ChildAnchor( ShapeUtil.toRelativeRect( localBounds, r));
        } else {
            anchor = getParent().locate( shape, r);
        }
        return anchor;
    }

    public Point toLogicalPoint( Point screenPoint) {
        return getParent().toLogicalPoint( screenPoint);
    }

    public Point toScreenPoint( Point mappedPoint) {
        return getParent().toScreenPoint( mappedPoint);
    }

    public Rectangle toLogicalRect( Rectangle r) {
        return getParent().toLogicalRect( r);
    }

    public Rectangle toScreenRect( Rectangle r) {
        return getParent().toScreenRect( r);
    }

    public CanvasView getParentView() {
        CanvasView parent = getParent();
        // Climbs through nested group views to the first canvas that is not itself a shape view.
        while( parent instanceof ShapeView) {
            parent = ((ShapeView) parent).getParent();
        }
        return parent;
    }

    public void onShapeChanged( ShapeEvent e) {
		// Every event other than ADDED disposes and uncaches the child's view; findShapeObject
		// recreates it on next use.
		if(e.getEventType() == ShapeEvent.ADDED) {
			return;
		}
		ShapeProperties shape = e.getShape();
		removeView( shape);
    }

    protected void removeView( ShapeProperties shape) {
        ShapeView view = ( ShapeView) viewCache.get( shape);
        if( view == null) {
            return;
        }
        view.dispose();
        viewCache.remove( shape);
    }

    public void dispose() {
        // Unhooks the child list, disposes every cached view and removes the property listener
        // before the references are nulled.
        detachFromShape();
        Set keys = viewCache.keySet();
        for( Iterator iter = keys.iterator(); iter.hasNext();) {
            Object key = iter.next();
            ShapeView element = ( ShapeView) viewCache.get( key);
            element.dispose();
        }
        viewCache.clear();
        model.removeListener( this);
        model = null;
        parent = null;
        selectionView = null;
        viewCache = null;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( super.toString());
        sb.append( " parent = ");
        sb.append( parent);

        return sb.toString();
    }

    public int getZoom() {
        return getParent().getZoom();
    }

    public int getResolution() {
        return getParent().getResolution();
    }

    public CanvasView getRenderContext() {
        return getParent();
    }

	/**
	 * Null until the selection handles have been created.
	 */
	public java.awt.geom.Area getSelectionArea() {
		if( selectionView != null) {
			return selectionView.getHandleArea();
		}
		return null;
	}

	public HandleCollection getSelectionView() {
		return selectionView;
	}
	
	/**
	 * Utility for regenerating the children of this group
	 */
	public void refreshChildren() {
		// Only cached views are touched: nested groups recurse, and picture shapes with a
		// PathContext view rebuild their path.
		for( Iterator it = viewCache.keySet().iterator(); it.hasNext(); ) {
			final ShapeProperties key = ( ShapeProperties) it.next();
			final ShapeView v = ( ShapeView) viewCache.get( key);
			if( v instanceof ShapeGroupView) {
				( ( ShapeGroupView) v).refreshChildren();
			} else if( v instanceof PathContext && ShapeChecks.isPicture( key.getShapeType())) {
			    ( ( PathContext)v).regenerate();
			}
		}
	}
	
}
