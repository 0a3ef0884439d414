// Stand-in for the achartengine charting library: how one series is drawn (kept, not drawn).
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	/**
	 * Unset fields stay 0 or null here. The library starts with blue and PointStyle.POINT.
	 */
	int color;
	boolean fillPoints, displayChartValues;
	float lineWidth;
	int displayChartValuesDistance;
	PointStyle pointStyle;
	BasicStroke stroke;

	public void setColor(int color) { this.color = color; }
	public void setFillPoints(boolean fill) { fillPoints = fill; }
	public void setLineWidth(float width) { lineWidth = width; }
	public void setDisplayChartValues(boolean display) { displayChartValues = display; }
	public void setDisplayChartValuesDistance(int distance) { displayChartValuesDistance = distance; }
	public void setPointStyle(PointStyle style) { pointStyle = style; }
	public void setStroke(BasicStroke stroke) { this.stroke = stroke; }
}
