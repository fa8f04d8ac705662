/*
 * Moves a connector endpoint from an icon's center onto its rectangular border. Both public
 * methods pass the centered point to clip, which shrinks the offset toward the other point.
 */
package com.allavan.workflow.web.taglib.image;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * 把连线端点收缩到矩形图标的边上
 */
public class RectangleHelper {

	/**
	 * 终点end为图标中心，返回连线与图标边框的交点
	 */
	public static Point decreaseRectangle(Point begin, Point end, Rectangle toImg) {
		return clip(end, begin, toImg);
	}

	/**
	 * 起点begin为图标中心，返回连线与图标边框的交点
	 */
	public static Point decreaseBeginRectangle(Point begin, Point end, Rectangle fromImg) {
		return clip(begin, end, fromImg);
	}

	private static Point clip(Point center, Point other, Rectangle img) {
		int dx = other.x - center.x;
		int dy = other.y - center.y;
		if (dx == 0 && dy == 0) {
			return center;
		}
		// Taking the smaller of half-width/|dx| and half-height/|dy| picks the side the line hits
		// first; e.g. a 32x32 icon with dx=40 and dy=10 gives min(0.4, 1.6)=0.4, so the offset
		// becomes (16,4).
		double scale = Math.min(dx == 0 ? Double.MAX_VALUE : img.width / 2.0 / Math.abs(dx),
				dy == 0 ? Double.MAX_VALUE : img.height / 2.0 / Math.abs(dy));
		return new Point(center.x + (int) Math.round(dx * scale), center.y + (int) Math.round(dy * scale));
	}
}
