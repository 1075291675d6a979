/*
 * Holds one Bezier anchor point and up to two control points, each stored as its own Point2D.Float
 * built from the caller's coordinates. Once a point exists, setters overwrite it in place, so a
 * reference returned by a getter follows later setter calls, while copy() yields a node with fresh
 * objects.
 */
package com.tf.drawing.handler;

import java.awt.geom.Point2D;

public class BezierNode
{
	private Point2D.Float control1, control2, point;
	
	public BezierNode()
	{
	}
	
	public BezierNode(Point2D point)
	{
		setPoint(point);
	}
	
	public BezierNode(Point2D point, Point2D control1, Point2D control2)
	{
		setPoint(point);
		setControl1(control1);
		setControl2(control2);
	}
	
	public Point2D.Float getPoint()
	{
		return point;
	}
	
	public void setPoint(Point2D p)
	{
		// The first call allocates and later calls reuse the same object; a null argument throws
		// NullPointerException, so copy() needs point to have been set.
		if (point == null)
		{
			point = new Point2D.Float((float) p.getX(), (float) p.getY());
		}
		else
		{
			point.setLocation(p.getX(), p.getY());
		}
	}
	
	public Point2D.Float getControl1()
	{
		return control1;
	}
	
	public void setControl1(Point2D c1)
	{
		// A null control is ignored and keeps any earlier value, which lets copy() pass unset
		// controls through.
		if (c1 == null)
			return;
		
		if (control1 == null)
		{
			control1 = new Point2D.Float((float) c1.getX(), (float) c1.getY());
		}
		else
		{
			control1.setLocation(c1.getX(), c1.getY());
		}
	}
	
	public Point2D.Float getControl2()
	{
		return control2;
	}
	
	public void setControl2(Point2D c2)
	{
		if (c2 == null)
			return;
		
		if (control2 == null)
		{
			control2 = new Point2D.Float((float) c2.getX(), (float) c2.getY());
		}
		else
		{
			control2.setLocation(c2.getX(), c2.getY());
		}
	}
	
	public BezierNode copy()
	{
		return new BezierNode(point, control1, control2);
	}
}
