/*
 * Holds the tag keys for pooling-container state and attaches one ib5 holder to each view,
 * creating it the first time it is asked for.
 */
package unnamed;

import android.view.View;

public abstract class PoolingContainer
{

    public static final int LISTENER_HOLDER_TAG = ml5.pooling_container_listener_holder_tag;
    public static final int IS_POOLING_CONTAINER_TAG = ml5.is_pooling_container_tag;

    public static final ib5 getPoolingContainerListenerHolder(View view)
    {
        int tagKey = LISTENER_HOLDER_TAG;
        ib5 existing = (ib5)view.getTag(tagKey);
        Object holder = existing;
        // The first call stores a new holder on the view, and later calls return that same
        // instance.
        if (existing == null)
        {
            holder = new ib5();
            view.setTag(tagKey, holder);
        }
        return ((ib5) (holder));
    }
}
