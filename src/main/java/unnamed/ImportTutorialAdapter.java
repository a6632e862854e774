/*
 * Supplies the rows of an import tutorial list, each with an icon and a text, and dims every row
 * except the selected one. The step count is fixed once per process from the Android version. The
 * four-step variant reuses some icons and swaps in alternative strings. Each bound row forwards
 * clicks to the listener with its position, and selectedPosition decides which row is drawn at
 * full opacity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.util.MediaNotificationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImportTutorialAdapter extends BaseListAdapter {

   // Number of tutorial steps: six on newer Android versions, four otherwise
   public static final int importStepVariant;
   public int selectedPosition;
   /** Told (step, step) when a step row is clicked; the dialog selects that step's tab. */
   public final Function2<Integer, Integer, Unit> listener;

   static {
      int stepCount;
      // API 30 and above gives 6 steps; API 29 and below gives 4.
      if (Build.VERSION.SDK_INT > 29) {
         stepCount = 6;
      } else {
         stepCount = 4;
      }

      importStepVariant = stepCount;
   }

   public ImportTutorialAdapter(Function2<Integer, Integer, Unit> listener) {
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      // The count decides which positions onBindViewHolder receives: 0 to 3 with four steps, or 0
      // to 5 with six.
      return importStepVariant;
   }

   @Override
   public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates the row without attaching it to parent, leaving attachment to the list.
      ImportTutorialItemBinding binding = (ImportTutorialItemBinding)BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_import_tutorial_recycler, parent, false);
      View rootView = binding.root;
      return new ImportTutorialViewHolder(rootView);
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder2 holder, int position) {
      View itemView = holder.itemView;
      // The lambda captures the position given to this bind and passes it as both arguments. A row
      // that moves without being rebound therefore reports its old position.
      itemView.setOnClickListener(v -> listener.invoke(position, position));
      int stepCount = importStepVariant;
      // This -1 stays as the icon id in positions 3 and 5 whenever the theme attribute for the
      // step-six icon cannot be resolved.
      int fallbackResId = -1;
      TypedValue value;
      switch(position) {
      case 0:
         // Position 0 always shows the step-one icon; only its text differs between the six-step
         // and four-step variants.
         MediaNotificationHelper.setDrawableFromResource(itemView.getContext(), (ImageView)itemView.findViewById(ViewIds2.icon), DrawableResources.ic_import_tutorial_step_1);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(stepCount == 6 ? StringResourceIds2.importPasswordsFromChrome_TutorialStep_1 : StringResourceIds2.import_tutorial_step_1));
         break;
      case 1:
         // Position 1 uses the same icon and text in both variants.
         MediaNotificationHelper.setDrawableFromResource(itemView.getContext(), (ImageView)itemView.findViewById(ViewIds2.icon), DrawableResources.ic_import_tutorial_step_2);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(StringResourceIds2.importPasswordsFromChrome_TutorialStep_2));
         break;
      case 2:
         ImageView stepThreeIcon = (ImageView)itemView.findViewById(ViewIds2.icon);
         Context stepThreeContext = itemView.getContext();
         int stepThreeResId;
         // With four steps, position 2 shows the step-one icon again and uses the
         // import_tutorial_step_3 text instead of the Chrome one.
         if (stepCount == 6) {
            stepThreeResId = DrawableResources.ic_import_tutorial_step_3;
         } else {
            stepThreeResId = DrawableResources.ic_import_tutorial_step_1;
         }

         MediaNotificationHelper.setDrawableFromResource(stepThreeContext, stepThreeIcon, stepThreeResId);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(stepCount == 6 ? StringResourceIds2.importPasswordsFromChrome_TutorialStep_3 : StringResourceIds2.import_tutorial_step_3));
         break;
      case 3:
         ImageView stepFourIcon = (ImageView)itemView.findViewById(ViewIds2.icon);
         Context stepFourContext = itemView.getContext();
         int stepFourResId;
         // With four steps, the last row takes its icon from the theme attribute
         // icImportTutorialStep6. Position 5 uses the same source in the six-step list, so both
         // variants end on that icon.
         if (stepCount == 6) {
            stepFourResId = DrawableResources.ic_import_tutorial_step_4;
         } else {
            Context stepFourIconContext = stepFourIcon.getContext();
            value = new TypedValue();
            // resolveAttribute with resolveRefs true follows references through to a final
            // resource id. If the theme lacks the attribute, the id stays -1.
            if (stepFourIconContext.getTheme().resolveAttribute(ResourceIds.icImportTutorialStep6, value, true)) {
               stepFourResId = value.resourceId;
            } else {
               stepFourResId = fallbackResId;
            }
         }

         MediaNotificationHelper.setDrawableFromResource(stepFourContext, stepFourIcon, stepFourResId);
         // Clearing the tint shows the drawable in its own colors. Positions 0 to 2 never change
         // the tint.
         stepFourIcon.setImageTintList(null);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(stepCount == 6 ? StringResourceIds2.importPasswordsFromChrome_TutorialStep_4 : StringResourceIds2.import_tutorial_step_4));
         break;
      case 4:
         ImageView stepFiveIcon = (ImageView)itemView.findViewById(ViewIds2.icon);
         // Positions 4 and 5 occur only in the six-step list, so they use the Chrome strings
         // without a variant check.
         MediaNotificationHelper.setDrawableFromResource(itemView.getContext(), stepFiveIcon, DrawableResources.ic_import_tutorial_step_5);
         stepFiveIcon.setImageTintList(null);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(StringResourceIds2.importPasswordsFromChrome_TutorialStep_5));
         break;
      case 5:
         ImageView stepSixIcon = (ImageView)itemView.findViewById(ViewIds2.icon);
         Context stepSixContext = itemView.getContext();
         Context stepSixIconContext = stepSixIcon.getContext();
         TypedValue stepSixValue = new TypedValue();
         // Same theme lookup as the four-step last row, except that fallbackResId itself receives
         // the resolved id; otherwise it stays -1.
         if (stepSixIconContext.getTheme().resolveAttribute(ResourceIds.icImportTutorialStep6, stepSixValue, true)) {
            fallbackResId = stepSixValue.resourceId;
         }

         MediaNotificationHelper.setDrawableFromResource(stepSixContext, stepSixIcon, fallbackResId);
         stepSixIcon.setImageTintList(null);
         ((TextView)itemView.findViewById(ViewIds2.text)).setText(itemView.getContext().getResources().getString(StringResourceIds2.importPasswordsFromChrome_TutorialStep_6));
         break;
      default:
         // If this call returns, the method returns without setting the row's alpha.
         ErrorUtils.unreachable();
         return;
      }

      // The selected row is drawn at 0.87 opacity and the others at 0.47. selectedPosition starts
      // at 0 and nothing in this class changes it, so a new selection only shows once the rows are
      // rebound.
      itemView.setAlpha(position == this.selectedPosition ? 0.87F : 0.47F);
   }
}
