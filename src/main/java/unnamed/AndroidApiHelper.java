package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.autofill.Dataset;
import android.service.autofill.Field;
import android.service.autofill.FillResponse;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public abstract class AndroidApiHelper {
   public static void addDatasetField(Dataset.Builder builder, AutofillId id, Field field) {
      builder.setField(id, field);
   }

   public static OnBackInvokedCallback asBackCallback(Object callback) {
      return (OnBackInvokedCallback) callback;
   }

   public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      return new BoringLayout(text, paint, width, alignment, 1.0F, 0.0F, metrics, includePad, ellipsize, ellipsizedWidth, true);
   }

   public static PackageManager.ApplicationInfoFlags getDefaultAppInfoFlags() {
      return PackageManager.ApplicationInfoFlags.of(0L);
   }

   public static Object getFileItemFromBundle(Bundle bundle) {
      return bundle.getParcelable("FILE_ITEM_BUNDLE", FileItem.class);
   }

   public static Object getForwardedBubbleTarget(Intent intent) {
      return intent.getParcelableExtra("com.evvitia.roboform.extra.APP_BUBBLE_FORWARDED_TARGET", Intent.class);
   }

   public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
      return BoringLayout.isBoring(text, paint, textDir, true, null);
   }

   public static Field.Builder newFieldBuilder() {
      return new Field.Builder();
   }

   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }

   public static void setDatasetField(Dataset.Builder builder, AutofillId id, Field field) {
      builder.setField(id, field);
   }

   public static void setFieldValue(Field.Builder builder, AutofillValue value) {
      builder.setValue(value);
   }

   public static void setFillDialogTriggerIds(FillResponse.Builder builder, AutofillId[] ids) {
      builder.setFillDialogTriggerIds(ids);
   }
}
