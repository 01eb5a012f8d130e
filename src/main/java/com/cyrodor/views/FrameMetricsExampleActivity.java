/*
 * Activity that acts as a frame-metrics listener and logs each frame's layout and measure
 * duration, in nanoseconds, under its simple class name. It receives data only after it is
 * registered on a window.
 */
package com.cyrodor.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.util.Log;
import android.view.FrameMetrics;
import android.view.Window;

@TargetApi(24)
public class FrameMetricsExampleActivity extends Activity implements Window.OnFrameMetricsAvailableListener{

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
        long layoutMeasureDuration = frameMetrics.getMetric(FrameMetrics
                .LAYOUT_MEASURE_DURATION);
        Log.i(FrameMetricsExampleActivity.class.getSimpleName(), ">>> Frame Metrics (ns) = " + layoutMeasureDuration);
    }
}
