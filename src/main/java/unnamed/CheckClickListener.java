package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Row click of the file holders (kind 0 grid, 1 tablet, 2 compact tablet). Outside selection mode
 * (isChecked null) it opens the item; in selection mode it toggles the row's checkbox, reports
 * (path, new state) with the position and restyles the row's background.
 */
public final class CheckClickListener implements View.OnClickListener {
    private final Boolean isChecked;
    private final Object holder;
    private final Function2 onCheckChanged;
    private final String path;
    private final int position;
    private final Function2 onClick;
    private final int kind;

    public CheckClickListener(Boolean isChecked, Object holder, Function2 onCheckChanged, String path, int position,
            Function2 onClick, int kind) {
        this.isChecked = isChecked;
        this.holder = holder;
        this.onCheckChanged = onCheckChanged;
        this.path = path;
        this.position = position;
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (isChecked == null) {
            if (onClick != null) {
                onClick.invoke(path, position);
            }
            return;
        }
        CheckBox checkBox;
        switch (kind) {
            case 0:
                checkBox = ((GridViewHolder) holder).binding.checkBox;
                break;
            case 1:
                checkBox = ((TabletViewHolder) holder).binding.checkBox;
                break;
            default:
                checkBox = ((TabletViewHolderCompact) holder).binding.checkBox;
                break;
        }
        boolean newState = !checkBox.isChecked();
        checkBox.setChecked(newState);
        if (onCheckChanged != null) {
            onCheckChanged.invoke(new Pair(path, newState), position);
        }
        switch (kind) {
            case 0:
                ((GridViewHolder) holder).setSelectedBackground(newState);
                break;
            case 1:
                ((TabletViewHolder) holder).updateSelectionBackground(newState);
                break;
            default:
                ((TabletViewHolderCompact) holder).updateSelectionBackground(newState);
                break;
        }
    }
}
