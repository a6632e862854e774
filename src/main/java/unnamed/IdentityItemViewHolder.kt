package unnamed

import com.evvitia.roboform.util.setVisible

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.util.DisplayUtilsTheme
import kotlin.jvm.internal.Ref

/**
 * One holder for six row kinds. viewType records which constructor ran and decides how binding and
 * item are cast in bind.
 */
class IdentityItemViewHolder : BaseViewHolder {
    val viewType: Int
    /**
     * When viewType is 2 this holds the adapter, not a binding, and bind only delegates to super.
     */
    val binding: Any?

    constructor(context: Context, binding: ItemNameBinding) : super(context, binding.root) {
        viewType = 0
        this.binding = binding
    }

    constructor(binding: CreateIdentityInstanceBinding) : super(binding.root) {
        viewType = 1
        this.binding = binding
    }

    constructor(adapter: MultiTypeAdapter, view: View) : super(view) {
        viewType = 2
        this.binding = adapter
    }

    constructor(binding: IdentityFieldItemBinding) : super(binding.root) {
        viewType = 3
        this.binding = binding
    }

    constructor(binding: SwitchItemBinding) : super(binding.root) {
        viewType = 4
        this.binding = binding
    }

    constructor(binding: HeaderItemBinding) : super(binding.root) {
        viewType = 5
        this.binding = binding
    }

