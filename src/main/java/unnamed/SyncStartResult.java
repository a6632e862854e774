/*
 * Value that holds the success flag and error text of a sync start, with value-based equals and
 * hashCode.
 */
package unnamed;

public final class SyncStartResult{

    @Override
    public final String toString(){
        return "SyncStartResult(success="+this.success+", error="+this.error+")";
    }

    @Override
    public final int hashCode(){
        // error must be non-null here and in equals. Example: (true, "x") hashes to 1231*31 + 120
        // = 38281.
        return (Boolean.hashCode(this.success)*31)+this.error.hashCode();
    }

    @Override
    public final boolean equals(Object obj){
        if(this!=obj){
            if(obj instanceof SyncStartResult){
                SyncStartResult syncStartResult=(SyncStartResult)obj;
                if(this.success==syncStartResult.success&&this.error.equals(syncStartResult.error)){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final boolean success;
    public final String error;

    public SyncStartResult(boolean success, String error){
        this.success=success;
        this.error=error;
    }

}
