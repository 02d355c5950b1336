/*
 * Shows a fixed three-point sample line in the GraphView of the dummy_sample_grapher layout; it
 * takes no input and shares no state.
 */
package com.talmeza.recycler;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talmeza.learnarabic.R;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class dummyGraph extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dummy_sample_grapher);
        GraphView graphView=(GraphView)findViewById(R.id.grapViewDummy);
        // The points are x 0, 1, 2 with y 1, 5, 3, joined in x order by the line series.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(new DataPoint[] {
                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(2, 3),
        });
        graphView.addSeries(series);
    }
}
