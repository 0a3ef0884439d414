// Stand-in for the achartengine charting library: the point styles that Profile names.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * The library also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
	 */
	CIRCLE
}
