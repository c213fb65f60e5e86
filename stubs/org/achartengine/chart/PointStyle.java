// Stand-in for the chart library's point styles: only the one GraphActivity uses.
package org.achartengine.chart;

public enum PointStyle {
    SQUARE
}
