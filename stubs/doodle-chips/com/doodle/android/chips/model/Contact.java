// Stand-in for doodle android-material-chips com.doodle.android.chips (not served by the registry): a recipient a chip stands for.
package com.doodle.android.chips.model;

import android.net.Uri;

public class Contact {
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String emailAddress;
    private final Uri avatarUri;

    public Contact(String firstName, String lastName, String displayName, String emailAddress,
            Uri avatarUri) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.avatarUri = avatarUri;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
