/*
 * Supplies a list of SettingItem objects to a list adapter. Each item's type ordinal becomes its
 * view type, and onCreateViewHolder turns that number into one of nine data-binding layouts
 * wrapped in a holder. onBindViewHolder then hands the item, its position and the shared callback
 * to that holder's bindItem.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.settings.data.SettingItem;
import com.evvitia.roboform.settings.data.SettingsDataPlaceholder;

import java.util.ArrayList;

public final class SettingsAdapter extends BaseListAdapter {
    /**
     * Callback passed unchanged to every bindItem call; the constructor receives it as a
     * MultiCaseFunction2.
     */
    public final Function2 function;
    /**
     * Positions given to getItemViewType and onBindViewHolder index straight into this list.
     */
    public ArrayList items;

    public SettingsAdapter(MultiCaseFunction2 navigationCallback) {
        super();

        this.function = navigationCallback;
        // items is assigned before refresh() runs, so anything refresh() reads from it is an empty
        // list rather than null.
        this.items = new ArrayList();
        refresh();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, so the numbers 0 to 8 in onCreateViewHolder follow
        // the declaration order of SettingItem.Type. Reordering its constants changes which layout
        // each item gets.
        return ((SettingItem) this.items.get(position)).type.ordinal();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding2 binding;

        SettingsDataPlaceholder type = SettingItem.Type.companion;
        // Each nested check peels off one view type: 0 switcher item, 1 one text, 2 section
        // divider, 3 subcategory title, 4 one text with description, 5 description, 6 switcher
        // with description, 7 subtitle driver, 8 one text with description on the right. For
        // example, view type 5 passes five checks and reaches the v_settings_description layout.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType != 3) {
                        if (viewType != 4) {
                            if (viewType != 5) {
                                if (viewType != 6) {
                                    if (viewType != 7) {
                                        if (viewType != 8) {
                                            // Any value outside 0 to 8 ends here, and null is
                                            // returned only if the helper returns normally.
                                            MultiTypeHandler.throwIllegalState();
                                            return null;
                                        }

                                        // The final false inflates the layout with parent's layout
                                        // parameters but leaves attaching the view to the list
                                        // itself.
                                        binding = androidx.databinding.DataBindingUtil.inflate(
                                                inflater,
                                                LayoutIds.v_settings_one_text_with_description_on_right,
                                                parent,
                                                false
                                        );
                                        // getClass() dereferences the binding, so a null from
                                        // inflate fails here with NullPointerException; the same
                                        // step follows every inflate below.
                                        binding.getClass();
                                        // The cast must match the binding class generated for this
                                        // layout, otherwise it throws ClassCastException.
                                        VSettingsOneTextWithDescriptionOnRightBinding rightDescriptionBinding =
                                                (VSettingsOneTextWithDescriptionOnRightBinding) binding;
                                        return new SettingBindingHolder(rightDescriptionBinding);
                                    }

                                    binding = androidx.databinding.DataBindingUtil.inflate(
                                            inflater,
                                            LayoutIds.v_settings_subtitle_driver,
                                            parent,
                                            false
                                    );
                                    binding.getClass();
                                    ItemTextBinding2 subtitleBinding = (ItemTextBinding2) binding;
                                    return new SettingBindingHolder(subtitleBinding);
                                }

                                binding = androidx.databinding.DataBindingUtil.inflate(
                                        inflater,
                                        LayoutIds.v_settings_switcher_item_with_description,
                                        parent,
                                        false
                                );
                                binding.getClass();
                                VSettingsSwitcherItemWithDescriptionBinding switcherDescriptionBinding =
                                        (VSettingsSwitcherItemWithDescriptionBinding) binding;
                                return new SettingBindingHolder(switcherDescriptionBinding);
                            }

                            binding = androidx.databinding.DataBindingUtil.inflate(
                                    inflater,
                                    LayoutIds.v_settings_description,
                                    parent,
                                    false
                            );
                            binding.getClass();
                            VSettingsDescriptionBinding descriptionBinding = (VSettingsDescriptionBinding) binding;
                            return new SettingBindingHolder(descriptionBinding);
                        }

                        binding = androidx.databinding.DataBindingUtil.inflate(
                                inflater,
                                LayoutIds.v_settings_one_text_with_description,
                                parent,
                                false
                        );
                        binding.getClass();
                        ItemTitleBinding descriptionTextBinding = (ItemTitleBinding) binding;
                        return new SettingBindingHolder(descriptionTextBinding);
                    }

                    binding = androidx.databinding.DataBindingUtil.inflate(
                            inflater,
                            LayoutIds.v_subcategory_title,
                            parent,
                            false
                    );
                    binding.getClass();
                    TextItemBinding subcategoryBinding = (TextItemBinding) binding;
                    return new SettingBindingHolder(subcategoryBinding);
                }

                binding = androidx.databinding.DataBindingUtil.inflate(
                        inflater,
                        LayoutIds.v_section_divider,
                        parent,
                        false
                );
                binding.getClass();
                // The divider is the only type whose holder gets the bare root view instead of the
                // binding.
                View view = binding.root;
                return new SettingItemHolder(view);
            }

            binding = androidx.databinding.DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.v_settings_one_text,
                    parent,
                    false
            );
            binding.getClass();
            TextItemViewHolder oneTextBinding = (TextItemViewHolder) binding;
            return new SettingBindingHolder(oneTextBinding);
        }

        binding = androidx.databinding.DataBindingUtil.inflate(
                inflater,
                LayoutIds.v_settings_switcher_item,
                parent,
                false
        );
        binding.getClass();
        VSettingsSwitcherItemBinding switcherBinding = (VSettingsSwitcherItemBinding) binding;
        return new SettingBindingHolder(switcherBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // Every holder reaching here must be a SettingsItemBinding or the cast throws.
        SettingsItemBinding vh = (SettingsItemBinding) holder;
        SettingItem item = (SettingItem) this.items.get(position);
        Function2 clickFunction = this.function;
        vh.bindItem(item, position, clickFunction);
    }
}
