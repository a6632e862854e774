/*
 * Immutable pair of a width and a horizontal translation, both in pixels, compared by value. Two
 * instances are equal when both fields match. The hash is 31 times the width's hash plus the
 * translation's hash, and toString prints both values.
 */
package unnamed;

public final class NotificationLayoutSize {
    public final int widthPx;
    public final int translationXPx;

    public NotificationLayoutSize(int widthPx, int translationXPx) {
        this.widthPx = widthPx;
        this.translationXPx = translationXPx;
    }

    @Override
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        if(!(obj instanceof NotificationLayoutSize)){
            return false;
        }
        NotificationLayoutSize featurenotificationlayout = (NotificationLayoutSize)obj;
        if(widthPx != featurenotificationlayout.widthPx){
            return false;
        }
        return translationXPx == featurenotificationlayout.translationXPx;
    }

    @Override
    public int hashCode(){
        int i = Integer.hashCode(widthPx);
        // Example: width 100 and translation 5 give 100 * 31 + 5 = 3105.
        return Integer.hashCode(translationXPx) + i * 31;
    }

    @Override
    public String toString(){
        return HashUtils2.concatInts(
                "FeatureNotificationLayout(widthPx=",
                widthPx,
                ", translationXPx=",
                translationXPx,
                ")");
    }
}
