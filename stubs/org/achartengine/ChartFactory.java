// Stand-in for the chart library's factory: makes the (non-drawing) chart view and refuses a
// types array that does not match the dataset and its series renderers, as the library does.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    public static GraphicalView getCombinedXYChartView(Context context,
            XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String[] types) {
        if (types == null || types.length != dataset.getSeriesCount()
                || types.length != renderer.getSeriesRendererCount()) {
            throw new IllegalArgumentException(
                    "The dataset, the renderer and the types should all have the same series count");
        }
        return new GraphicalView(context, dataset, renderer, types);
    }
}
