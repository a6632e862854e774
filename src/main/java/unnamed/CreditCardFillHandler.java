/*
 * Handles the callbacks of an identity edit fragment, where caseIndex picks one of eight
 * behaviours and each takes one argument and returns Unit. Case 0 takes a card scan Result:
 * failures show dialogs, and a success merges card type, number and expiry into the fragment's
 * editable Identity, then rebuilds the field list and refreshes the adapter. The other cases store
 * a flag in the view model, attach an observer, collapse the app bar in landscape, store text and
 * update the action button, write a value into the selected field, and save or finish on a
 * "FileNotSavedDialog" tag. The fragment's itemsHolder, adapter, binding and editableIdentity must
 * be set before a case that reads them runs, or an uninitialized-property exception is thrown.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.data.CreditCardType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItemsHolder;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.util.WindowSizeUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Result;

public final class CreditCardFillHandler implements Callback4 {
    /**
     * Fixed at construction. Values 0 to 6 select their own case, and any other value runs the
     * default branch.
     */
    public final int caseIndex;

    /**
     * Fragment whose fields, adapter, binding and view models every case reads or changes.
     */
    public final IdentityEditInstanceFragment fragment;

    public CreditCardFillHandler(IdentityEditInstanceFragment identityEditInstanceFragment, int i) {
        this.caseIndex = i;
        this.fragment = identityEditInstanceFragment;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Result result = (Result) obj;
                // isNfcScan becomes true only if some element of this list is a
                // ScanCardByNfcFragment, so an empty list leaves it false.
                List list = this.fragment.getParentFragmentManager().c.A();
                list.getClass();
                boolean isNfcScan = false;
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next() instanceof ScanCardByNfcFragment) {
                            isNfcScan = true;
                            break;
                        }
                    }
                }
                // result.b holds either the scanned CardData or a Result.Failure, and Result.a
                // gives the failure's throwable or null.
                result.getClass();
                Object value = result.b;
                Throwable error = Result.a(value);
                if (error != null) {
                    // Only the exact message text is compared. Any failure whose message matches
                    // none of the three strings shows no dialog and changes nothing.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(error.getMessage(), "too fast scanning")) {
                        this.fragment.showDialogById(2);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(error.getMessage(), "no data to send") || kotlin.jvm.internal.Intrinsics.areEqual(error.getMessage(), "RuntimeException")) {
                        this.fragment.showDialogById(3);
                        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                        if (activity != null) {
                            // host.D() is called only when both the activity and its manager are
                            // present.
                            androidx.fragment.app.FragmentManager host = activity.q();
                            if (host != null) {
                                host.D();
                            }
                        }
                        // After a failure, the screen controller is cleared only when an NFC scan
                        // fragment was found.
                        if (isNfcScan) {
                            ActivityDelegate delegate = this.fragment.getActivity();
                            if (delegate != null) {
                                ScreenController controller = delegate.b();
                                if (controller != null) {
                                    controller.clear();
                                }
                            }
                        }
                    }
                }
                // A Failure skips all filling. Any other value is cast to CardData, which can
                // still be null, which is why every field read below is guarded.
                if (!(value instanceof Result.Failure)) {
                    CardData cardData = (CardData) value;
                    IdentityFieldItemsHolder identityFieldItemsHolder = this.fragment.itemsHolder;
                    if (identityFieldItemsHolder == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                        throw null;
                    } else if (identityFieldItemsHolder.items.size() > 4) {
                        if (isNfcScan) {
                            ActivityDelegate delegate = this.fragment.getActivity();
                            if (delegate != null) {
                                ScreenController controller = delegate.b();
                                if (controller != null) {
                                    controller.clear();
                                }
                            }
                        }
                        // The data set collects values for the credit card group only, and each
                        // field is added only when its scanned value is non-empty.
                        IdentityDataSet identityDataSet = new IdentityDataSet(new GroupType[]{GroupType.CREDIT_CARD});
                        if (!(cardData != null ? cardData.cardType : "").equals("")) {
                            // Without NFC the scanned value only fills a field the user left empty
                            boolean typeFieldEmpty = true;
                            if (!isNfcScan) {
                                IdentityFieldItemsHolder identityFieldItemsHolder2 = this.fragment.itemsHolder;
                                if (identityFieldItemsHolder2 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                    throw null;
                                }
                                // Item 0 is the field compared here for the card type.
                                typeFieldEmpty = kotlin.jvm.internal.Intrinsics.areEqual(((IdentityFieldItem) identityFieldItemsHolder2.items.get(0)).identityField.k(), "");
                            }
                            if (typeFieldEmpty) {
                                String cardType;
                                // A case-insensitive "mastercard" anywhere in the scanned type
                                // maps straight to "Master Card" without consulting the entries.
                                if (cardData != null && StringsKt.contains(cardData.cardType.toLowerCase(Locale.ROOT), "mastercard", false)) {
                                    cardType = "Master Card";
                                } else {
                                    cardType = "";
                                    Iterator typeIterator = CreditCardType.getEntries().iterator();
                                    // The loop never breaks, so if the values of two entries both
                                    // occur in the scanned text, the entry later in getEntries()
                                    // order wins. No match leaves cardType empty.
                                    while (typeIterator.hasNext()) {
                                        CreditCardType creditCardType = (CreditCardType) typeIterator.next();
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(creditCardType.getValue(), "")) {
                                            Object matches;
                                            if (cardData != null) {
                                                String lowerCase = cardData.cardType.toLowerCase(Locale.ROOT);
                                                String lowerCase2 = creditCardType.getValue().toLowerCase(Locale.ROOT);
                                                matches = StringsKt.contains(lowerCase, lowerCase2, false);
                                            } else {
                                                // With null cardData, matches is a String, and
                                                // "".equals(Boolean.TRUE) is false, so no entry is
                                                // chosen.
                                                matches = "";
                                            }
                                            if (matches.equals(Boolean.TRUE)) {
                                                cardType = creditCardType.getValue();
                                            }
                                        }
                                    }
                                }
                                // The type is added even when no entry matched, so an empty "Card
                                // Type" value can be written.
                                identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Type", cardType);
                            }
                        }
                        if (!(cardData != null ? cardData.cardNumber : "").equals("")) {
                            // An NFC scan always supplies the number. A manual scan supplies it
                            // only when item 1 is still empty.
                            if (isNfcScan) {
                                identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Number", cardData != null ? cardData.cardNumber : "");
                            } else {
                                IdentityFieldItemsHolder identityFieldItemsHolder3 = this.fragment.itemsHolder;
                                if (identityFieldItemsHolder3 != null) {
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((IdentityFieldItem) identityFieldItemsHolder3.items.get(1)).identityField.k(), "")) {
                                        identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Number", cardData != null ? cardData.cardNumber : "");
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                    throw null;
                                }
                            }
                        }
                        // Expiry is added only as a pair: both month and year must be non-empty,
                        // and both values are added together.
                        if (!(cardData != null ? cardData.expiresYear : "").equals("")) {
                            if (isNfcScan) {
                                if (!(cardData != null ? cardData.expiresMonth : "").equals("")) {
                                    RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                                    LogWriter.write("IdentityEditInstanceFragment", "onCreateView: month = " + (cardData != null ? cardData.expiresMonth : null) + " year = " + (cardData != null ? cardData.expiresYear : null) + " ");
                                    identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Month", cardData != null ? cardData.expiresMonth : "");
                                    identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Year", cardData != null ? cardData.expiresYear : "");
                                }
                            } else {
                                IdentityFieldItemsHolder identityFieldItemsHolder4 = this.fragment.itemsHolder;
                                if (identityFieldItemsHolder4 != null) {
                                    // Without NFC, both item 4 and item 3 must be empty, with item
                                    // 4 checked first. Filling only one of them blocks the whole
                                    // pair.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((IdentityFieldItem) identityFieldItemsHolder4.items.get(4)).identityField.k(), "")) {
                                        if (!(cardData != null ? cardData.expiresMonth : "").equals("")) {
                                            IdentityFieldItemsHolder identityFieldItemsHolder5 = this.fragment.itemsHolder;
                                            if (identityFieldItemsHolder5 != null) {
                                                if (kotlin.jvm.internal.Intrinsics.areEqual(((IdentityFieldItem) identityFieldItemsHolder5.items.get(3)).identityField.k(), "")) {
                                                    RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                                                    LogWriter.write("IdentityEditInstanceFragment", "onCreateView: month = " + (cardData != null ? cardData.expiresMonth : null) + " year = " + (cardData != null ? cardData.expiresYear : null) + " ");
                                                    identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Month", cardData != null ? cardData.expiresMonth : "");
                                                    identityDataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Year", cardData != null ? cardData.expiresYear : "");
                                                }
                                            } else {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                                throw null;
                                            }
                                        }
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                    throw null;
                                }
                            }
                        }
                        Object handlerInstance = CompositeHandler2.instance;
                        Identity identity = this.fragment.editableIdentity;
                        if (identity != null) {
                            CompositeHandler2 compositeHandler2 = new CompositeHandler2(identity);
                            // Only when getViewModel().p() is true is the credit card group name
                            // paired with q().s through put3 before the data set is applied.
                            if (this.fragment.getViewModel().p()) {
                                String groupName = this.fragment.getViewModel().q().s;
                                compositeHandler2.put3(GroupType.CREDIT_CARD.getGroupName(), groupName);
                            }
                            // The collected values go into editableIdentity through the handler
                            // built on it, along with the view model's s() value.
                            identityDataSet.applyToIdentity(this.fragment.getViewModel().s(), compositeHandler2);
                            IdentityFieldItemsHolder identityFieldItemsHolder6 = this.fragment.itemsHolder;
                            if (identityFieldItemsHolder6 != null) {
                                // The holder is cleared before fillItems runs, so it ends up
                                // holding only what fillItems adds. The adapter is then refreshed
                                // with e().
                                identityFieldItemsHolder6.items.clear();
                                IdentityFieldItemsHolder identityFieldItemsHolder7 = this.fragment.itemsHolder;
                                if (identityFieldItemsHolder7 != null) {
                                    this.fragment.fillItems(identityFieldItemsHolder7);
                                    BaseListAdapter baseListAdapter = this.fragment.adapter;
                                    if (baseListAdapter != null) {
                                        baseListAdapter.e();
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemsHolder");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editableIdentity");
                            throw null;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Case 1 expects a Boolean and stores it in the view model's H0 flag.
                this.fragment.getViewModel().H0 = ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) obj;
                // getClass() acts as a null check, so a null argument throws NullPointerException
                // before the observer is attached.
                function0.getClass();
                ObservableLiveData observableLiveData = this.fragment.getViewModel().J0;
                // The observer is tied to the view lifecycle, so it stops with the view rather
                // than with the fragment.
                LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
                ResultObserver resultObserver = new ResultObserver(0, function0);
                observableLiveData.observe(owner, new unnamed.ObserverWrapper3(22, resultObserver));
                return kotlin.Unit.INSTANCE;
            case 3:
                // The app bar collapses only for true while the fragment is landscape. False, or
                // portrait, leaves it untouched.
                if (((Boolean) obj).booleanValue() && WindowSizeUtils.isFragmentLandscape(this.fragment)) {
                    CollapsingScreenBinding collapsingScreenBinding = this.fragment.binding;
                    if (collapsingScreenBinding != null) {
                        collapsingScreenBinding.appBarLayout.setExpanded(false);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                ((String) obj).getClass();
                // Case 4 stores the text in q().X and then re-enables the action button according
                // to hasChanges().
                this.fragment.getViewModel().q().X = ((String) obj);
                CollapsingScreenBinding collapsingScreenBinding2 = this.fragment.binding;
                if (collapsingScreenBinding2 != null) {
                    collapsingScreenBinding2.actionButton.setEnabled(this.fragment.hasChanges());
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                BaseRecyclerAdapter baseRecyclerAdapter = this.fragment.adapter;
                if (baseRecyclerAdapter != null) {
                    List list2 = baseRecyclerAdapter.items;
                    String selectedFieldName = this.fragment.getGroupViewModel().Z;
                    // The scan runs from 0 through lastIndex inclusive and never breaks, so the
                    // last item whose field name equals the group view model's Z is the one kept.
                    // A negative lastIndex skips the loop and leaves num null.
                    int lastIndex = CollectionUtils.g(list2);
                    Integer num = null;
                    if (lastIndex >= 0) {
                        int i2 = 0;
                        while (true) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((IdentityFieldItem) list2.get(i2)).identityField.i(), selectedFieldName)) {
                                num = Integer.valueOf(i2);
                            }
                            if (i2 == lastIndex) {
                                break;
                            }
                            i2++;
                        }
                    }
                    // An empty value, or no matching field, leaves the identity and the UI
                    // unchanged.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual((String) obj, "") && num != null) {
                        // The group comes from the view model's u0 name rather than being fixed to
                        // credit card as in case 0.
                        IdentityDataSet identityDataSet2 = new IdentityDataSet(new GroupType[]{GroupTypeLookup.fromGroupName(this.fragment.getViewModel().u0)});
                        GroupType fromGroupName = GroupTypeLookup.fromGroupName(this.fragment.getViewModel().u0);
                        BaseRecyclerAdapter baseRecyclerAdapter2 = this.fragment.adapter;
                        if (baseRecyclerAdapter2 != null) {
                            String fieldName = ((IdentityFieldItem) baseRecyclerAdapter2.items.get(num.intValue())).identityField.i();
                            ((String) obj).getClass();
                            identityDataSet2.addValue(fromGroupName, fieldName, (String) obj);
                            Object handlerInstance2 = CompositeHandler2.instance;
                            Identity identity2 = this.fragment.editableIdentity;
                            if (identity2 != null) {
                                CompositeHandler2 compositeHandler22 = new CompositeHandler2(identity2);
                                String groupName2 = this.fragment.getViewModel().q().s;
                                // Unlike case 0, put3 always runs here, pairing u0 with q().s.
                                compositeHandler22.put3(this.fragment.getViewModel().u0, groupName2);
                                identityDataSet2.applyToIdentity(this.fragment.getViewModel().s(), compositeHandler22);
                                BaseListAdapter baseListAdapter2 = this.fragment.adapter;
                                if (baseListAdapter2 != null) {
                                    // Only the adapter is refreshed here, and the item list is not
                                    // rebuilt. The action button then follows hasChanges().
                                    baseListAdapter2.e();
                                    CollapsingScreenBinding collapsingScreenBinding3 = this.fragment.binding;
                                    if (collapsingScreenBinding3 != null) {
                                        collapsingScreenBinding3.actionButton.setEnabled(this.fragment.hasChanges());
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editableIdentity");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 6:
                ((String) obj).getClass();
                // Only the "FileNotSavedDialog" tag acts: m() is called on the record view model's
                // value and the identity is saved. Any other tag is ignored.
                if (((String) obj).equals("FileNotSavedDialog")) {
                    ((CompromisedDialog) this.fragment.recordViewModel.getValue()).m();
                    this.fragment.saveIdentity();
                }
                return kotlin.Unit.INSTANCE;
            default:
                ((String) obj).getClass();
                // Same tag check as case 6, but it ends the screen with finishWithResult(false)
                // instead of saving.
                if (((String) obj).equals("FileNotSavedDialog")) {
                    ((CompromisedDialog) this.fragment.recordViewModel.getValue()).m();
                    this.fragment.finishWithResult(false);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
