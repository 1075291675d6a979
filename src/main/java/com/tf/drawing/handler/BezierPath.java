/*
 * Builds a smooth path of BezierNode points, each holding two control points derived from its
 * neighbours by computeControlPoints. addNode gives a new node its first control and recomputes
 * the previous node's controls now that its successor is known. close recomputes the last and
 * first nodes so the ends join. toCurves previews curves to a pending point without changing
 * stored nodes, while getCurves, getCurve and toPath draw the stored nodes, each segment running
 * from a node through its second control and the next node's first control.
 */
package com.tf.drawing.handler;

import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.IllegalPathStateException;
import java.awt.geom.Point2D;
import java.util.ArrayList;

public class BezierPath
{
	/**
	 * BezierNode objects in insertion order.
	 */
	private ArrayList	points	= new ArrayList();
	private boolean		closed	= false;
	
	public BezierNode getNode(int index)
	{
		return (BezierNode) points.get(index);
	}
	
	/**
	 * Needs at least three nodes or throws IllegalPathStateException; once closed, getCurves and
	 * toPath add a segment from the last node back to the first.
	 */
	public void close()
	{
		if (points.size() < 3)
		{
			throw new IllegalPathStateException(
					"Can't close path: list size < 3");
		}
		
		BezierNode first = getNode(0);
		BezierNode second = getNode(1);

		BezierNode last = getNode(points.size() - 1);

		// only the controls of the last and the first node are recomputed
		Point2D[] controlPoints = computeControlPoints(getNode(
				points.size() - 2).getPoint(), last.getPoint(), first.getPoint());
		last.setControl1(controlPoints[0]);
		last.setControl2(controlPoints[1]);
		
		controlPoints = computeControlPoints(last.getPoint(), first.getPoint(),
				second.getPoint());
		first.setControl1(controlPoints[0]);
		first.setControl2(controlPoints[1]);
		
		closed = true;
	}
	
	public boolean isClosed()
	{
		return closed;
	}
	
	public int size()
	{
		return points.size();
	}
	
	/**
	 * Returns 0 both for an empty path and for a single node.
	 */
	public int lastIndex()
	{
		return (points.size() - 1 >= 0 ? points.size() - 1 : 0);
	}
	
	public void addPoint(Point2D point)
	{
		addNode(new BezierNode(point));
	}
	
	/**
	 * The first node is stored without controls; the second gives the first node start controls,
	 * and each later one recomputes the previous node's controls from that node's own neighbours.
	 */
	public void addNode(BezierNode node)
	{
		
		int size = points.size();
		
		if (size == 0)
		{
			points.add(node);
			return;
		}
		
		// previous
		BezierNode prev = getNode(size - 1);
		
		// first control point of the new node
		node.setControl1((computeControls(prev.getPoint(), node.getPoint()))[0]);
		
		if (size - 2 >= 0)
		{
			Point2D[] CP = computeControlPoints(getNode(size - 2).getPoint(),
					prev.getPoint(), node.getPoint());
			
			prev.setControl1(CP[0]);
			prev.setControl2(CP[1]);
		}
		else
		{
			// the start node gets its own controls
			
			Point2D[] CP = computeStartControls(prev.getPoint(), node.getPoint());
			
			prev.setControl1(CP[0]);
			prev.setControl2(CP[1]);
		}
		
		points.add(node);
	}
	
	/**
	 * Curves from the last node (and the one before it, if any) to the given
	 * point; the stored last node is not changed.
	 */
	public CubicCurve2D[] toCurves(Point point)
	{
		
		// Returns null for an empty path; otherwise one curve when a single node exists and two
		// curves otherwise.
		if (points.size() == 0)
			return null;
		
		Point2D.Float nextPoint = new Point2D.Float(point.x, point.y);
		
		// previous, as a copy
		BezierNode prev = getNode(points.size() - 1).copy();
		
		// node at the given point
		Point2D[] cp = computeControls(prev.getPoint(), nextPoint);
		BezierNode current = new BezierNode(nextPoint, cp[0], cp[1]);
		
		// only one node so far
		if (points.size() - 1 == 0)
		{
			CubicCurve2D[] ret = new CubicCurve2D[1];
			
			Point2D[] startPoints = computeStartControls(prev.getPoint(),
					nextPoint);
			prev.setControl1(startPoints[0]);
			prev.setControl2(startPoints[1]);
			
			ret[0] = createCurve(prev, current);
			
			return ret;
		}
		
		// This node is used with its stored controls; only the copied previous node is changed.
		BezierNode prevprev = getNode(points.size() - 2);
		
		Point2D[] CP = computeControlPoints(prevprev.getPoint(),
				prev.getPoint(), nextPoint);
		
		prev.setControl1(CP[0]);
		prev.setControl2(CP[1]);
		
		CubicCurve2D[] ret = new CubicCurve2D[2];
		
		ret[0] = createCurve(prevprev, prev);
		ret[1] = createCurve(prev, current);
		
		return ret;
	}
	
