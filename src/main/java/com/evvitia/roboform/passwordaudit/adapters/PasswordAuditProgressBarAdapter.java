/*
 * Holds the colour and arc geometry for a CircleProgressBar and pushes them to the view in one
 * step. Callers set a percentage and a safety level, in either order, and then call applyToView.
 * Until a setter runs, its fields keep their defaults: both angles are 0 and the colour is 0.
 */
package com.evvitia.roboform.passwordaudit.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.evvitia.roboform.R;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public class PasswordAuditProgressBarAdapter {

    private CircleProgressBar progressBar;
    private int percent;
    private float startAngle = 0;
    private float offsetArc = 0;
    private int color;
    private Context context;

    public PasswordAuditProgressBarAdapter(Context context, CircleProgressBar progressBar){
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * Resolves the level's colour resource against the stored context. A level that matches no
     * case leaves the previous colour in place, and a null level makes the switch throw
     * NullPointerException.
     */
    public void setColorForLevel(PasswordAuditSafetyLevel safetyLevel){
        switch (safetyLevel){
            case EXCELLENT:
                this.color = ContextCompat.getColor(context, R.color.excellent_color);
                break;
            case GOOD:
                this.color = ContextCompat.getColor(context, R.color.good_color);
                break;
            case AVERAGE:
                this.color = ContextCompat.getColor(context, R.color.average_color);
                break;
            case LOW:
                this.color = ContextCompat.getColor(context, R.color.low_color);
                break;
        }
    }

    public void setPercent(int percent){
        this.percent = percent;
        // Converts the percentage to degrees, so 25 becomes 90 and 80 becomes 288.
        this.offsetArc = percent * 360.0F / 100.0F;
        // Makes start plus arc equal 270, or 630 once the arc reaches 270. For 25% the start is
        // 270 − 90 = 180. For 80% it is 630 − 288 = 342, which keeps it between 0 and 360 for any
        // input from 0 to 100.
        this.startAngle = this.offsetArc >= 270 ? 630 - this.offsetArc : 270 - this.offsetArc;
    }

    public void applyToView(){

        // The view receives the stored values only here, so this call must follow both setters.
        this.progressBar.setColor(this.color);
        this.progressBar.setStartAngle(this.startAngle);
        this.progressBar.setOffsetArc(this.offsetArc);

    }


}
