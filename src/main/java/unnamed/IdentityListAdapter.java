/*
 * RecyclerView adapter for choosing an identity. items holds kotlin Pairs, and the pair's b
 * element, read as a Number, gives each row's view type. onCreateViewHolder inflates a text row
 * for type 0, a button row for type 1 and an identity row for any other type. onBindViewHolder
 * fills each holder by its class: an identity row gets a name, an icon, a parent entry with its
 * own icon when there is one, and a background that marks the row whose s equals selectedPath.
 * Identity rows get an ItemActionCallback built with 0 and button rows one built with 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Pair;

public final class IdentityListAdapter extends BaseListAdapter {
   public final Context context;
   public final String selectedPath;
   public final ArrayList items;
   public final BreachMonitoringViewModel sourceData;
   public final BreachMonitoringViewModel sourceLiveData;
   public final BreachMonitoringViewModel actionData;
   public final BreachMonitoringViewModel actionLiveData;
   public final RestrictionManager restrictionManager;

   public IdentityListAdapter(Context context, String selectedPath) {
      this.context = context;
      this.selectedPath = selectedPath;
      this.items = new ArrayList<>();
      // Each pair of fields shares one BreachMonitoringViewModel instance, so both names reach the
      // same object.
      BreachMonitoringViewModel data = new BreachMonitoringViewModel();
      this.sourceData = data;
      this.sourceLiveData = data;
      data = new BreachMonitoringViewModel();
      this.actionData = data;
      this.actionLiveData = data;
      this.restrictionManager = (RestrictionManager) AppComponents.from(context).restrictionProvider.get();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Throws ClassCastException if an item is not a Pair or its b element is not a Number.
      return ((Number) ((Pair) this.items.get(position)).b).intValue();
   }

   @Override
   public final void onBindViewHolder(ListViewHolder holder, int position) {
      Pair item = (Pair) this.items.get(position);
      DrawableLoader background = null;
      if (holder instanceof IdentityViewHolder) {
         IdentityViewHolder identityHolder = (IdentityViewHolder) holder;
         String path = (String) item.s;
         ItemActionCallback callback = new ItemActionCallback(this, 0);
         // Intrinsics.areEqual handles null, so a null selectedPath selects only items whose s is
         // null.
         boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(item.s, this.selectedPath);
         identityHolder.bind(path, callback, position);
         IdentityItemBinding binding = identityHolder.binding;
         View itemRoot = binding.itemRoot;
         View separatorView = binding.separatorView;
         TextView parentView = binding.parentView;
         itemRoot.setOnClickListener(new ItemClickHandler(callback, path, position, 16));
         binding.nameView.setText(FileItemInfoHelper.getFileName(path));
         FileImageService imageService = identityHolder.imageService;
         FileImageRequest request = imageService.createRequestByPath(path);
         // The chained assignment sets this request to ICON and keeps the type, so the parent
         // request below reuses it.
         FileImageRequest$Type type = request.type = FileImageRequest$Type.ICON;
         request.setBigIconSize();
         request.loadInto(binding.iconView, new CallbackAdapter(24, identityHolder));
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         new WeakReference<>(unit);
         // The parent entry is shown only when the path has one.
         String address = FileItemInfoHelper.getFirstSegment(path);
         // An empty first segment hides the parent label and separator (visibility 8 is GONE) and
         // clears both type icons; otherwise they are shown with visibility 0, VISIBLE.
         if (address.length() > 0) {
            parentView.setVisibility(0);
            separatorView.setVisibility(0);
            parentView.setText(address);
            FileImageService parentImageService = identityHolder.imageService;
            FileImageRequest parentRequest = parentImageService.createRequestByPath(address);
            parentRequest.type = type;
            parentRequest.setBigIconSize();
            parentRequest.loadInto(binding.parentIconView, new BindingCallbackAdapter(4, binding, identityHolder));
            new WeakReference<>(unit);
            // The type icons are set from the parent in this branch; the else branch clears
            // them.
            int iconRes = SharedIconHelper.resolveSharedIcon(null, address);
            binding.typeIconView.setImageResource(iconRes);
            binding.typeIconLargeView.setImageResource(iconRes);
         } else {
            parentView.setVisibility(8);
            separatorView.setVisibility(8);
            binding.typeIconView.setImageDrawable(null);
            binding.typeIconLargeView.setImageDrawable(null);
         }

         View itemView = identityHolder.itemView;
         // The selected background comes from the theme attribute bgSelectedIdentity; if the
         // holder's theme lacks it, resolveAttribute returns false and -1 goes to the loader.
         if (isSelected) {
            Context viewContext = itemView.getContext();
            Context holderContext = identityHolder.context;
            int bgSelectedIdentity = ResourceIds.bgSelectedIdentity;
            TypedValue typedValue = Logger2.newTypedValue(holderContext);
            // With resolveRefs true, resolveAttribute follows references down to the final
            // resource id in typedValue.resourceId.
            int backgroundRes = holderContext.getTheme().resolveAttribute(bgSelectedIdentity, typedValue, true) ? typedValue.resourceId : -1;
            // background starts null on each call, so a missing drawable makes setBackground clear
            // any background left from a recycled row.
            try {
               background = DrawableLoader.load(viewContext.getResources(), backgroundRes, viewContext.getTheme());
            } catch (Resources.NotFoundException e) {
               // no background when the drawable is missing
            }
            itemView.setBackground(background);
         } else {
            // Unselected rows use the fixed bg_identity drawable; the selected branch resolves its
            // attribute against the holder's context but loads the drawable with the view's.
            Context viewContext = itemView.getContext();
            int bgIdentity = DrawableResources.bg_identity;
            try {
               background = DrawableLoader.load(viewContext.getResources(), bgIdentity, viewContext.getTheme());
            } catch (Resources.NotFoundException e) {
               // no background when the drawable is missing
            }
            itemView.setBackground(background);
         }
      } else {
         // Text rows get no callback and button rows get one built with 1; any other holder class
         // is left unbound.
         if (holder instanceof IdentityTextViewHolder) {
            ((IdentityTextViewHolder) holder).bindText((String) item.s, null, position);
            return;
         }
         if (holder instanceof IdentityButtonViewHolder) {
            ((IdentityButtonViewHolder) holder).bindButton((String) item.s, new ItemActionCallback(this, 1), position);
         }
      }
   }

   @Override
   public final ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = this.context;
      // Type 0 gives a text row and type 1 a button row; because these two are checked first, any
      // other type gives an identity row.
      if (viewType != 0) {
         if (viewType != 1) {
            ViewDataBinding2 binding = BindingInflater.inflate(LayoutInflater.from(context), LayoutIds.v_select_identity_item, parent, false);
            IdentityItemBinding itemBinding = (IdentityItemBinding) binding;
            return new IdentityViewHolder(context, itemBinding);
         }
         ViewDataBinding2 binding = BindingInflater.inflate(LayoutInflater.from(context), LayoutIds.v_select_identity_button_item, parent, false);
         IdentityButtonBinding buttonBinding = (IdentityButtonBinding) binding;
         return new IdentityButtonViewHolder(this, context, buttonBinding);
      }
      ViewDataBinding2 binding = BindingInflater.inflate(LayoutInflater.from(context), LayoutIds.v_select_identity_text_item, parent, false);
      TitleBinding titleBinding = (TitleBinding) binding;
      return new IdentityTextViewHolder(context, titleBinding);
   }
}
