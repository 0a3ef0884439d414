// Stand-in for the achartengine charting library, which no registry serves: only what Profile calls.
// A renderer is not rebuilt here; the chart view holds its data and draws nothing.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// There is no check here. The library throws IllegalArgumentException for a null dataset
		// or renderer, or for unequal series counts.
		return new GraphicalView(context, dataset, renderer);
	}
}
