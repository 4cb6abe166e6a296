package com.lanredor.makeupassistant.report.skin.widget;

import android.graphics.PointF;
import android.util.Log;

public class GeometryUtil {

	/*
	 * 判断点是否落在多边形内；不在内部时把点水平移到最近的边上，
	 * 在内部时按竖直方向修正
	 * @param polygon
	 * @param point
	 */
	public static boolean isInsideContour(PointF[] polygon, PointF point) {
		long now = System.currentTimeMillis();
		float mdx = Integer.MAX_VALUE;
		float mdy = Integer.MAX_VALUE;
		boolean x = false;
		boolean y = false;
		for (int i = 0; i < polygon.length; i++) {
			PointF p1 = polygon[i];
			PointF p2 = polygon[(i + 1) % polygon.length];
			// Horizontal edges never cross a horizontal ray and would divide by zero below.
			if (p1.y == p2.y) {
				continue;
			}
			if (point.y < Math.min(p1.y, p2.y)) {
				continue;
			}
			// The half-open span counts a vertex shared by two edges only once.
			if (point.y >= Math.max(p1.y, p2.y)) {
				continue;
			}
			// This is the x where the edge meets the horizontal line through the point. Each
			// crossing to its right flips x, so odd crossings mean inside.
			float cx = (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
			// Find out horizontal line dx
			if (cx > point.x) {
				x = !x;
			}
			if (Math.abs(cx - point.x) < Math.abs(mdx)) {
				mdx = cx - point.x;
			}
			// Find out vertical line dy
			float cy = (point.x - p1.x) * (p2.y - p1.y) / (p2.x - p1.x) + p1.y;
			if (cy > point.y) {
				y = !y;
			}
			if (Math.abs(cy - point.y) < Math.abs(mdy)) {
				mdy = cy - point.y;
			}
		}
		// This mutates the caller's point.
		if (mdx == Integer.MAX_VALUE) {
			// No edge spans the point's height, so there is no edge to move it to.
		}
		else if (!x) {
			point.x += mdx;
		}
		else if (!y) {
			point.y += mdy;
		}
		else if (!x && !y) {
			point.set(0, 0);
		}
		Log.d("GeometryUtil", "Time: " + (System.currentTimeMillis() - now) + "ms");
		return x;
	}
}
