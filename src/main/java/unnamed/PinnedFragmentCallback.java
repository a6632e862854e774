package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.main.mvp.PinnedViewModel;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.permission.OverlayPermission;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Tab;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class PinnedFragmentCallback implements Callback4 {
    public final int variant;
    public final PinnedFragment fragment;

    public PinnedFragmentCallback(PinnedFragment pinnedFragment, int i) {
        this.variant = i;
        this.fragment = pinnedFragment;
    }

    @Override
    public final Object invoke(Object it) {
        PasscardData passcard;
        switch (this.variant) {
            case 0:
                String fileId = (String) it;
                PinnedViewModel viewModel = this.fragment.getViewModel();
                return viewModel.selectionMode ? Boolean.valueOf(viewModel.selectedItems.contains(fileId)) : null;
            case 1:
                String dialogTag = (String) it;
                String email = "";
                String login = null;
                PinnedFragment pinnedFragment = this.fragment;
                switch (dialogTag) {
                    case "confirmDialogTag":
                        pinnedFragment.getActionsViewModel().onDialogResult();
                        pinnedFragment.getViewModel().onConfirmed();
                        break;
                    case "CompromisedEmailDialog":
                        pinnedFragment.getActionsViewModel().onDialogResult();
                        if (pinnedFragment.isResumed()) {
                            PinnedViewModel viewModel2 = pinnedFragment.getViewModel();
                            FileItem fileItem = viewModel2.pendingFileItem;
                            PasscardDataCommon.Credentials credentials = fileItem != null ? fileItem.getCredentials() : null;
                            if (credentials == null || (login = credentials.getLogin()) == null || login.length() == 0) {
                                FileItem fileItem2 = viewModel2.pendingFileItem;
                                PasscardDataCommon passcardDataCommon = fileItem2 != null ? PasscardDataCommon.Factory.fromFileItem(fileItem2) : null;
                                PasscardData passcardData = passcardDataCommon instanceof PasscardData ? (PasscardData) passcardDataCommon : null;
                                if (passcardData != null) {
                                    passcard = passcardData;
                                } else {
                                    passcard = null;
                                }
                                if (passcard != null) {
                                    passcard.decode(passcard.getPath(), "");
                                }
                                if (passcard != null) {
                                    login = passcard.getCredentials().getLogin();
                                    if (login != null) {
                                        email = login;
                                    }
                                }
                            } else if (credentials != null) {
                                email = credentials.getLogin();
                            }
                            pinnedFragment.startToolFragment(ToolsActivity.ToolFragment.BREACH_MONITORING, pinnedFragment.getTabId(), androidx.core.os.BundleKt.bundleOf(new Pair<>("BUNDLE_EMAIL", email)));
                            break;
                        }
                        break;
                    case "CompromisedIdentityDialog":
                        pinnedFragment.getActionsViewModel().onDialogResult();
                        if (pinnedFragment.isResumed()) {
                            if (pinnedFragment.getAccountLicenseInfoHelper().isLicenseRestricted()) {
                                ProtectedFragmentsActivity host2 = (ProtectedFragmentsActivity) pinnedFragment.getActivity();
                                if (host2 != null) {
                                    host2.showLicenseDialog();
                                    break;
                                }
                            } else {
                                pinnedFragment.startToolFragment(ToolsActivity.ToolFragment.BREACH_MONITORING, pinnedFragment.getTabId(), null);
                                break;
                            }
                        }
                        break;
                    case "CompromisedPasswordDialog":
                        pinnedFragment.getActionsViewModel().onDialogResult();
                        if (pinnedFragment.isResumed()) {
                            FileItem fileItem3 = pinnedFragment.getViewModel().pendingFileItem;
                            if (fileItem3 != null) {
                                PinnedViewModel viewModel3 = pinnedFragment.getViewModel();
                                // The compromised login is opened for editing in the view model's tab.
                                viewModel3.getTabControl().getTab(viewModel3.profileId).postNavigationEvent(new EditLoginAction(fileItem3));
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                String fileId2 = (String) it;
                if (fileId2.equals("CompromisedPasswordDialog")) {
                    PinnedFragment pinnedFragment2 = this.fragment;
                    pinnedFragment2.getActionsViewModel().onDialogResult();
                    pinnedFragment2.startToolFragment(ToolsActivity.ToolFragment.SECURITY_CENTER, pinnedFragment2.tabId, null);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                ProtectedFragmentsActivity host = (ProtectedFragmentsActivity) this.fragment.getActivity();
                if (host != null) {
                    PinnedFragment pinnedFragment3 = this.fragment;
                    pinnedFragment3.notificationHelper.checkForUpdates(host);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                this.fragment.showProgress();
                return kotlin.Unit.INSTANCE;
            case 5:
                // The pinned paths read so far (pinnedItems() builds a new, unobserved live data on
                // each call, so its value would always be empty here).
                List<String> pinnedPaths = this.fragment.getViewModel().pinnedPaths();
                if (pinnedPaths != null) {
                    this.fragment.updateItems(pinnedPaths, true);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                ItemsData itemsData2 = (ItemsData) it;
                Status itemsStatus = itemsData2.getStatus();
                Status status = Status.LOADING;
                PinnedFragment pinnedFragment4 = this.fragment;
                if (itemsStatus == status) {
                    pinnedFragment4.showProgress();
                } else if (itemsData2.getItems().isEmpty()) {
                    FragmentPinnedBinding imageBinding = pinnedFragment4.binding;
                    if (imageBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = imageBinding.emptyImage;
                    imageView.getClass();
                    int emptyPinIcon = DrawableResources.ic_empty_pin;
                    Context context = imageView.getContext();
                    context.getClass();
                    androidx.vectordrawable.graphics.drawable.VectorDrawableCompat drawable = null;
                    try {
                        drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), emptyPinIcon, context.getTheme());
                    } catch (Resources.NotFoundException ignored) {
                    }
                    imageView.setImageDrawable(drawable);
                    FragmentPinnedBinding textBinding = pinnedFragment4.binding;
                    if (textBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = textBinding.emptyDescription;
                    TextView[] textViewArr = {textBinding.firstHint, textBinding.secondHint, textBinding.fourthHint, textBinding.thirdHint, textBinding.fifthHint, textBinding.sixthHint};
                    List hintViews = CollectionsKt.listOf(textViewArr);
                    ViewUtil.setVisible(textView, true);
                    for (Object view : hintViews) {
                        ((View) view).setVisibility(8);
                    }
                    String description = "";
                    Context fragmentContext = pinnedFragment4.getContext();
                    String string;
                    if (fragmentContext != null && (string = fragmentContext.getString(StringResourceIds2.cm_EmptyStartPage_PinnedDescription, "1")) != null) {
                        description = string;
                    }
                    textView.setText(description);
                    TextIconHelper.setTextWithIcon(textView, description, DrawableResources.ic_pinned_black, new PinnedFragmentAction(pinnedFragment4, 3));
                    textBinding.recyclerView.setVisibility(8);
                    textBinding.listHeader.setVisibility(8);
                    ConstraintLayout constraintLayout = textBinding.emptyLayout;
                    constraintLayout.getClass();
                    ViewUtil.setVisible(constraintLayout, true);
                } else {
                    pinnedFragment4.updateItems(itemsData2.getItems(), false);
                    FragmentPinnedBinding offsetBinding = this.fragment.binding;
                    if (offsetBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int scrollOffset = offsetBinding.recyclerView.computeVerticalScrollOffset();
                    FragmentPinnedBinding listBinding = this.fragment.binding;
                    if (listBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = listBinding.recyclerView;
                    recyclerView.getClass();
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstVisiblePosition = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        View firstView = linearManager.findViewByPosition(linearManager.findFirstCompletelyVisibleItemPosition());
                        if (firstView != null) {
                            firstVisiblePosition = layoutManager.getPosition(firstView);
                        }
                    } else if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                        View firstGridView = gridManager.findViewByPosition(gridManager.findFirstCompletelyVisibleItemPosition());
                        if (firstGridView != null) {
                            firstVisiblePosition = layoutManager.getPosition(firstGridView);
                        }
                    }
                    boolean atTop = firstVisiblePosition == 0;
                    if (atTop && scrollOffset != 0) {
                        this.fragment.getScrollViewModel().status = scrollOffset;
                    } else if (atTop) {
                        AppViewModel3 scrollViewModel = this.fragment.getScrollViewModel();
                        FragmentPinnedBinding childBinding = this.fragment.binding;
                        if (childBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewGroup viewGroup = childBinding.recyclerView;
                        viewGroup.getClass();
                        View childAt = viewGroup.getChildAt(0);
                        if (childAt == null) {
                            throw new IndexOutOfBoundsException("Index: 0, Size: " + viewGroup.getChildCount());
                        }
                        scrollViewModel.status = (int) (((float) childAt.getBottom()) / Resources.getSystem().getDisplayMetrics().density);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Intent overlaySettingsIntent = OverlayPermission.getOverlaySettingsIntent(this.fragment.getActivity());
                if (overlaySettingsIntent != null) {
                    PinnedFragment pinnedFragment5 = this.fragment;
                    androidx.fragment.app.FragmentActivity activity = pinnedFragment5.getActivity();
                    if (activity != null) {
                        activity.startActivityForResult(overlaySettingsIntent, 1100);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                String fileId3 = (String) it;
                this.fragment.getViewModel().onItemClicked(fileId3);
                return kotlin.Unit.INSTANCE;
            case 9:
                ProtectedFragmentsActivity protectedActivity = null;
                androidx.fragment.app.FragmentActivity host3 = this.fragment.getActivity();
                if (host3 instanceof ProtectedFragmentsActivity) {
                    protectedActivity = (ProtectedFragmentsActivity) host3;
                }
                if (protectedActivity != null) {
                    protectedActivity.showAccessibilityDisclosure();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                // Picks the first item that is not excluded, falling back to the first item
                Iterator itemIterator = AppCompanion.getItems().iterator();
                Object next;
                do {
                    if (!itemIterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = itemIterator.next();
                } while (NotificationPermissions.isPackageExcluded((String) next));
                String item = (String) next;
                if (item == null) {
                    item = (String) AppCompanion.getItems().get(0);
                }
                // The system settings of that notification channel are opened for the user to turn it on.
                androidx.fragment.app.FragmentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    String channelId = item;
                    dev.tornelor.common.permissionui.notification.PermissionRequestController.requestPermission(activity2,
                            dev.tornelor.common.permissionui.notification.PermissionRequestController.PermissionType.CHANNEL_PERMISSION,
                            channelId, () -> NotificationPermissions.isPackageExcluded(channelId), null, null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                UiEvent navigation = (UiEvent) it;
                PinnedViewModel viewModel4 = this.fragment.getViewModel();
                Tab tab = viewModel4.getTabControl().getTab(this.fragment.tabId);
                tab.postNavigationEvent(navigation);
                return kotlin.Unit.INSTANCE;
        }
    }
}
