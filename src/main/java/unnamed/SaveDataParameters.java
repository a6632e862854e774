package unnamed;

import android.os.Bundle;

import com.evvitia.lib_util.data.FileType;

public final class SaveDataParameters {
    public final Bundle extras;
    public final FileType fileType;

    public SaveDataParameters(Bundle bundle, FileType fileType) {
        fileType.getClass();
        this.extras = bundle;
        this.fileType = fileType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveDataParameters)) {
            return false;
        }
        SaveDataParameters saveDataParameters = (SaveDataParameters) obj;
        return this.extras.equals(saveDataParameters.extras) && this.fileType == saveDataParameters.fileType;
    }

    @Override
    public final int hashCode() {
        return this.fileType.hashCode() + (this.extras.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SaveDataParameters(extras=" + this.extras + ", type=" + this.fileType + ")";
    }
}
