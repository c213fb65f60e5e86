// Stand-in for the chart library's time series; GraphActivity adds plain (x, y) points to it.
package org.achartengine.model;

public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }
}
