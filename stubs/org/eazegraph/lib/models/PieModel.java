// Stand-in for EazeGraph's PieModel (org.eazegraph:EazeGraphLibrary), which no registry here serves:
// own code written from ProgressFragment's calls.
package org.eazegraph.lib.models;

/**
 * One slice of a {@link org.eazegraph.lib.charts.PieChart}: its name, its value (its share of the
 * sum of all the chart's values) and its colour.
 */
public class PieModel {

    private final String legendLabel;
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.legendLabel = legendLabel;
        this.value = value;
        this.color = color;
    }

    public String getLegendLabel() {
        return legendLabel;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