	/**
	 * Returns null below two nodes; index must be below size minus 1 or ArrayList.get throws
	 * IndexOutOfBoundsException.
	 */
	public CubicCurve2D getCurve(int index)
	{
		if (points.size() <= 1)
		{
			return null;
		}
		return createCurve(getNode(index),
				getNode(index + 1));
	}
	
	public CubicCurve2D[] getCurves()
	{
		if (points.size() == 0)
		{
			return null;
		}
		// A closed path gets one extra slot, filled with the last-to-first segment after the loop.
		CubicCurve2D[] ret = new CubicCurve2D[isClosed() ? points.size()
				: points.size() - 1];
		for (int i = 0; i < points.size() - 1; i++)
		{
			BezierNode current = getNode(i);
			BezierNode next = getNode(i + 1);
			ret[i] = new CubicCurve2D.Float(current.getPoint().x, current
					.getPoint().y, current.getControl2().x, current
					.getControl2().y, next.getControl1().x, next.getControl1().y,
					next.getPoint().x, next.getPoint().y);
		}
		if (isClosed())
		{
			BezierNode current = getNode(points.size() - 1);
			BezierNode next = getNode(0);
			ret[ret.length - 1] = new CubicCurve2D.Float(current.getPoint().x,
					current.getPoint().y, current.getControl2().x, current
							.getControl2().y, next.getControl1().x, next
							.getControl1().y, next.getPoint().x,
					next.getPoint().y);
		}
		return ret;
	}
	
	/**
	 * java.awt.GeneralPath from this Path
	 */
	public GeneralPath toPath()
	{
		if (points.size() == 0)
			return null;
		
		GeneralPath ret = new GeneralPath();
		// The path starts at the first node with no curve leading into it.
		ret.moveTo(getNode(0).getPoint().x, getNode(0).getPoint().y);
		
		for (int i = 0; i < points.size() - 1; i++)
		{
			BezierNode current = getNode(i);
			BezierNode next = getNode(i + 1);
			
			ret.curveTo(current.getControl2().x, current.getControl2().y,
					next.getControl1().x, next.getControl1().y,
					next.getPoint().x, next.getPoint().y);
		}
		
		if (isClosed())
		{
			BezierNode current = getNode(points.size() - 1);
			BezierNode next = getNode(0);
			
			ret.curveTo(current.getControl2().x, current.getControl2().y,
					next.getControl1().x, next.getControl1().y,
					next.getPoint().x, next.getPoint().y);
		}
		return ret;
	}
	
	public static CubicCurve2D createCurve(BezierNode a, BezierNode b)
	{
		return new CubicCurve2D.Float(a.getPoint().x, a.getPoint().y, a
				.getControl2().x, a.getControl2().y, b
				.getControl1().x, b.getControl1().y, b.getPoint().x, b
				.getPoint().y);
	}
	
	/**
	 * Passing center as next makes the slope run from prev to center.
	 */
	public static Point2D[] computeControls(Point2D.Float prev,
			Point2D.Float center)
	{
		return computeControlPoints(prev, center, center);
	}
	
	/**
	 * Passing center as prev makes the slope run from center to next.
	 */
	public static Point2D[] computeStartControls(Point2D.Float center,
			Point2D.Float next)
	{
		return computeControlPoints(center, center, next);
	}
	
	/**
	 * Berechnet Controll-Punkte um den aktuellen Punkt im Raster zw. Prev- und
	 * Next-Punkt
	 */
	public static Point2D[] computeControlPoints(Point2D.Float prev,
			Point2D.Float center, Point2D.Float next)
	{
		// grid the offset is rounded to
		float raster = 0.250f;
		
		// slope between the previous and the next point
		float m = (next.y - prev.y) / (next.x - prev.x);
		
		// next on prev: no slope, the controls stay on the point
		if (Float.isNaN(m))
			m = 0f;
		
		// Example: prev (0,0), center (10,5), next (20,10) gives m=0.5 and offset 20/6 rounded to
		// 0.25 steps, 3.25, so the controls are (6.75, 3.375) and (13.25, 6.625).
		Point2D.Float Cp1 = new Point2D.Float();
		Point2D.Float Cp2 = new Point2D.Float();
		
		// flat slope: offset along x
		if (m <= 1f && m >= -1f)
		{
			
			float offset = (next.x - prev.x);
			offset = (float) Math.round(offset / 6f / raster) * raster;
			
			float psvx = (center.x - offset);
			float pdvx = (center.x + offset);
			
			Cp1.setLocation(psvx, (m * (psvx - center.x) + center.y));
			Cp2.setLocation(pdvx, (m * (pdvx - center.x) + center.y));
			
		}
		else
		{
			// steep slope: offset along y
			float offset = (next.y - prev.y);
			// When prev and next share x but not y, m is infinite, so dividing by it leaves both
			// controls at center.x.
			offset = (float) Math.round(offset / 6f / raster) * raster;
			
			float pdhy = center.y - offset;
			float psvy = center.y + offset;
			
			// x = (y - C) / m + A
			Cp1.setLocation((((pdhy - center.y) / m) + center.x), pdhy);
			Cp2.setLocation((((psvy - center.y) / m) + center.x), psvy);
		}
		return (new Point2D[] { Cp1, Cp2 });
	}
}
