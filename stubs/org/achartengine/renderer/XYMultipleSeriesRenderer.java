// Stand-in for the chart library's chart renderer: keeps the axis titles, background colour,
// point size and series renderers that tell a chart's theme and size apart; the other settings
// are accepted and not used, since nothing is drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    private String xTitle = "";
    private String yTitle = "";
    private int backgroundColor;
    private float pointSize = 3;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public String getXTitle() {
        return xTitle;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    /**
     * From here on, the setters have empty bodies and ignore their arguments, unlike the library's
     * renderer, which stores them; margins, colours, text sizes, grid and pan settings set here
     * cannot be read back.
     */
    public void setLegendTextSize(float size) {
    }

    public void setMargins(int[] margins) {
    }

    public void setYLabelsPadding(float padding) {
    }

    public void setGridColor(int color) {
    }

    public void setLabelsColor(int color) {
    }

    public void setMarginsColor(int color) {
    }

    public void setAxesColor(int color) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setYLabelsColor(int axis, int color) {
    }

    public void setApplyBackgroundColor(boolean apply) {
    }

    public void setChartTitleTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setShowGrid(boolean showGrid) {
    }
}
