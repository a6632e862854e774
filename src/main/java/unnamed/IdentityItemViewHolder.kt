/*
 * Binds list rows for file names, identity groups and identity fields. For field rows with a
 * value, the field's group type and name decide whether the end button opens a map search, opens
 * the dialer, or masks and reveals the value. Non-note fields copy their raw value to the
 * clipboard on a long click. Because holders are recycled, every field bind resets the button,
 * selection and long-click state before applying the new row.
 */
package unnamed

import com.evvitia.roboform.util.setVisible

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evvitia.lib_util.Compatibility
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import kotlin.jvm.internal.Ref

/**
 * One holder for three row kinds (a file name, an identity group to create, an identity field).
 * viewType records which constructor ran and decides how binding and item are cast in bind. The
 * adapter, switch and date-header rows are MultiTypeItemViewHolder.
 */
class IdentityItemViewHolder : BaseViewHolder {
    /**
     * Set to 0, 1 or 3 by the constructors. Any other value falls through to the base bind only.
     */
    val viewType: Int
    /**
     * Each constructor stores its own binding type here. bind casts by viewType, so the value and
     * the binding must stay paired.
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

    constructor(binding: IdentityFieldItemBinding) : super(binding.root) {
        viewType = 3
        this.binding = binding
    }

    override fun bind(item: Any, listener: Function2<Any?, Any?, Unit>?, i: Int) {
        val itemBinding = binding
        when (viewType) {
            0 -> {
                // For this row kind the item must be a String path, and only its file name is
                // shown.
                val filePath = item as String
                super.bind(filePath, listener, i)
                (itemBinding as ItemNameBinding).nameView.text = FileItemInfoHelper.getFileName(filePath)
            }

            1 -> {
                val group = item as IdentityGroup
                super.bind(group, listener, i)
                // The group type picks the logo resource. The drawable is loaded after the caption
                // is set.
                val iconRes = IdentityHelper.getLogoRes(group.groupType)
                val cardName = group.caption
                val bt = itemBinding as CreateIdentityInstanceBinding
                bt.titleView.text = cardName
                val imageView = bt.iconView
                val context = imageView.context
                imageView.setImageDrawable(
                    try {
                        DrawableLoader.loadDrawable(context, iconRes)
                    } catch (e: Resources.NotFoundException) {
                        // If the resource is missing, the icon is cleared instead of the bind
                        // failing.
                        null
                    },
                )
            }

            3 -> {
                val field = item as IdentityFieldItem
                super.bind(field, listener, i)
                val fieldBinding = itemBinding as IdentityFieldItemBinding
                val valueView = fieldBinding.valueView
                valueView.text = field.formattedValue
                fieldBinding.inputLayout.hint = field.displayName
                val buttonEnd = fieldBinding.actionButton
                // Hidden on every bind, because a recycled holder may still show the button from
                // an earlier row. Only the matching branches below show it again.
                buttonEnd.visibility = View.GONE
                val rfItem = field.identityField

                // Fields with an empty value never get an action button.
                if (rfItem.value.isNotEmpty()) {
                    run {
                        // The field's own group decides which action its button gets.
                        val entry: IdentityGroup? = rfItem.group
                        if (entry != null) {
                            // Location groups show the map button on one address field only.
                            val parseAddressField1 = entry.groupType == GroupType.LOCATION
                            val context: Context = this.context
                            if (parseAddressField1) {
                                val fields = entry.customInstance?.fields
                                val parseAddressField = fields?.firstOrNull { f ->
                                    f.name.contains("Address Line", false) && f.value.isNotEmpty()
                                }?.name
                                if (parseAddressField == rfItem.name) {
                                    buttonEnd.setVisible(true)
                                    buttonEnd.setImageDrawable(
                                        DrawableTools.tintDrawable(
                                            DrawableTools.loadDrawable(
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
                                    // The search query is built when the button is clicked, from
                                    // the group's fields as they are at that moment.
                                    buttonEnd.setOnClickListener { openAddress(entry, field) }
                                }
                            } else if (entry.groupType == GroupType.PERSON &&
                                (rfItem.name == "Home Phone" || rfItem.name == "Phone")
                            ) {
                                buttonEnd.setVisible(true)
                                // Keeps only digits and plus signs, so "(020) 7946-0958" becomes
                                // "02079460958".
                                var digits = Regex("[^0-9+]").replace(rfItem.value, "")
                                val countryCode = entry.customInstance?.fields?.firstOrNull { f ->
                                    f.name == "Country Code"
                                }?.value
                                val areaCode = entry.customInstance?.fields?.firstOrNull { f ->
                                    f.name == "National Prefix"
                                }?.value
                                // Strips the national prefix before adding the country code. With
                                // prefix "0" and code "44", "02079460958" becomes "2079460958" and
                                // then "+442079460958".
                                if (areaCode != null && digits.startsWith(areaCode, false)) {
                                    digits = digits.substring(areaCode.length, digits.length)
                                }
                                // A number that already starts with the code, with or without a
                                // plus, is left as is. So "447..." gets no plus added. Without a
                                // Country Code field, only the cleaned digits are used.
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
                                    DrawableTools.tintDrawable(
                                        DrawableTools.loadDrawable(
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
                                // The number is computed at bind time, so the click dials the
                                // value as it was when the row was bound.
                                buttonEnd.setOnClickListener { dialPhone(phoneNumber) }
                            } else {
                                if (entry.groupType == GroupType.CREDIT_CARD &&
                                    (rfItem.name == "Card PIN Number" || rfItem.name == "Card Validation Code")
                                ) {
                                    buttonEnd.setVisible(true)
                                    // The drawables are held in refs so that the click listener
                                    // compares against the exact instances set on the button.
                                    val openedEye = Ref.ObjectRef<Drawable?>()
                                    openedEye.element = DrawableTools.loadDrawable(
                                        context,
                                        DrawableResourceIds.ic_eye_opened,
                                    )
                                    val closedEye = Ref.ObjectRef<Drawable?>()
                                    val icEyeClosed = DrawableTools.loadDrawable(
                                        context,
                                        DrawableResourceIds.ic_eye_closed,
                                    )
                                    closedEye.element = icEyeClosed
                                    // The closed eye keeps only this tinted copy. Both eyes use
                                    // the theme's hint text color.
                                    closedEye.element = DrawableTools.tintDrawable(
                                        icEyeClosed,
                                        ToastHelper.getThemeColor(
                                            context,
                                            AttrResourceIds.textInputEditTextColorHint,
                                        ),
                                    )
                                    openedEye.element = DrawableTools.tintDrawable(
                                        openedEye.element,
                                        ToastHelper.getThemeColor(
                                            context,
                                            AttrResourceIds.textInputEditTextColorHint,
                                        ),
                                    )

                                    // One asterisk per character of the hidden value
                                    val mask = Array(field.formattedValue.length) { "*" }.joinToString("")

                                    // Replaces the formatted text set earlier, so a sensitive row
                                    // always starts masked after a bind.
                                    valueView.text = mask
                                    buttonEnd.setImageDrawable(openedEye.element)
                                    buttonEnd.contentDescription =
                                        context.getString(StringResourceIds2.accessibility_action_show_sensitive_value)

                                    buttonEnd.setOnClickListener {
                                        // The open eye shows while the value is masked, so a click
                                        // reveals the value and switches to the closed eye. Any
                                        // other icon masks the value again.
                                        if (buttonEnd.drawable == openedEye.element) {
                                            // Reveal path: show the closed eye and the real
                                            // formatted value.
                                            buttonEnd.setImageDrawable(closedEye.element)
                                            valueView.text = field.formattedValue
                                            buttonEnd.contentDescription =
                                                context.getString(
                                                    StringResourceIds2.accessibility_action_hide_sensitive_value)
                                        } else {
                                            // The mask is rebuilt from the current formattedValue,
                                            // so its length tracks the field.
                                            valueView.text = Array(field.formattedValue.length) { "*" }.joinToString("")
                                            buttonEnd.setImageDrawable(openedEye.element)
                                            buttonEnd.contentDescription =
                                                context.getString(
                                                    StringResourceIds2.accessibility_action_show_sensitive_value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Notes rely on text selection, as in the login fields list. Other fields get a
                // long-click listener on the whole container instead.
                if (rfItem.isNote) {
                    // Clears any long-click listener left from a previous bind of this holder.
                    fieldBinding.container.setOnLongClickListener(null)
                    valueView.setTextIsSelectable(true)
                } else {
                    valueView.setTextIsSelectable(false)
                    // Reads the value at click time. Blank values are not copied, and returning
                    // false leaves the long click unconsumed.
                    fieldBinding.container.setOnLongClickListener {
                        val value = field.identityField.value
                        if (value.isNotBlank()) {
                            // Copies the raw field value, not the formatted or masked text, so
                            // masked PIN and code fields are copied in full.
                            Compatibility.copyToClipboard(context, value)
                        }
                        false
                    }
                }
            }

            else -> {
                // Any other viewType gets only the base binding.
                super.bind(item, listener, i)
            }
        }
    }

    /**
     * Opens a map search for the address: the group's Country, State Or Province and City values
     * (each followed by a comma, in that order, empty ones skipped) and then the field's value.
     */
    private fun openAddress(group: IdentityGroup, item: IdentityFieldItem) {
        // A group without a custom instance contributes no parts, so the query is just the field's
        // value.
        val fields = group.customInstance?.fields ?: emptyList()
        val address = StringBuilder()
        // The outer loop fixes the order Country, State Or Province, City whatever the field order
        // is. For example, Country "UK" and City "London" with value "1 Main St" give "UK,London,1
        // Main St".
        for (name in listOf("Country", "State Or Province", "City")) {
            for (f in fields) {
                if (f.name == name && f.value.isNotEmpty()) {
                    address.append(f.value).append(",")
                }
            }
        }
        address.append(item.identityField.value)
        // The holder's context must be an Activity. Any other context makes this cast throw before
        // the try.
        val activity = context as Activity
        try {
            // The query is URI-encoded, so commas and spaces reach the map app intact.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address.toString()))))
        } catch (t: Throwable) {
            // No app handles the intent.
            ToastHelper.showShortRes(activity, StringResourceIds2.error_app_not_found)
        }
    }

    /** Opens the dialer with the number filled in; it places no call. */
    private fun dialPhone(phoneNumber: String) {
        val activity = context as Activity
        try {
            // fromParts builds the tel URI from the number, including its leading plus.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        } catch (t: Throwable) {
            ToastHelper.showShortRes(activity, StringResourceIds2.error_app_not_found)
        }
    }
}
