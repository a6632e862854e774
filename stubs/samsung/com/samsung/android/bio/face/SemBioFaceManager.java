// Stand-in for the Samsung biometric SDK (not served by the registry): face recognition. This
// machine has none, so no face is enrolled.
package com.samsung.android.bio.face;

import java.util.ArrayList;
import java.util.List;

public class SemBioFaceManager {
    public List<Face> getEnrolledFaces() {
        return new ArrayList<>();
    }
}
