package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvitia.roboform.settings.logs.LogFileInfo;

public final class LogFileItemView extends LinearLayout {
    public final CheckBox mCheckBoxLogFile;
    public final LogFileInfo mLogFileInfo;
    public final ImageButton mViewButton;

    public LogFileItemView(Context context, LogFileInfo logFileInfo) {
        super(context);
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(LayoutIds.log_file_view, this, true);
        View findViewById = findViewById(ViewIds2.ch_log_file);
        findViewById.getClass();
        this.mCheckBoxLogFile = (CheckBox) findViewById;
        View findViewById2 = findViewById(ViewIds2.btn_view_log);
        findViewById2.getClass();
        this.mViewButton = (ImageButton) findViewById2;
        this.mLogFileInfo = logFileInfo;
        CheckBox checkBox = this.mCheckBoxLogFile;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFileName");
            throw null;
        }
        checkBox.setChecked(logFileInfo != null ? logFileInfo.selected : false);
        ImageButton imageButton = this.mViewButton;
        if (imageButton == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBtnView");
            throw null;
        }
        imageButton.setOnClickListener(new ClickRouter(9, this));
        CheckBox checkBox2 = this.mCheckBoxLogFile;
        if (checkBox2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFileName");
            throw null;
        }
        checkBox2.setOnCheckedChangeListener(new CheckedChangeDispatcher(4, this));
        LogFileInfo logFileInfo2 = this.mLogFileInfo;
        if (logFileInfo2 == null) {
            return;
        }
        String str = logFileInfo2.name;
        if (str == null) {
            return;
        }
        setFileName(str);
    }

    @SuppressLint({""})
    public final void setFileName(String str) {
        str.getClass();
        CheckBox checkBox = this.mCheckBoxLogFile;
        if (checkBox != null) {
            checkBox.setText("  ".concat(str));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFileName");
            throw null;
        }
    }
}
