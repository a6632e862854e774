/*
 * Forwards a click to the adapter's listener as onFeatureClick for the captured item.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.features.adapter.FeaturesAdapter;

public final class FeatureClickListener implements View.OnClickListener {
    public final int action;
    public final FeaturesAdapter adapter;
    public final FeatureItem item;

    public FeatureClickListener(FeaturesAdapter adapter, FeatureItem item, int action){
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v){
        // Both branches make the same call, so the action value, whether 0 or anything else, does
        // not change the result.
        switch (this.action){
            case 0:
                FeaturesAdapter adapter = this.adapter;
                FeatureItem item = this.item;
                // The listener is read from the adapter at click time, so a listener set after
                // construction is the one used; a null listener throws NullPointerException.
                adapter.listener.onFeatureClick(item);
                break;
            default:
                adapter = this.adapter;
                item = this.item;
                adapter.listener.onFeatureClick(item);
        }
    }
}
