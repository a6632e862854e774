/*
 * Produces, on demand, either the tab id named by a host fragment's arguments or a view model for
 * that fragment, chosen by an integer fixed at construction. Variant 0 reads a tab id from the
 * fragment's bundle and resolves it through the fragment's tab registry. Any other variant checks
 * the fragment's runtime type against three subtypes and a fallback. Each branch chains the same
 * pieces: an owner producer, a non-synchronized lazy owner, store and extras producers, and a
 * factory built from the application and the fragment's "FILE_ITEM_PATH" argument. The view model
 * is then fetched or created under a key derived from the class's qualified name.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.Application;
import android.os.BaseBundle;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$1;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$11;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$12;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$13;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$14;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$16;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$17;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$18;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$19;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$2;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$3;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$4;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$6;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$7;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$8;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$9;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import com.evvitia.roboform.web.Tab;

import kotlin.LazyThreadSafetyMode;

public final class IdentityViewModelDelegate implements Function0 {
    /**
     * Selects the job of invoke: 0 takes the tab-id path, and every other value takes the
     * view-model path.
     */
    public final int variant;

    /**
     * Fragment whose argument bundle, activity, tab registry and type drive every branch of
     * invoke; it is fixed at construction.
     */
    public final IdentityTabletHostFragment hostFragment;

    public IdentityViewModelDelegate(
            IdentityTabletHostFragment identityTabletHostFragment,
            int variant) {
        this.variant = variant;
        this.hostFragment = identityTabletHostFragment;
    }

    @Override
    public final Object invoke() {
        // Stays null unless a branch assigns it, so invoke returns null when variant 0 finds no
        // tab or the fallback branch has no qualified name.
        Object result = null;
        int i = this.variant;
        IdentityTabletHostFragment identityTabletHostFragment = this.hostFragment;
        switch (i) {
            case 0:
                // Id of the tab referenced by the fragment arguments, or null if there is no such tab
                BaseBundle baseBundle = identityTabletHostFragment.m0;
                // With no bundle the lookup uses -1, while a bundle lacking the key yields
                // getLong's default of 0, so the two cases reach findTab with different ids.
                long tabId = baseBundle != null ? baseBundle.getLong("FileItemsFragment.Bundle.TAB_ID") : -1L;
                Tab tab = identityTabletHostFragment.getTabRegistry().findTab(tabId);
                if (tab != null) {
                    return Long.valueOf(tab.tabId);
                }
                // Leaving the switch here makes a missing tab return the still-null result.
                break;
            default:
                // The type checks run in order, so a fragment matching an earlier subtype never
                // reaches a later branch. Each subtype uses its own view-model class and factory
                // argument.
                if (identityTabletHostFragment instanceof IdentityHostFragmentTypeA) {
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$1 ownerProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$1(identityTabletHostFragment);
                    // The lazy owner is shared by the store and extras producers, so the owner
                    // producer runs at most once per invoke; NONE means the lazy does no locking.
                    LazyValue lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$2(ownerProducer));
                    ClassReference classReference = Reflection.classReference(IdentityPageViewModel.class);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$3 storeProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$3(lazyOwner);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$4 extrasProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$4(lazyOwner);
                    // The store is obtained before the activity check, so it is produced even when
                    // the branch then fails for want of an activity.
                    ViewModelStore store = (ViewModelStore) storeProducer.invoke();
                    IdentityHostFragmentTypeA identityHostFragmentTypeA = (IdentityHostFragmentTypeA) identityTabletHostFragment;
                    Activity activity = identityHostFragmentTypeA.getActivity();
                    // Both a null activity and a null application fall through to the
                    // illegal-state report below.
                    if (activity != null) {
                        Application application = activity.getApplication();
                        if (application != null) {
                            String path = BundleHelper.getString(identityHostFragmentTypeA.m0, "FILE_ITEM_PATH");
                            // The third argument differs per branch (1 here, 4 for TypeB, 3 for
                            // TypeC), and the fallback uses a different factory class.
                            ViewModelFactory2 factory = new ViewModelFactory2(application, path, 1);
                            CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                            SharedStateHolder sharedStateHolder = new SharedStateHolder(store, factory, creationExtras);
                            // For IdentityPageViewModel, declared in this package, the name is
                            // "unnamed.IdentityPageViewModel", giving the key
                            // "androidx.lifecycle.ViewModelProvider.DefaultKey:unnamed.IdentityPageViewModel".
                            String qualifiedName = classReference.getQualifiedName();
                            if (qualifiedName != null) {
                                // Because the key depends only on the class name, calls against
                                // the same store ask for the same entry rather than a fresh key
                                // each time.
                                return (IdentityViewModel) sharedStateHolder.getOrCreateViewModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                            }
                            // A null qualified name leaves no key to look the instance up by, so
                            // this path reports an illegal argument and returns null.
                            ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                            return null;
                        }
                    }
                    // Reached when the activity or its application is missing. If the helper
                    // returns instead of throwing, control reaches the break and invoke returns
                    // null.
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                } else if (identityTabletHostFragment instanceof IdentityHostFragmentTypeB) {
                    // Same chain as the TypeA branch, but for IdentityEditorViewModel with factory
                    // argument 4.
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$6 ownerProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$6(identityTabletHostFragment);
                    LazyValue lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$7(ownerProducer));
                    ClassReference classReference = Reflection.classReference(IdentityEditorViewModel.class);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$8 storeProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$8(lazyOwner);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$9 extrasProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$9(lazyOwner);
                    ViewModelStore store = (ViewModelStore) storeProducer.invoke();
                    IdentityHostFragmentTypeB identityHostFragmentTypeB = (IdentityHostFragmentTypeB) identityTabletHostFragment;
                    Activity activity = identityHostFragmentTypeB.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        if (application != null) {
                            String path = BundleHelper.getString(identityHostFragmentTypeB.m0, "FILE_ITEM_PATH");
                            ViewModelFactory2 factory = new ViewModelFactory2(application, path, 4);
                            CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                            SharedStateHolder sharedStateHolder = new SharedStateHolder(store, factory, creationExtras);
                            String qualifiedName = classReference.getQualifiedName();
                            if (qualifiedName != null) {
                                return (IdentityViewModel) sharedStateHolder.getOrCreateViewModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                            }
                            ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                            return null;
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                } else if (identityTabletHostFragment instanceof IdentityHostFragmentTypeC) {
                    // Same chain again, for IdentityViewModel2 with factory argument 3.
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$11 ownerProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$11(identityTabletHostFragment);
                    LazyValue lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$12(ownerProducer));
                    ClassReference classReference = Reflection.classReference(IdentityViewModel2.class);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$13 storeProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$13(lazyOwner);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$14 extrasProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$14(lazyOwner);
                    ViewModelStore store = (ViewModelStore) storeProducer.invoke();
                    IdentityHostFragmentTypeC identityHostFragmentTypeC = (IdentityHostFragmentTypeC) identityTabletHostFragment;
                    Activity activity = identityHostFragmentTypeC.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        if (application != null) {
                            String path = BundleHelper.getString(identityHostFragmentTypeC.m0, "FILE_ITEM_PATH");
                            ViewModelFactory2 factory = new ViewModelFactory2(application, path, 3);
                            CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                            SharedStateHolder sharedStateHolder = new SharedStateHolder(store, factory, creationExtras);
                            String qualifiedName = classReference.getQualifiedName();
                            if (qualifiedName != null) {
                                return (IdentityViewModel) sharedStateHolder.getOrCreateViewModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                            }
                            ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                            return null;
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                } else {
                    // The fallback covers any fragment of none of the three subtypes. It builds a
                    // FileItemViewModelFactory with false instead of a ViewModelFactory2.
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$16 ownerProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$16(identityTabletHostFragment);
                    LazyValue lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$17(ownerProducer));
                    ClassReference classReference = Reflection.classReference(IdentityViewModel.class);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$18 storeProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$18(lazyOwner);
                    IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$19 extrasProducer = new IdentityTabletHostFragment$viewModel_delegate$lambda$0$$inlined$viewModels$default$19(lazyOwner);
                    ViewModelStore store = (ViewModelStore) storeProducer.invoke();
                    // Unlike the subtype branches, this uses requireActivity, so a missing
                    // activity fails inside that call rather than through throwIllegalState.
                    Application application = identityTabletHostFragment.requireActivity().getApplication();
                    // Calling getClass dereferences the application, so a null application throws
                    // a NullPointerException here before the factory is built.
                    application.getClass();
                    String path = BundleHelper.getString(identityTabletHostFragment.m0, "FILE_ITEM_PATH");
                    FileItemViewModelFactory fileItemViewModelFactory = new FileItemViewModelFactory(application, path, false);
                    CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                    SharedStateHolder sharedStateHolder = new SharedStateHolder(store, fileItemViewModelFactory, creationExtras);
                    String qualifiedName = classReference.getQualifiedName();
                    if (qualifiedName != null) {
                        // Only this branch stores into result rather than returning directly, and
                        // the final return hands it back.
                        result = (IdentityViewModel) sharedStateHolder.getOrCreateViewModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                    } else {
                        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                    }
                }
                break;
        }
        return result;
    }
}
