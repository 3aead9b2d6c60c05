/*
 * Five-star rating control built from an inflated layout. Each of five clickable containers holds
 * an empty-star image and a filled-star image. Clicking container n shows filled images 1 to n,
 * hides the rest, stores n as the rating and passes it to the registered listener.
 * showEmptyRatingBar hides every filled image and resets the rating to zero without notifying
 * anyone. A listener must be set through setSender before the first click, because every click
 * handler calls it directly.
 */
package com.att.miatt.Componentes.cRatingBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class AttRatingBar extends LinearLayout {
    /**
     * Click targets for stars one to five; each wraps the matching empty and filled images found
     * by id in init.
     */
    RelativeLayout stars_1;
    RelativeLayout stars_2;
    RelativeLayout stars_3;
    RelativeLayout stars_4;
    RelativeLayout stars_5;

    public AttRatingBarTouchEvents getSender() {
        return sender;
    }

    public void setSender(AttRatingBarTouchEvents sender) {
        this.sender = sender;
    }

    /**
     * Receives the new rating after every click; stays null until setSender is called.
     */
    AttRatingBarTouchEvents sender;

    /**
     * Empty-star images. This class never changes their visibility; init only sizes and pads them.
     */
    ImageView stars_1_1;
    ImageView stars_2_1;
    ImageView stars_3_1;
    ImageView stars_4_1;
    ImageView stars_5_1;

    // Filled star images, shown up to the selected rating
    ImageView stars_1_2;
    ImageView stars_2_2;
    ImageView stars_3_2;
    ImageView stars_4_2;
    ImageView stars_5_2;

    LinearLayout ly;
    /**
     * Clicks keep this between 1 and 5 and showEmptyRatingBar sets 0, but setRating accepts any
     * int.
     */
    int rating=0;

    public AttRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public int getRating() {
        return rating;
    }

    /**
     * Stores the number only; no image visibility changes, so calling this directly leaves the
     * stars as they were.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    void init(AttributeSet attrs)
    {
        // Inflated with a null parent, so the layout root gets explicit MATCH_PARENT params when
        // added to this view.
        ly = (LinearLayout)((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_att_ratingbar, null);
        addView(ly,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stars_1 = (RelativeLayout)ly.findViewById(R.id.stars_1);
        stars_2 = (RelativeLayout)ly.findViewById(R.id.stars_2);
        stars_3 = (RelativeLayout)ly.findViewById(R.id.stars_3);
        stars_4 = (RelativeLayout)ly.findViewById(R.id.stars_4);
        stars_5 = (RelativeLayout)ly.findViewById(R.id.stars_5);

        stars_1_1 = (ImageView)ly.findViewById(R.id.stars_1_1);
        stars_2_1 = (ImageView)ly.findViewById(R.id.stars_2_1);
        stars_3_1 = (ImageView)ly.findViewById(R.id.stars_3_1);
        stars_4_1 = (ImageView)ly.findViewById(R.id.stars_4_1);
        stars_5_1 = (ImageView)ly.findViewById(R.id.stars_5_1);

        stars_1_2 = (ImageView)ly.findViewById(R.id.stars_1_2);
        stars_2_2 = (ImageView)ly.findViewById(R.id.stars_2_2);
        stars_3_2 = (ImageView)ly.findViewById(R.id.stars_3_2);
        stars_4_2 = (ImageView)ly.findViewById(R.id.stars_4_2);
        stars_5_2 = (ImageView)ly.findViewById(R.id.stars_5_2);

        // Every handler follows the same pattern. For example, clicking star 3 shows filled images
        // 1–3, hides 4 and 5, sets the rating to 3 and sends 3 to the listener. Re-clicking the
        // current star repeats the same result and notifies again.
        stars_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stars_1_2.setVisibility(VISIBLE);
                setRating(1);
                stars_2_2.setVisibility(GONE);
                stars_3_2.setVisibility(GONE);
                stars_4_2.setVisibility(GONE);
                stars_5_2.setVisibility(GONE);
                // The rating is stored before this call, so getRating returns the value just
                // selected.
                sender.AttRatingBarTouchedStar(getRating());
            }
        });
        stars_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stars_1_2.setVisibility(VISIBLE);
                stars_2_2.setVisibility(VISIBLE);
                setRating(2);
                stars_3_2.setVisibility(GONE);
                stars_4_2.setVisibility(GONE);
                stars_5_2.setVisibility(GONE);
                sender.AttRatingBarTouchedStar(getRating());
            }
        });
        stars_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stars_1_2.setVisibility(VISIBLE);
                stars_2_2.setVisibility(VISIBLE);
                stars_3_2.setVisibility(VISIBLE);
                setRating(3);
                stars_4_2.setVisibility(GONE);
                stars_5_2.setVisibility(GONE);
                sender.AttRatingBarTouchedStar(getRating());
            }
        });
        stars_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stars_1_2.setVisibility(VISIBLE);
                stars_2_2.setVisibility(VISIBLE);
                stars_3_2.setVisibility(VISIBLE);
                stars_4_2.setVisibility(VISIBLE);
                setRating(4);
                stars_5_2.setVisibility(GONE);
                sender.AttRatingBarTouchedStar(getRating());
            }
        });
        stars_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stars_1_2.setVisibility(VISIBLE);
                stars_2_2.setVisibility(VISIBLE);
                stars_3_2.setVisibility(VISIBLE);
                stars_4_2.setVisibility(VISIBLE);
                stars_5_2.setVisibility(VISIBLE);
                setRating(5);
                sender.AttRatingBarTouchedStar(getRating());
            }
        });

        // All ten images get the same size arguments, so each filled image matches the empty one
        // it overlays in its container.
        Utils.adjustView(stars_1_1,100,100);
        Utils.adjustView(stars_2_1,100,100);
        Utils.adjustView(stars_3_1,100,100);
        Utils.adjustView(stars_4_1,100,100);
        Utils.adjustView(stars_5_1,100,100);

        Utils.adjustView(stars_1_2,100,100);
        Utils.adjustView(stars_2_2,100,100);
        Utils.adjustView(stars_3_2,100,100);
        Utils.adjustView(stars_4_2,100,100);
        Utils.adjustView(stars_5_2,100,100);

        Utils.adjustViewtPaddings(stars_1_1,18,18,18,18);
        Utils.adjustViewtPaddings(stars_2_1,18,18,18,18);
        Utils.adjustViewtPaddings(stars_3_1,18,18,18,18);
        Utils.adjustViewtPaddings(stars_4_1,18,18,18,18);
        Utils.adjustViewtPaddings(stars_5_1,18,18,18,18);

        // Filled images use padding 16 where the empty images above use 18.
        Utils.adjustViewtPaddings(stars_1_2,16,16,16,16);
        Utils.adjustViewtPaddings(stars_2_2,16,16,16,16);
        Utils.adjustViewtPaddings(stars_3_2,16,16,16,16);
        Utils.adjustViewtPaddings(stars_4_2,16,16,16,16);
        Utils.adjustViewtPaddings(stars_5_2,16,16,16,16);

    }

    /**
     * Clears the display and the stored rating together; unlike a click, this does not call the
     * listener.
     */
    public void showEmptyRatingBar()
    {
        stars_1_2.setVisibility(GONE);
        stars_2_2.setVisibility(GONE);
        stars_3_2.setVisibility(GONE);
        stars_4_2.setVisibility(GONE);
        stars_5_2.setVisibility(GONE);
        setRating(0);
    }

    /**
     * Callback contract: rate is the star number just clicked, from 1 to 5.
     */
    public interface AttRatingBarTouchEvents
    {
        void AttRatingBarTouchedStar(int rate);
    }

}
