package unnamed

import android.view.View

/**
 * The adapter, switch and date-header rows that were kinds 2, 4 and 5 of IdentityItemViewHolder.
 * viewType records which constructor ran and decides how binding and item are cast in bind.
 */
class MultiTypeItemViewHolder : BaseViewHolder {
    val viewType: Int
    /**
     * When viewType is 2 this holds the adapter, not a binding, and bind only delegates to super.
     */
    val binding: Any?
    private var boundField: LoginFieldItem? = null
    private var boundSwitchListener: SwitchInvokeFunction? = null

    constructor(adapter: MultiTypeAdapter, view: View) : super(view) {
        viewType = 2
        this.binding = adapter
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
            4 -> {
                val data = item as LoginFieldItem
                super.bind(data, listener, i)
                val objectBinding = (itemBinding as SwitchItemBinding).switchView
                // The switch is on whenever the value is non-empty.
                val booleanValue = data.value.isNotEmpty()
                objectBinding.isChecked = booleanValue
                val loginInteractable = SwitchInvokeFunction(19, objectBinding)
                boundSwitchListener?.let { boundField?.listeners?.remove(it) }
                data.listeners.add(loginInteractable)
                boundField = data
                boundSwitchListener = loginInteractable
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
