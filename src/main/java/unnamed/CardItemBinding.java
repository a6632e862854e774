package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.filefragments.identity.cardstack.view.ReflectionViewContainer;

public final class CardItemBinding extends ViewDataBinding2 {

    public static final SparseIntArray ID_MAP;

    public final TextView cardHolderView;
    public final ConstraintLayout contentLayout;
    public final TextView cvvView;
    public final TextView expDateView;

    public final TextView fullCardNumberView;
    public final ImageView iconImageView;
    public final ImageView iconShowCvvView;
    public final ImageView iconShowNumberView;
    public final CardView cardView;
    public final ImageView logoImageView;
    public final TextView shortCardNumberView;
    public final TextView titleView;

    public long dirtyFlags;

    static {
        SparseIntArray map = new SparseIntArray();
        ID_MAP = map;
        map.put(ViewIds2.item_card_view, 1);
        map.put(ViewIds2.contentLayout, 2);
        map.put(ViewIds2.logoImageView, 3);
        map.put(ViewIds2.iconImageView, 4);
        map.put(ViewIds2.titleTextViewTransition, 5);
        map.put(ViewIds2.shortCardNumber, 6);
        map.put(ViewIds2.cardHolder, 7);
        map.put(ViewIds2.fullCardNumber, 8);
        map.put(ViewIds2.iconShowNumber, 9);
        map.put(ViewIds2.expDate, 10);
        map.put(ViewIds2.cvv, 11);
        map.put(ViewIds2.iconShowCvv, 12);
        map.put(ViewIds2.tvCardNumber, 13);
    }

    public CardItemBinding(View view) {
        super(0, view, null);
        Object[] objs = ViewDataBinding2.mapBindings(view, 14, null, ID_MAP);

        TextView cardHolderTV = (TextView) objs[7];
        ConstraintLayout contentLayout = (ConstraintLayout) objs[2];

        TextView cvvTV = (TextView) objs[11];
        TextView expDateTV = (TextView) objs[10];

        TextView fullCardNumberTV = (TextView) objs[8];
        ImageView iconImageView = (ImageView) objs[4];

        ImageView iconShowCvvIV = (ImageView) objs[12];
        ImageView iconShowNumberIV = (ImageView) objs[9];
        CardView cardView = (CardView) objs[1];

        ImageView logoIV = (ImageView) objs[3];
        TextView shortCardNumberTV = (TextView) objs[6];

        TextView titleTextView = (TextView) objs[5];
        TextView tvCardNumber = (TextView) objs[13];

        this.cardHolderView = cardHolderTV;

        this.contentLayout = contentLayout;

        this.cvvView = cvvTV;
        this.expDateView = expDateTV;

        this.fullCardNumberView = fullCardNumberTV;
        this.iconImageView = iconImageView;

        this.iconShowCvvView = iconShowCvvIV;
        this.iconShowNumberView = iconShowNumberIV;
        this.cardView = cardView;

        this.logoImageView = logoIV;
        this.shortCardNumberView = shortCardNumberTV;

        this.titleView = titleTextView;

        this.dirtyFlags = -1L;

        ReflectionViewContainer v = (ReflectionViewContainer) objs[0];
        v.setTag(null);

        this.bindRoot(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int dirtyFlag, Object bindingObj) {
        return false;
    }
}
