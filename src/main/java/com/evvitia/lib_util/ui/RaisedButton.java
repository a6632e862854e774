/*
 * Compound view that inflates a card-wrapped Button into itself and styles it from custom XML
 * attributes. Clicks on the inner button are forwarded to a listener registered on the outer view.
 * All four constructors funnel into initViews, so the inner button exists once construction
 * finishes.
 */
package com.evvitia.lib_util.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;

public class RaisedButton extends LinearLayout {

    private Button button;

    public RaisedButton(Context context) {
        super(context);
        initViews(context, null);
    }

    public RaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RaisedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RaisedButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        // Passing true for attachToRoot adds the inflated views as children of this LinearLayout,
        // which is why findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.v_raised_button, this, true);

        CardView cardView = (CardView) findViewById(R.id.card_view);

        button = (Button) findViewById(R.id.button);
        // The listener reports RaisedButton.this rather than the inner Button, so callers receive
        // the view they registered on. clickListener is read at click time, so a listener set
        // after construction still takes effect.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(RaisedButton.this);
                }
            }
        });

        // The order of this array fixes the indices read below: text 0, text color 1, button
        // background 2, card background 3, card elevation 4.
        int[] style = new int[]{
                R.attr.raisedButtonText,
                R.attr.raisedButtonTextColor,
                R.attr.raisedButtonBackground,
                R.attr.raisedButtonCardBackgroundColor,
                R.attr.raisedButtonCardElevation,
        };

        TypedArray typedArray = context.obtainStyledAttributes(attrs, style);
        String text = typedArray.getString(0);
        // Absent attributes fall back to white text, a white card and an elevation of 2. Text and
        // background come back null when unset.
        int textColor = typedArray.getColor(1, Color.WHITE);
        Drawable background = typedArray.getDrawable(2);

        int cardBackground = typedArray.getColor(3, Color.WHITE);
        float cardElevation = typedArray.getFloat(4, 2);
        // Recycled once every value has been read; typedArray must not be touched after this.
        typedArray.recycle();

        // Below API 21 only the card background color is applied; from API 21 on, only the
        // elevation is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cardView.setCardBackgroundColor(cardBackground);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(cardElevation);
        }
        button.setText(text);
        button.setTextColor(textColor);
        //noinspection deprecation
        button.setBackgroundDrawable(background);

    }

    private OnClickListener clickListener;

    /**
     * Overridden to store the listener instead of registering it on the LinearLayout, so taps are
     * delivered through the inner button's handler above.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public Button getButton() {
        return button;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // button is null until initViews has run.
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
