/*
 * A tappable 0 to 10 score selector built from eleven inflated TextView cells. Tapping a cell
 * stores it as the current selection, asks setRating to repaint the cells, and then notifies the
 * optional RatingChangeListener. The score it reports comes from getRating, which works it out
 * from the tapped cell's id. setRating never changes the selection: it posts work to a Handler
 * that first restores every cell to the enabled look through setEnable, then fills the cells from
 * zero up to the rounded value. setDisable(boolean) and setRatingAlpha remove the click listeners
 * and restyle the cells, but a later setRating reattaches the listeners through that setEnable
 * step.
 */
package com.minetec.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each cell has its own field rather than an array slot, so every per-cell operation below names
 * all eleven. A new cell needs a field, a lookup in init and an entry in each of those lists.
 */
public class GoogleIORatingBar extends LinearLayout {
    private static final String INF_SERVICE = Context.LAYOUT_INFLATER_SERVICE;
    private LayoutInflater inflater;
    /**
     * Created in init, so it posts to the Looper of the thread that built the view; the repaint
     * requested by setRating runs there later, not during the call.
     */
    private Handler mHandler = null;
    private TextView one = null;
    private TextView two = null;
    private TextView three = null;
    private TextView four = null;
    private TextView five = null;
    private TextView zero = null;
    private TextView six = null;
    private TextView seven = null;
    private TextView eight = null;
    private TextView nine = null;
    private TextView ten = null;
    /**
     * The last tapped cell, null until the first tap, which getRating reports as 0. Only the click
     * listener assigns it, so neither setRating nor disabling changes the score getRating returns.
     */
    private TextView currentRating = null;
    /**
     * One instance shared by all cells and kept in a field, so setEnable can reattach it after
     * setDisable or setRatingAlpha detached it.
     */
    private View.OnClickListener clickListener = null;
    private RatingChangeListener rcListener = null;

    public GoogleIORatingBar(Context context) {
        super(context);
        init();

    }

    public GoogleIORatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Inflating with attachToRoot true makes the cells children of this layout, which is what lets
     * the findViewById calls below find them on this view.
     */
    private void init() {
        inflater = (LayoutInflater) getContext().getSystemService(INF_SERVICE);
        inflater.inflate(R.layout.google_rating_bar, this, true);
        mHandler = new Handler();

        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);
        four = (TextView) findViewById(R.id.four);
        five = (TextView) findViewById(R.id.five);
        zero = (TextView) findViewById(R.id.zero);
        six = (TextView) findViewById(R.id.six);
        seven = (TextView) findViewById(R.id.seven);
        eight = (TextView) findViewById(R.id.eight);
        nine = (TextView) findViewById(R.id.nine);
        ten = (TextView) findViewById(R.id.ten);

        clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (currentRating == null) {

                    currentRating = (TextView) v;
                    if (rcListener != null)
                        Log.e("RATING", "@@@@@@ RATING : " + GoogleIORatingBar.this.getRating());

                } else {
                    currentRating = (TextView) v;
                    if (rcListener != null)
                        Log.e("RATING", "@@@@@@ RATING : " + GoogleIORatingBar.this.getRating());
                }
                // The listener below hears the score at once, but this repaint is only posted, so
                // the cells still show the old rating when onRatingChanged runs. Example: tapping
                // the cell with id four makes getRating return 4, setRating(4) queues filling zero
                // through four, and the listener receives 4.
                GoogleIORatingBar.this.setRating(getRating());


