package com.cyrodor.adapters.recyclerview;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.adapters.OnRecyclerViewClick;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

/**
 * Base adapter that routes clicks to onSingleClick or onDoubleClick and throttles repeated button
 * taps; subclasses supply binding, holders and item count.
 */
public class APEBaseRecyclerViewAdapter extends RecyclerView.Adapter<APEBaseRecyclerViewHolder> implements OnRecyclerViewClick{
	private final String TAG = APEBaseRecyclerViewAdapter.class.getSimpleName();

    //////////////
    //VARIABLES///
    //////////////

    protected ArrayList<Integer> arrayLoadedImages = new ArrayList<>();
    /**
     * These lists start empty and nothing in this class adds to or reads them.
     */
    protected ArrayList<String> arrayLoadedImagesString = new ArrayList<>();

    /** Avoid double click with timeMillis **/
    protected boolean isDoubleClickEnabled = false;
    /**
     * Shared between onClick and every delayed runnable, so only the latest click decides whether
     * a pending runnable reports a double click.
     */
    private boolean mHasDoubleClicked = false;
    private final long ONE_PRESS_INTERVAL = 400;
    private long lastPressTime = 0, doubleClickTime = 0;

    /**  Avoid disalbe views on click timer  */
    private long disableButtonTimestamp = 0;
    private long timeButtonDisableTime=1000;

    //////////////
    ///METHODS////
    //////////////

    //onClick method implementation for double or single click
    @Override
    public void onClick(View v, int position) {

        if(isDoubleClickEnabled) {
            //Count clicks and return if single click or double
            long pressTime = System.currentTimeMillis();
            final long distance = pressTime - lastPressTime;

            // A second press within 350 ms (400 - 50) of the previous press counts as a double
            // click.
            if(distance <= ONE_PRESS_INTERVAL-50)
                mHasDoubleClicked = true;
            else
                mHasDoubleClicked = false;

            // Captures this press time so the delayed runnable compares against when it was
            // tapped, not when it runs.
            final long finalDoubleClickTime = pressTime;

            // The decision waits 350 ms so a following press can set mHasDoubleClicked before the
            // first press's runnable fires. The Handler binds to the calling thread's looper, so
            // onClick must run on a looper thread.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run(){
                    if(!mHasDoubleClicked){
                        // Suppresses a single click for a press within 400 ms of the last reported
                        // double click, so the tail of a double tap is not also reported as a
                        // single click.
                        if((finalDoubleClickTime-doubleClickTime)>ONE_PRESS_INTERVAL)
                            onSingleClick(v, position);
                    }
                    else {
                        // Reset so the runnable of the first press in the pair does not also
                        // report a double click.
                        mHasDoubleClicked = false;
                        doubleClickTime = System.currentTimeMillis();
                        onDoubleClick(v, position);
                    }
                }
            }, ONE_PRESS_INTERVAL-50);
            // Updated after the distance check, so the first press ever compares against 0 and is
            // always a single-click candidate.
            lastPressTime = pressTime;
        }
        else {
            // With double click disabled every click is delivered at once, with no delay.
            onSingleClick(v, position);
        }
    }

    /**
     * To override in each class to get clicks, by default return the click event and position
     * @param v
     * @param position
     */
    protected void onSingleClick(final View v, final int position){
        Log.d(TAG, ">>> Single click <<<");
    }
    protected void onDoubleClick(final View v, final int position){
        Log.d(TAG, ">>> Double click <<<");
    }


    /**
     * Base log method, to override in sub-classes to register clicks and events in a proper way
     * @param object
     * @param message
     */
    protected void log(String object, String message){
    }



    /**
     * Set typeface for a text in the ViewHolder
     * @param textView
     * @param typeface to be set
     */
    protected void setTypeface(TextView textView, Typeface typeface){
        APETypeFace.setTypeface(textView, typeface);
    }


    /**
     * Disable button click events for X time, to avoid multiple clicks and calls
     *
     * @return true if the button is enable (with more than 1 second or the last enable) or false if the button is disable
     */
    public boolean isButtonEnabledByTimestamp(){
        // Returns true at most once per timeButtonDisableTime window and restarts the window on
        // each true. With the default 1000 ms, a tap at t=500 after one at t=0 gets false.
        if(System.currentTimeMillis()-disableButtonTimestamp>timeButtonDisableTime){
            disableButtonTimestamp=System.currentTimeMillis();
            return true;
        }
        else
            return false;
    }

    /**
     * Set the time to disable the next buttons click. Timer start automatically when you use the isButtonEnabledByTimestamp()
     * @param timeButtonDisableTimeMillis
     */
    protected void setButtonDisabledTime(int timeButtonDisableTimeMillis){
        // Takes effect on the next check; a window already running is measured against the new
        // length.
        this.timeButtonDisableTime = timeButtonDisableTimeMillis;
    }


    @Override
    public void onBindViewHolder(@NonNull APEBaseRecyclerViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public APEBaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null despite @NonNull, so subclasses that show items must override this.
        return null;
    }

    @Override
    public int getItemCount() {
        // With zero items RecyclerView never binds, so subclasses must override this too.
        return 0;
    }
}