    override fun bind(item: Any, listener: Function2<Any?, Any?, Unit>?, i: Int) {
        val itemBinding = binding
        when (viewType) {
            0 -> {
                val filePath = item as String
                super.bind(filePath, listener, i)
                (itemBinding as ItemNameBinding).nameView.text = FileItemInfoHelper.getFileName(filePath)
            }

            1 -> {
                val data = item as IdentityGroupEntry
                super.bind(data, listener, i)
                val group = data.group
                val iconRes = CardIconUtils.iconRes(group.groupType())
                val cardName = group.title
                val bt = itemBinding as CreateIdentityInstanceBinding
                bt.titleView.text = cardName
                val imageView = bt.iconView
                val context = imageView.context
                // A missing icon resource leaves the row without an image instead of failing the
                // bind.
                imageView.setImageDrawable(
                    try {
                        DrawableLoader.create(context.resources, iconRes, context.theme)
                    } catch (e: Resources.NotFoundException) {
                        null
                    },
                )
            }

            3 -> {
                val field = item as IdentityFieldItem
                super.bind(field, listener, i)
                val fieldBinding = itemBinding as IdentityFieldItemBinding
                val valueView = fieldBinding.valueView
                valueView.text = field.displayValue()
                fieldBinding.inputLayout.hint = field.label()
                val buttonEnd = fieldBinding.actionButton
                // Hidden on every bind because holders are recycled. Only the matching cases below
                // show it again.
                buttonEnd.visibility = View.GONE
                val rfItem = field.field

                // Fields with an empty value never get an action button.
                if (rfItem.value().isNotEmpty()) {
                    val identity = field.owner as? Identity
                    if (identity != null) {
                        val identityGroups = identity.groupList
                        // Finds the owning group by field name; the first group containing a field
                        // with that name wins.
                        val entry = identityGroups.items.firstOrNull { group ->
                            val rfIdentityFields = group.instance()?.fields
                            rfIdentityFields?.firstOrNull { it.name() == rfItem.name() } != null
                        }
                        if (entry != null) {
                            val parseAddressField1 = entry.groupType() == GroupType.LOCATION
                            val context: Context = this.context
                            if (parseAddressField1) {
                                val fields = entry.instance()?.fields
                                // Case-sensitive match. Only the first non-empty "Address Line"
                                // field of a location group gets the button, so an address shows
                                // one button.
                                val parseAddressField = fields?.firstOrNull { f ->
                                    f.name().contains("Address Line", false) && f.value().isNotEmpty()
                                }?.name()
                                if (parseAddressField == rfItem.name()) {
                                    buttonEnd.setVisible(true)
                                    buttonEnd.setImageDrawable(
                                        DrawableTools.tint(
                                            DrawableTools.getDrawable(
                                                context,
                                                DrawableResourceIds.address,
                                            ),
                                            context.getColor(
                                                ColorResources2.blue_500,
                                            ),
                                        ),
                                    )
                                    buttonEnd.contentDescription =
                                        context.getString(StringResourceIds2.accessibility_action_open_address)
                                    buttonEnd.setOnClickListener(
                                        GroupFieldClickListener(
                                            entry,
                                            field,
                                            this,
                                            3,
                                        ),
                                    )
                                }
                            } else if (entry.groupType() == GroupType.PERSON &&
                                (rfItem.name() == "Home Phone" || rfItem.name() == "Phone")
                            ) {
                                buttonEnd.setVisible(true)
                                // Keeps only digits and '+': "(020) 555-0100" becomes
                                // "0205550100".
                                var digits = Regex("[^0-9+]").replace(rfItem.value(), "")
                                val countryCode = entry.instance()?.fields?.firstOrNull { f ->
                                    f.name() == "Country Code"
                                }?.value()
                                val areaCode = entry.instance()?.fields?.firstOrNull { f ->
                                    f.name() == "National Prefix"
                                }?.value()
                                // The national prefix is stripped before the country code is
                                // added. With prefix "0" and code "44", "0205550100" becomes
                                // "205550100" and then "+44205550100". Empty codes change nothing.
                                if (areaCode != null && digits.startsWith(areaCode, false)) {
                                    digits = digits.substring(areaCode.length, digits.length)
                                }
                                // A number already starting with the code, with or without '+', is
                                // left as is.
                                val phoneNumber =
                                    if (countryCode != null &&
                                        !digits.startsWith(countryCode, false) &&
                                        !digits.startsWith("+$countryCode", false)
                                    ) {
                                        "+$countryCode$digits"
                                    } else {
                                        digits
                                    }
                                buttonEnd.setImageDrawable(
                                    DrawableTools.tint(
                                        DrawableTools.getDrawable(
                                            context,
                                            DrawableResourceIds.call,
                                        ),
                                        context.getColor(
                                            ColorResources2.blue_500,
                                        ),
                                    ),
                                )
                                buttonEnd.contentDescription =
                                    context.getString(StringResourceIds2.accessibility_action_call_phone)
                                buttonEnd.setOnClickListener(
                                    ViewHolderClickListener(
                                        16,
                                        this,
                                        phoneNumber,
                                    ),
                                )
                            } else {
                                if (entry.groupType() == GroupType.CREDIT_CARD &&
                                    (rfItem.name() == "Card PIN Number" || rfItem.name() == "Card Validation Code")
                                ) {
                                    buttonEnd.setVisible(true)
                                    // Ref holders so the toggle listener shares these drawables
                                    // with this bind.
                                    val openedEye = Ref.ObjectRef<Drawable?>()
                                    openedEye.element = DrawableTools.getDrawable(
                                        context,
                                        DrawableResourceIds.ic_eye_opened,
                                    )
                                    val closedEye = Ref.ObjectRef<Drawable?>()
                                    val icEyeClosed = DrawableTools.getDrawable(
                                        context,
                                        DrawableResourceIds.ic_eye_closed,
                                    )
                                    closedEye.element = icEyeClosed
                                    // Both eye icons are tinted with the theme's hint text color.
                                    closedEye.element = DrawableTools.tint(
                                        icEyeClosed,
                                        DisplayUtilsTheme.resolveColor(
                                            context,
                                            AttrResourceIds.textInputEditTextColorHint,
                                        ),
                                    )
                                    openedEye.element = DrawableTools.tint(
                                        openedEye.element,
                                        DisplayUtilsTheme.resolveColor(
                                            context,
                                            AttrResourceIds.textInputEditTextColorHint,
                                        ),
                                    )

                                    // One asterisk per character of the hidden value
                                    val mask = Array(field.displayValue().length) { "*" }.joinToString("")

                                    // The value starts masked, so a three-character code shows as
                                    // "***" until revealed.
                                    valueView.text = mask
                                    buttonEnd.setImageDrawable(openedEye.element)
                                    buttonEnd.contentDescription =
                                        context.getString(StringResourceIds2.accessibility_action_show_sensitive_value)

                                    buttonEnd.setOnClickListener(
                                        ToggleClickListener2(
                                            this@IdentityItemViewHolder,
                                            openedEye,
                                            closedEye,
                                            field,
                                            2,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
                // Selectable values rely on text selection. Other fields get a long-click listener
                // on the whole container instead.
                if (rfItem.isSelectable()) {
                    valueView.setTextIsSelectable(true)
                } else {
                    fieldBinding.container.setOnLongClickListener(
                        DispatchingLongClickListener(
                            2,
                            field,
                            this,
                        ),
                    )
                }
            }

            4 -> {
                val data = item as LoginFieldItem
                super.bind(data, listener, i)
                val objectBinding = (itemBinding as SwitchItemBinding).switchView
                // The switch is on whenever the value is non-empty.
                val booleanValue = data.value.isNotEmpty()
                objectBinding.isChecked = booleanValue
                val loginInteractable = SwitchInvokeFunction(19, objectBinding)
                data.listeners.add(loginInteractable)
                val isClickable =
                    data.action is FolderAction
                // Only items whose action is a FolderAction accept direct taps on the switch.
                objectBinding.isClickable = isClickable
                objectBinding.setOnCheckedChangeListener(CheckedChangeDispatcher(5, data))
                objectBinding.text = data.title
            }

            5 -> {
                val dateItem = item as DateHeaderItem
                // Headers bind with a null listener, unlike the other row kinds.
                super.bind(dateItem, null, i)
                (itemBinding as HeaderItemBinding).titleView.text = dateItem.label
            }

            else -> {
                super.bind(item, listener, i)
            }
        }
    }
}
