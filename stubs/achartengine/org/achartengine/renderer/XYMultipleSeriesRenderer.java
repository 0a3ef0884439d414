// Stand-in for the achartengine charting library: a chart's settings, kept as they are given;
// nothing is drawn, so the settings that only affect drawing are taken and left unused.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	String chartTitle, xTitle, yTitle;
	double xAxisMin, xAxisMax, yAxisMax;
	final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	public void setChartTitle(String title) { chartTitle = title; }
	public void setXTitle(String title) { xTitle = title; }
	public void setYTitle(String title) { yTitle = title; }
	public void setXAxisMin(double min) { xAxisMin = min; }
	public void setXAxisMax(double max) { xAxisMax = max; }
	public void setYAxisMax(double max) { yAxisMax = max; }
	public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
	public void addSeriesRenderer(XYSeriesRenderer renderer) { seriesRenderers.add(renderer); }

	/**
	 * Every setter from here down ignores its argument in this stub, unlike achartengine, whose
	 * renderer stores each of these settings and applies it when the chart is drawn.
	 */
	public void setXLabels(int count) {}
	public void setYLabels(int count) {}
	public void setChartTitleTextSize(float size) {}
	public void setAxisTitleTextSize(float size) {}
	public void setLabelsTextSize(float size) {}
	public void setZoomButtonsVisible(boolean visible) {}
	public void setPanEnabled(boolean x, boolean y) {}
	public void setClickEnabled(boolean enabled) {}
	public void setZoomEnabled(boolean x, boolean y) {}
	public void setZoomEnabled(boolean enabled) {}
	public void setExternalZoomEnabled(boolean enabled) {}
	public void setShowGridX(boolean show) {}
	public void setShowGridY(boolean show) {}
	public void setShowGrid(boolean show) {}
	public void setFitLegend(boolean fit) {}
	public void setAntialiasing(boolean antialiasing) {}
	public void setInScroll(boolean inScroll) {}
	public void setLegendHeight(int height) {}
	public void setXLabelsAlign(Align align) {}
	public void setYLabelsAlign(Align align) {}
	public void setTextTypeface(String family, int style) {}
	public void setBackgroundColor(int color) {}
	public void setMarginsColor(int color) {}
	public void setApplyBackgroundColor(boolean apply) {}
	public void setScale(float scale) {}
	public void setPointSize(float size) {}
	public void setMargins(int[] margins) {}
	public void setLabelsColor(int color) {}
}
