/*
 * Routes a view click to one of seven behaviours chosen by kind. Each behaviour reads the untyped
 * fields payload, callback and owner under its own casts, together with the stored position. Most
 * kinds find an item (a credit card, a person, or the main item of an identity group) and pass it
 * to a holder's callback.onItemSelected with the position, a card view and a title view. Kinds 2
 * and 6 call a Function2 with an item and the position, but only when a holder is in an allowed
 * state, and kind 5 calls a weakly held Function2. The stored objects must match the kind's casts,
 * or onClick throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.evvitia.lib_util.data.CreditCardInfo;
import com.evvitia.lib_util.data.PersonInfo;
import com.evvitia.roboform.filefragments.login.adapter.viewholder.LoginVerificationFieldViewHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 6 have their own branches, and any other value
     * takes the default person branch.
     */
    public final int kind;
    /**
     * The field names do not fix the types. Kind 0 keeps the view holder in payload and the credit
     * card in callback, while kind 2 keeps the listener in callback and the item in owner.
     */
    public final Object callback;
    public final Object payload;
    public final Object owner;
    /**
     * Adapter position captured when the listener was made and passed unchanged to each callback;
     * it is not read again at click time.
     */
    public final int position;

    /**
     * Takes position first and kind second, and stores obj as payload, obj2 as callback and obj3
     * as owner.
     */
    public ClickHandler3(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.payload = obj;
        this.callback = obj2;
        this.owner = obj3;
        this.position = i;
    }

    /**
     * Same assignments with a different argument order: position is third, kind is last, and the
     * owner must be a ViewDataBinding2.
     */
    public ClickHandler3(Object obj, Object obj2, int i, ViewDataBinding2 viewDataBinding2, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.callback = obj2;
        this.position = i;
        this.owner = viewDataBinding2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CreditCardViewHolder creditCardViewHolder = (CreditCardViewHolder) this.payload;
                CreditCardInfo creditCardInfo = (CreditCardInfo) this.callback;
                CardItemBinding cardItemBinding = (CardItemBinding) this.owner;
                int i = this.position;
                CardView cardView = cardItemBinding.cardView;
                // getClass() on the title view throws NullPointerException when the binding has no
                // title view, before the callback runs.
                cardItemBinding.titleView.getClass();
                creditCardViewHolder.callback.onItemSelected(creditCardInfo, i, cardView, cardItemBinding.titleView);
                return;
            case 1:
                IdentityListItem identityListItem = (IdentityListItem) this.payload;
                CreditCardViewHolder creditCardViewHolder2 = (CreditCardViewHolder) this.callback;
                CardItemBinding cardItemBinding2 = (CardItemBinding) this.owner;
                int i2 = this.position;
                // The payload must be an IdentityGroupInstancesItem; a group with no main item
                // leaves the click unhandled.
                InstanceItem mainItem = ((IdentityGroupInstancesItem) identityListItem).getMainItem();
                if (mainItem != null) {
                    CardView cardView2 = cardItemBinding2.cardView;
                    cardItemBinding2.titleView.getClass();
                    creditCardViewHolder2.callback.onItemSelected(mainItem, i2, cardView2, cardItemBinding2.titleView);
                    return;
                }
                return;
            case 2:
                AuthKeyViewHolder authKeyViewHolder = (AuthKeyViewHolder) this.payload;
                Function2 listener = (Function2) this.callback;
                EmailItem emailItem = (EmailItem) this.owner;
                int i3 = this.position;
                int i4 = authKeyViewHolder.mode;
                // Fires only when the holder's mode is 0, 1 or 2, qrEnabled is set and a listener
                // was given; with mode 3, for example, the click is ignored.
                if ((i4 == 0 || i4 == 1 || i4 == 2) && authKeyViewHolder.qrEnabled && listener != null) {
                    listener.invoke(emailItem, Integer.valueOf(i3));
                    return;
                }
                return;
            case 3:
                IdentityListItem identityListItem2 = (IdentityListItem) this.payload;
                IdentityCardViewHolder cardViewHolder = (IdentityCardViewHolder) this.callback;
                ItemCardBinding itemCardBinding = (ItemCardBinding) this.owner;
                int i5 = this.position;
                InstanceItem mainItem2 = ((IdentityGroupInstancesItem) identityListItem2).getMainItem();
                if (mainItem2 != null) {
                    CardView cardView3 = itemCardBinding.itemCardView;
                    itemCardBinding.titleTextView.getClass();
                    cardViewHolder.callback.onItemSelected(mainItem2, i5, cardView3, itemCardBinding.titleTextView);
                    return;
                }
                return;
            // Same steps as kind 3; both kinds use the item card binding's itemCardView and
            // titleTextView.
            case 4:
                IdentityListItem identityListItem3 = (IdentityListItem) this.payload;
                IdentityCardViewHolder cardViewHolder2 = (IdentityCardViewHolder) this.callback;
                ItemCardBinding itemCardBinding2 = (ItemCardBinding) this.owner;
                int i6 = this.position;
                InstanceItem mainItem3 = ((IdentityGroupInstancesItem) identityListItem3).getMainItem();
                if (mainItem3 != null) {
                    CardView cardView4 = itemCardBinding2.itemCardView;
                    itemCardBinding2.titleTextView.getClass();
                    cardViewHolder2.callback.onItemSelected(mainItem3, i6, cardView4, itemCardBinding2.titleTextView);
                    return;
                }
                return;
            case 5:
                Boolean bool = (Boolean) this.payload;
                Reference reference = (WeakReference) this.callback;
                String str = (String) this.owner;
                int i7 = this.position;
                // A non-null Boolean payload suppresses the click; only null lets it through.
                if (bool == null) {
                    // The listener is held weakly, so once it has been collected get() returns
                    // null and the click does nothing.
                    Function2 referencedListener = (Function2) reference.get();
                    if (referencedListener != null) {
                        referencedListener.invoke(str, Integer.valueOf(i7));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                LoginVerificationFieldViewHolder loginVerificationFieldViewHolder = (LoginVerificationFieldViewHolder) this.payload;
                Function2 fieldListener = (Function2) this.callback;
                LoginFieldItem loginFieldItem = (LoginFieldItem) this.owner;
                int i8 = this.position;
                int i9 = loginVerificationFieldViewHolder.countdownSeconds;
                // Same gate as kind 2, applied to countdownSeconds: only a value of 0, 1 or 2 with
                // qrEnabled set and a non-null listener invokes it.
                if ((i9 == 0 || i9 == 1 || i9 == 2) && loginVerificationFieldViewHolder.qrEnabled && fieldListener != null) {
                    fieldListener.invoke(loginFieldItem, Integer.valueOf(i8));
                    return;
                }
                return;
            default:
                IdentityItemViewHolder identityItemViewHolder = (IdentityItemViewHolder) this.payload;
                PersonInfo personInfo = (PersonInfo) this.callback;
                PersonBinding personBinding = (PersonBinding) this.owner;
                int i10 = this.position;
                // Unlike the other branches, the holder's callback is cast to AutofillCallback
                // here before onItemSelected receives the person, position, card view and title
                // view.
                AutofillCallback itemCallback = (AutofillCallback) identityItemViewHolder.callback;
                CardView cardView5 = personBinding.cardView;
                personBinding.titleView.getClass();
                itemCallback.onItemSelected(personInfo, i10, cardView5, personBinding.titleView);
                return;
        }
    }
}
