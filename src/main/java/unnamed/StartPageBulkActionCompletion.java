package unnamed;

public final class StartPageBulkActionCompletion
{
    public final StartPageBulkActionRequest action;
    public final String targetFolder;
    public final StartPageBulkActionResult result;
    
    public StartPageBulkActionCompletion(final StartPageBulkActionRequest action, final String targetFolder, final StartPageBulkActionResult result) {
        this.action = action;
        this.targetFolder = targetFolder;
        this.result = result;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof StartPageBulkActionCompletion) {
                final StartPageBulkActionCompletion startPageBulkActionCompletion = (StartPageBulkActionCompletion)o;
                if (this.action.equals(startPageBulkActionCompletion.action) && kotlin.jvm.internal.Intrinsics.areEqual(this.targetFolder, startPageBulkActionCompletion.targetFolder) && kotlin.jvm.internal.Intrinsics.areEqual(this.result, startPageBulkActionCompletion.result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.action.hashCode();
        final String targetFolder = this.targetFolder;
        int hashCode2;
        if (targetFolder == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = targetFolder.hashCode();
        }
        return (hashCode * 31 + hashCode2) * 31 + this.result.hashCode();
    }
    
    @Override
    public final String toString() {
        return "StartPageBulkActionCompletion(action=" + this.action + ", targetFolder=" + this.targetFolder + ", result=" + this.result + ')';
    }
}
