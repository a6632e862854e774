package unnamed;

import android.app.Activity;
import android.view.View;

import com.evvitia.roboform.main.ui.MainActivity;

public final class ClickActionListener implements View.OnClickListener {

    public final int fuel;
    public final MainActivity params;
    public final OpenTask pen;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.fuel) {
            case 0:
                Activity activity = this.params;
                activity.runOnUiThread(this.pen);
                return;
            case 1:
                Activity activity2 = this.params;
                OpenTask action = this.pen;
                activity2.runOnUiThread(action);
                return;
            default:
                Activity activity3 = this.params;
                activity3.runOnUiThread(this.pen);
                return;
        }
    }

    public ClickActionListener(final MainActivity params, final OpenTask pen, final int fuel) {
        this.fuel = fuel;
        this.params = params;
        this.pen = pen;
    }
}