                if (rcListener != null)
                    rcListener.onRatingChanged(GoogleIORatingBar.this.getRating());

            }
        };
        zero.setOnClickListener(clickListener);
        one.setOnClickListener(clickListener);
        two.setOnClickListener(clickListener);
        three.setOnClickListener(clickListener);
        four.setOnClickListener(clickListener);
        five.setOnClickListener(clickListener);
        six.setOnClickListener(clickListener);
        seven.setOnClickListener(clickListener);
        eight.setOnClickListener(clickListener);
        nine.setOnClickListener(clickListener);
        ten.setOnClickListener(clickListener);

    }

    /**
     * The annotation silences lint's minimum-API check for View.setBackground, which exists only
     * from API level 16.
     */
    @SuppressLint("NewApi")
    private void setBackgroundDrawable(Drawable d, TextView textView) {

        textView.setBackground(d);

    }


    /**
     * Removes the listeners so taps do nothing and shows grey text on disable_circle backgrounds.
     * The stored selection, and so the value getRating returns, stays as it was.
     */
    private void setDisable() {
        zero.setOnClickListener(null);
        one.setOnClickListener(null);
        two.setOnClickListener(null);
        three.setOnClickListener(null);
        four.setOnClickListener(null);
        five.setOnClickListener(null);
        six.setOnClickListener(null);
        seven.setOnClickListener(null);
        eight.setOnClickListener(null);
        nine.setOnClickListener(null);
        ten.setOnClickListener(null);

        zero.setTextColor(getResources().getColor(R.color.grey));
        zero.setBackgroundResource(R.drawable.disable_circle);

        one.setTextColor(getResources().getColor(R.color.grey));
        one.setBackgroundResource(R.drawable.disable_circle);
        two.setTextColor(getResources().getColor(R.color.grey));
        two.setBackgroundResource(R.drawable.disable_circle);
        three.setTextColor(getResources().getColor(R.color.grey));
        three.setBackgroundResource(R.drawable.disable_circle);
        four.setTextColor(getResources().getColor(R.color.grey));
        four.setBackgroundResource(R.drawable.disable_circle);
        five.setTextColor(getResources().getColor(R.color.grey));
        five.setBackgroundResource(R.drawable.disable_circle);
        six.setTextColor(getResources().getColor(R.color.grey));
        six.setBackgroundResource(R.drawable.disable_circle);
        seven.setTextColor(getResources().getColor(R.color.grey));
        seven.setBackgroundResource(R.drawable.disable_circle);
        eight.setTextColor(getResources().getColor(R.color.grey));
        eight.setBackgroundResource(R.drawable.disable_circle);
        nine.setTextColor(getResources().getColor(R.color.grey));
        nine.setBackgroundResource(R.drawable.disable_circle);
        ten.setTextColor(getResources().getColor(R.color.grey));
        ten.setBackgroundResource(R.drawable.disable_circle);

    }

    /**
     * Replaces every background with stroked_circle, sets blue text and reattaches the shared
     * listener. Any earlier fill or grey styling is gone afterwards.
     */
    private void setEnable() {
        zero.setOnClickListener(clickListener);
        one.setOnClickListener(clickListener);
        two.setOnClickListener(clickListener);
        three.setOnClickListener(clickListener);
        four.setOnClickListener(clickListener);
        five.setOnClickListener(clickListener);
        six.setOnClickListener(clickListener);
        seven.setOnClickListener(clickListener);
        eight.setOnClickListener(clickListener);
        nine.setOnClickListener(clickListener);
        ten.setOnClickListener(clickListener);

        zero.setTextColor(getResources().getColor(R.color.blue));
        zero.setBackgroundResource(R.drawable.stroked_circle);

        one.setTextColor(getResources().getColor(R.color.blue));
        one.setBackgroundResource(R.drawable.stroked_circle);
        two.setTextColor(getResources().getColor(R.color.blue));
        two.setBackgroundResource(R.drawable.stroked_circle);
        three.setTextColor(getResources().getColor(R.color.blue));
        three.setBackgroundResource(R.drawable.stroked_circle);
        four.setTextColor(getResources().getColor(R.color.blue));
        four.setBackgroundResource(R.drawable.stroked_circle);
        five.setTextColor(getResources().getColor(R.color.blue));
        five.setBackgroundResource(R.drawable.stroked_circle);
        six.setTextColor(getResources().getColor(R.color.blue));
        six.setBackgroundResource(R.drawable.stroked_circle);
        seven.setTextColor(getResources().getColor(R.color.blue));
        seven.setBackgroundResource(R.drawable.stroked_circle);
        eight.setTextColor(getResources().getColor(R.color.blue));
        eight.setBackgroundResource(R.drawable.stroked_circle);
        nine.setTextColor(getResources().getColor(R.color.blue));
        nine.setBackgroundResource(R.drawable.stroked_circle);
        ten.setTextColor(getResources().getColor(R.color.blue));
        ten.setBackgroundResource(R.drawable.stroked_circle);

    }

    private void setTextColor(int color, TextView textView) {

        textView.setTextColor(color);

    }

    /**
     * Compares the selected cell's id against each cell id in turn. A null selection and an id
     * matching no cell both give 0, so 0 does not tell "nothing chosen" apart from "zero chosen".
     */
    public int getRating() {
        if (currentRating == null)
            return 0;

        // R.id values are not compile-time constants in a library module
        int id = currentRating.getId();
        if (id == R.id.zero)
            return 0;
        if (id == R.id.one)
            return 1;
        if (id == R.id.two)
            return 2;
        if (id == R.id.three)
            return 3;
        if (id == R.id.four)
            return 4;
        if (id == R.id.five)
            return 5;
        if (id == R.id.six)
            return 6;
        if (id == R.id.seven)
            return 7;
        if (id == R.id.eight)
            return 8;
        if (id == R.id.nine)
            return 9;
        if (id == R.id.ten)
            return 10;
        return 0;

    }

    /**
     * true greys out and locks the cells, false restores the enabled look with no fill. Neither
     * calls setRating, so after re-enabling, the filled cells only return through a separate
     * setRating call.
     */
    public void setDisable(boolean flag) {
        if (flag)
            setDisable();
        else
            setEnable();
    }

    /**
     * The fill is cumulative: 3.6 rounds to 4, so cells zero through four (five cells) get white
     * text and filled_circle while the rest keep the outline. A negative result such as -0.7
     * rounding to -1 fills nothing, and values above 10 stop at ten because higher indices hit
     * continue.
     */
    public void setRating(float f) {
        final float rounded = Math.round(f);
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Runs first so cells above the new value lose the fill left by an earlier, higher
                // rating. It also reattaches the click listeners, which re-enables a bar that was
                // disabled.
                setEnable();
                for (int i = 0; i <= rounded; i++) {
                    TextView textToSet = null;
                    if (i == 0) {
                        zero.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = zero;
                    } else if (i == 1) {
                        one.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = one;
                    } else if (i == 2) {
                        two.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = two;
                    } else if (i == 3) {
                        three.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = three;
                    } else if (i == 4) {
                        four.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = four;
                    } else if (i == 5) {
                        five.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = five;
                    } else if (i == 6) {
                        six.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = six;
                    } else if (i == 7) {
                        seven.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = seven;
                    } else if (i == 8) {
                        eight.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = eight;
                    } else if (i == 9) {
                        nine.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = nine;
                    } else if (i == 10) {
                        ten.setTextColor(getResources().getColor(android.R.color.white));
                        textToSet = ten;
                    } else {
                        continue;
                    }
                    textToSet.setBackgroundResource(R.drawable.filled_circle);

                }
            }
        });
    }

    /**
     * Detaches the listeners and changes only the alpha of each current background, keeping
     * colours and fill. A setRating issued earlier but still queued runs setEnable after this,
     * replacing the backgrounds and reattaching the listeners. The fade therefore lasts only if
     * this runs after the posted repaint.
     */
    public void setRatingAlpha(int alpha) {
        zero.setOnClickListener(null);
        one.setOnClickListener(null);
        two.setOnClickListener(null);
        three.setOnClickListener(null);
        four.setOnClickListener(null);
        five.setOnClickListener(null);
        six.setOnClickListener(null);
        seven.setOnClickListener(null);
        eight.setOnClickListener(null);
        nine.setOnClickListener(null);
        ten.setOnClickListener(null);

        zero.getBackground().setAlpha(alpha);
        one.getBackground().setAlpha(alpha);
        two.getBackground().setAlpha(alpha);
        three.getBackground().setAlpha(alpha);
        four.getBackground().setAlpha(alpha);
        five.getBackground().setAlpha(alpha);
        six.getBackground().setAlpha(alpha);
        seven.getBackground().setAlpha(alpha);
        eight.getBackground().setAlpha(alpha);
        nine.getBackground().setAlpha(alpha);
        ten.getBackground().setAlpha(alpha);

    }

    /**
     * Replaces any earlier listener; null stops both the callbacks and the log line in the click
     * handler.
     */
    public void setRatingChangeListener(RatingChangeListener rcListener) {
        this.rcListener = rcListener;
    }

    /**
     * Called on the click thread after each tap, with the 0 to 10 score from getRating.
     */
    public interface RatingChangeListener {
        public void onRatingChanged(int rating);
    }

}
