/*
 * Keeps a map from group name to the display text of that group's default instance, filled once
 * from an Identity when constructed and then updated or read by key. Groups without a default
 * instance get no entry, so get returns null for them as well as for unknown or null keys.
 */
package com.evvitia.roboform.rffs.identity.data;

import android.text.TextUtils;

import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.HashMap;
import java.util.Map;

public class IdentityInstanceSet {
    private Map<String,String> instances = new HashMap<>();

    public IdentityInstanceSet(Identity identity)
    {
        for (IdentityGroup grp : identity.getGroupList()) {
            IdentityInstance current = grp.getDefaultInstance();
            if (current != null)
                instances.put(grp.getGroupName(), current.getDisplayText());
        }
    }


    public void put(String identityId, String displayName)
    {
        // Null or empty ids are dropped without notice; a null display name is still stored, since
        // HashMap allows null values.
        if (!TextUtils.isEmpty(identityId))
            instances.put(identityId, displayName);
    }

    public String get(String identityId)
    {
        if (identityId != null)
            return instances.get(identityId);
        return null;
    }
}
