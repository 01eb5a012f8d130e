/*
 * Groups view animation and sizing helpers in one shared instance that is created when the class
 * loads and returned by getInstance. Each method except getInstance wraps its work in a try/catch
 * that prints the stack trace and reports "ERROR_ANIMATIONS" through TrackEvents. Exceptions
 * thrown later, inside the runnables and listeners it schedules, are outside that catch. Most
 * effects chain two XML animations: the first starts at once, and the second is posted to the
 * view's queue 200 ms later. The one mutable field, snackBarOpenedTime, is shared by all
 * showHideSnackBarCustom calls to debounce the snack bar, and the two ajustaFraseLayout overloads
 * pick text sizes from the phrase length.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.animation.APEAnimationsUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.raed.drawingview.DrawingView;

@Deprecated
public class ChineseAnimations extends APEAnimationsUtil {

    /**
     * Because getInstance always returns this one object, snackBarOpenedTime is shared by every
     * caller in the process.
     */
    private static final ChineseAnimations singleton = new ChineseAnimations();

    /**
     * Delay in milliseconds between starting the first and the second animation of each two-step
     * effect.
     */
    private static final int ANIMATION_TEXTVIEW_TIME_1 = 200;
    /**
     * Extra delay used only by animarImageView, so its image swap lands 200 + 150 = 350 ms after
     * the call.
     */
    private static final int ANIMATION_TEXTVIEW_TIME_2 = 150;

    /**
     * Wall-clock millis of the latest showHideSnackBarCustom call. It starts at 0, so the first
     * call's elapsed time is huge and the slide-in always plays.
     */
    private long snackBarOpenedTime = 0;


    public static ChineseAnimations getInstance(){
        return singleton;
    }

    /**
     * Makes the view visible at once while anim_scale_fade_1 runs, then starts anim_scale_fade_2
     * at 200 ms, which replaces the first animation if it is still running.
     */
    public void animacionTextView(Context context, final View view){
        try {
            Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_fade_1);
            view.startAnimation(animation1);

            // The second animation is loaded only when the runnable fires, so a failure at that
            // point escapes the surrounding catch.
            view.postDelayed(() -> {
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_fade_2);
                view.startAnimation(animation2);
            }, ANIMATION_TEXTVIEW_TIME_1);
            view.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Timeline: imageToShow is set and anim_scale_1 starts at 0 ms, anim_scale_2 starts at 200 ms,
     * and imageToHide is set at 350 ms.
     */
    public void animarImageView(Context context,final ImageView view, int imageToShow, int imageToHide){
        try {

            view.setImageResource(imageToShow);

            Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_1);

            view.startAnimation(animation1);

            view.postDelayed(() -> {
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_2);
                view.startAnimation(animation2);


                // This is posted from inside the first runnable, so its 150 ms is counted from the
                // start of the second animation, not from the call.
                view.postDelayed(() -> view.setImageResource(imageToHide), ANIMATION_TEXTVIEW_TIME_2);


            }, ANIMATION_TEXTVIEW_TIME_1);
            view.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Same two-step scale as animacionImageView but leaves visibility alone. The first animation
     * loads with the view's own context and the second with the context passed in.
     */
    public void animarBoton(Context context,final View view){
        try {
            Animation a = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_scale_1);
            view.startAnimation(a);

            view.postDelayed(() -> {
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_2);
                view.startAnimation(animation2);
            }, ANIMATION_TEXTVIEW_TIME_1);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Shows color1 and then switches to color2 after 350 ms. With no Context parameter, errors are
     * reported through the view's context.
     */
    public void animateButtonColor(final ImageView view, final int color1, final int color2){
        try {
            view.setColorFilter(color1);
            view.postDelayed(() -> view.setColorFilter(color2), 350);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(view.getContext(),"ERROR_ANIMATIONS");
        }
    }

    /**
     * One Animation instance is started on every view in the array and null entries are skipped. A
     * null array throws in the loop and is only logged.
     */
    public void animacionFadeInViews(Context context, View[] views){
        try {
            final Animation a = AnimationUtils.loadAnimation(context, R.anim.anim_view_fade_in);
            for (View v : views){
                if (v != null){
                    v.startAnimation(a);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Mirror of animacionFadeInViews using anim_view_fade_out: one shared Animation and null
     * entries skipped.
     */
    public void animacionFadeOutViews(Context context, View[] views){
        try {
            final Animation a = AnimationUtils.loadAnimation(context, R.anim.anim_view_fade_out);
            for (View v : views){
                if (v != null){
                    v.startAnimation(a);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }


    /**
     * A null drawView does nothing. Otherwise the fade-out starts and the drawing is cleared 350
     * ms later.
     */
    public void animacionFadeGesture(Context context,final DrawingView drawView){
        try {
            if (drawView != null) {
                Animation animation0 = AnimationUtils.loadAnimation(context, R.anim.anim_gesture_fade_out);
                drawView.startAnimation(animation0);

                drawView.postDelayed(drawView::clear, 350);
            }
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * setLayoutParams is needed so the new size triggers a layout pass. Editing the returned
     * params alone would not redraw the view.
     */
    public void viewScaleView(final Context context, final View view, int width, int height){

        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Zero leaves that dimension untouched; the value is set as raw pixels. A view with no
            // layout params throws and is only logged.
            if (width != 0){
                layoutParams.width = width;
            }

            if (height != 0){
                layoutParams.height = height;
            }

            view.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Loads both scale animations up front, unlike animacionTextView, so a loading failure is
     * caught before anything starts.
     */
    public void animacionImageView(Context context,View view){

        try {
            Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_1);
            Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_scale_2);


            view.startAnimation(animation1);
            view.postDelayed(() -> view.startAnimation(animation2), ANIMATION_TEXTVIEW_TIME_1);
            view.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }

    }

    /**
     * Instantly shifts the view up by its own height to park it above its resting place. Before
     * layout, getHeight is 0 and the view does not move.
     */
    public void initHideSnackBarCustom(Context context,View view){
        try {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
            anim.setDuration(0).start();
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Example with timeToHide 3000: a call at t=0 slides in and stamps 0. A second call at t=1000
     * sees 1000 ≤ 2900, so it skips the slide-in and stamps 1000. The first hide check at t=3000
     * then sees 2000 and does nothing, and the second at t=4000 sees 3000 and slides out. Only the
     * hide belonging to the latest call fires.
     */
    public void showHideSnackBarCustom(Context context, View view, int heightOffset, final int timeToHide){
        try {
            if (System.currentTimeMillis() - snackBarOpenedTime > (timeToHide-100)){
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), heightOffset);
                anim.setDuration(500).start();
            }

            // The stamp is set after the show check, so that check compares against the previous
            // call.
            snackBarOpenedTime = System.currentTimeMillis();

            // The 100 ms margin lets the latest runnable's check pass, since it fires about
            // timeToHide after its own stamp.
            view.postDelayed(() -> {
                if (System.currentTimeMillis() - snackBarOpenedTime > (timeToHide-100)) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", heightOffset, -view.getHeight());
                    anim.setDuration(500).start();
                }
            }, timeToHide);

        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Moves the view a full screen right and down with zero-duration animators, then sets GONE so
     * it no longer takes layout space.
     */
    private void viewHideView(Context context,View view){
        try {
            ObjectAnimator animation1 = ObjectAnimator.ofFloat(view, "translationX", 0,BaseApplication.SCREEN_WIDTH);
            animation1.setDuration(0).start();
            ObjectAnimator animation2 = ObjectAnimator.ofFloat(view, "translationY", 0,BaseApplication.SCREEN_HEIGHT);
            animation2.setDuration(0).start();
            view.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * The fade always starts from alpha 0.8, whatever the current alpha is. The view is moved off
     * screen and set GONE only when the 300 ms fade ends.
     */
    public void closeTutorialTrophyLayout(final Context context, final View view){

        try {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.0f);
            anim.setDuration(300);
            // The nineoldandroids listener runs viewHideView after the animation ends, keeping the
            // view visible while it fades.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    viewHideView(context,view);
                }
            });

            anim.start();
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }

    }


    /**
     * Text sizes come from the phrase length, in raw pixels from getDimension. For example, if
     * size_40dp resolves to 120 px, a 9-character phrase gives (int)(120*0.8) = 96 px for e1, e2,
     * p and o1. A null phrase or view throws and is only logged.
     */
    public void ajustaFraseLayout(Context context,String frase,TextView e1,TextView e2,TextView p,TextView o1,TextView o2,TextView o3){

        try {

            float text40dp = context.getResources().getDimension(R.dimen.size_40dp);
            float text18sp = context.getResources().getDimension(R.dimen.text_18sp);

            // Branches run from longest to shortest, so each later test covers just one band: over
            // 11, exactly 11, 9–10, exactly 8, and 7 or fewer characters.
            if (frase.length() > 11){

                // The (int) cast truncates the scaled size to whole pixels before it is passed
                // back as a float.
                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.5));
                e2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.5));
                p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.5));

                o1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.5));
                o2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));
                o3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));
            }else if (frase.length() > 10){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.65));
                e2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.65));
                p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.65));

                o1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.65));
                o2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.65));
                o3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));

            }else  if (frase.length() > 8){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.8));
                e2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.8));
                p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.8));

                o1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.8));
                o2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.8));
                o3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.95));

            }else  if (frase.length() > 7){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.9));
                e2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.9));
                p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.9));

                o1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.9));
                o2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));
                o3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)text18sp);

            }else {

                // Phrases of 7 characters or fewer keep the unscaled dimensions with no
                // truncation.
                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,text40dp);
                e2.setTextSize(TypedValue.COMPLEX_UNIT_PX,text40dp);
                p.setTextSize(TypedValue.COMPLEX_UNIT_PX,text40dp);

                o1.setTextSize(TypedValue.COMPLEX_UNIT_PX,text40dp);
                o2.setTextSize(TypedValue.COMPLEX_UNIT_PX,text18sp);
                o3.setTextSize(TypedValue.COMPLEX_UNIT_PX,text18sp);

            }
        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }

    /**
     * Uses the same length bands as the six-view overload for e1 and p. A null p or pin is
     * skipped, while a null e1 throws and is only logged.
     */
    public void ajustaFraseLayout(Context context,String frase,TextView e1,TextView p,TextView pin){


        try {
            float text40dp = context.getResources().getDimension(R.dimen.size_40dp);
            float text18sp = context.getResources().getDimension(R.dimen.text_18sp);

            // pin follows the same bands as o3 in the six-view overload: 0.9, 0.9, 0.95, then full
            // 18sp.
            if (frase.length() > 11){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.5));

                if (p != null)
                    p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));

                if (pin != null)
                    pin.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));
            }else if (frase.length() > 10){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.65));

                if (p != null)
                    p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.65));

                if (pin != null)
                    pin.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));

            }else  if (frase.length() > 8){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.8));

                if (p != null)
                    p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.8));

                if (pin != null)
                    pin.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.95));

            }else  if (frase.length() > 7){

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text40dp*0.9));

                if (p != null)
                    p.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(text18sp*0.9));

                if (pin != null)
                    pin.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)text18sp);

            }else {

                e1.setTextSize(TypedValue.COMPLEX_UNIT_PX,text40dp);

                if (p != null)
                    p.setTextSize(TypedValue.COMPLEX_UNIT_PX,text18sp);

                if (pin != null)
                    pin.setTextSize(TypedValue.COMPLEX_UNIT_PX,text18sp);

            }

        }catch (Exception e){
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context,"ERROR_ANIMATIONS");
        }
    }
}
