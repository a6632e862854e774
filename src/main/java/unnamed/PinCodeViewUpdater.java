package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeCellsAdapter;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog;
import com.evvitia.roboform.uielements.canvas.CircleAnimationView;

import java.util.ArrayList;
import java.util.List;

public final class PinCodeViewUpdater {
   public final int kind;
   public final Object target;

   public PinCodeViewUpdater(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void applyChanges(AnimationStep step) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            PinCodeCellsLayout layout = (PinCodeCellsLayout) target;
            List steps = new ArrayList();
            if (step != null) {
               PinCodeCellsAdapter adapter = layout.adapter;
               PinCodeState state;
               Integer cellCount;
               if (adapter != null && (state = adapter.pinState) != null) {
                  cellCount = state.digits.length;
               } else {
                  cellCount = null;
               }
               if (cellCount != null) {
                  steps = step.split(cellCount);
               }

               step.finish();
            }

            int size = layout.cells.size();
            for (int i = 0; i < size; ++i) {
               PinCodeCellsAdapter adapter = layout.adapter;
               if (adapter != null) {
                  View cell = (View) layout.cells.get(i);
                  AnimationStep cellStep = i < steps.size() ? (AnimationStep) steps.get(i) : null;
                  adapter.bindCell(i, cell, cellStep);
               }
            }
            return;
         }
         default: {
            AuthLog.logMethodEnter();
            SetPinCodeDialog dialog = (SetPinCodeDialog) target;
            int color = ToastHelper.getThemeColor(dialog.requireContext(), AttrIds2.colorPrimary);
            AnimationHelper headerView = dialog.animationHelper;
            if (headerView == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("animationHelper");
               throw null;
            }

            // The header takes the theme's primary colour the first time.
            if (headerView.getValue() == 0) {
               headerView.setValue(color);
            }

            int ordinal = dialog.getViewModel().sharedEvents.mode.ordinal();
            int delay = 700;
            if (ordinal != 2) {
               if (ordinal == 5) {
                  SecureWizardViewModel viewModel = dialog.getViewModel();
                  ObservableLiveData stateFlow = viewModel.stateFlow;
                  PinCodeInput input = viewModel.sharedEvents;
                  stateFlow.setValue(input.firstPin.getCode());
                  input.reset();
                  dialog.refreshStart();
                  return;
               }
               if (ordinal != 6) {
                  if (ordinal != 8) {
                     if (ordinal == 9) {
                        if (step != null) {
                           AnimationStep childStep = new AnimationStep(step);
                           step.children.add(childStep);
                           SetPinCodeCellularDefaultBinding binding = dialog.viewBinding;
                           if (binding == null) {
                              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                              throw null;
                           }
                           TextView text = binding.includedBinding.messageText;
                           SetPinCodeDialog.animateText(dialog, text, StringResourceIds2.d_set_pin_code_confirm_message,
                                   new AnimationStepTask(childStep));
                        }
                     } else {
                        delay = 500;
                     }
                  }
               } else {
                  delay = 500;
               }
            } else if (step != null) {
               AnimationStep childStep = new AnimationStep(step);
               step.children.add(childStep);
               SetPinCodeCellularDefaultBinding binding = dialog.viewBinding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                  throw null;
               }
               TextView text = binding.includedBinding.messageText;
               SetPinCodeDialog.animateText(dialog, text, StringResourceIds2.pin_confirm_error_do_not_match,
                       new AnimationStepTask(childStep));
            }

            AnimationHelper animatedHeader = dialog.animationHelper;
            if (animatedHeader == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("animationHelper");
               throw null;
            }

            HeaderColorAnimation animation = new HeaderColorAnimation(step, animatedHeader);
            int headerColor = animatedHeader.getValue();
            animation.start(delay, 0L, headerColor, headerColor);
            AuthLog.logMethodExit();
            return;
         }
      }
   }

   public final void updateState(AnimationStep step) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            PinCodeCellsLayout layout = (PinCodeCellsLayout) target;
            layout.cells = new ArrayList<>();
            List steps = new ArrayList<>();
            if (step != null) {
               PinCodeCellsAdapter adapter = layout.adapter;
               PinCodeState state;
               if (adapter != null && (state = adapter.pinState) != null) {
                  steps = step.split(state.digits.length);
               } else {
                  steps = null;
               }

               steps.getClass();
               step.finish();
            }

            PinCodeCellsAdapter adapter = layout.adapter;
            PinCodeState state;
            Integer cellCount;
            if (adapter != null && (state = adapter.pinState) != null) {
               cellCount = state.digits.length;
            } else {
               cellCount = null;
            }

            if (cellCount != null) {
               int count = cellCount;
               for (int i = 0; i < count; i++) {
                  PinCodeCellsAdapter cellAdapter = layout.adapter;
                  if (cellAdapter != null) {
                     AnimationStep cellStep;
                     if (i < steps.size()) {
                        cellStep = (AnimationStep) steps.get(i);
                     } else {
                        cellStep = null;
                     }
                     View view = LayoutInflater.from(layout.getContext())
                             .inflate(LayoutIds.v_pin_code_circle, null);
                     CircleAnimationView circle = (CircleAnimationView) view;
                     PinCodeState cellState = cellAdapter.pinState;
                     // -1 marks a cell that has no digit entered yet
                     if (cellState != null && cellState.digits[i] == -1) {
                        circle.setColor(PinCodeCellsAdapter.getModeColor(IPinCodeModel.Mode.OFF));
                     } else {
                        circle.setColor(PinCodeCellsAdapter.getModeColor(IPinCodeModel.Mode.ON));
                     }
                     if (cellStep != null) {
                        cellStep.finish();
                     }
                     layout.cells.add(circle);
                  }
               }
            }

            layout.removeAllViews();
            for (View cell : (ArrayList<View>) layout.cells) {
               Context context = layout.getContext();
               int width = context == null ? 0
                       : (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 44.0F);
               Context heightContext = layout.getContext();
               int height = heightContext == null ? 0
                       : (int) (heightContext.getResources().getDisplayMetrics().densityDpi / 160.0F * 22.0F);
               layout.addView(cell, new ViewGroup.LayoutParams(width, height));
            }
            return;
         }
         default: {
            SetPinCodeDialog dialog = (SetPinCodeDialog) target;
            if (step != null) {
               step.finish();
            }

            int ordinal = dialog.getViewModel().sharedEvents.mode.ordinal();
            if (ordinal != 2 && ordinal != 6) {
               if (ordinal == 9 || ordinal == 10) {
                  SetPinCodeCellularDefaultBinding binding = dialog.viewBinding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                     throw null;
                  }
                  TextView confirmTxt = binding.includedBinding.messageText;
                  confirmTxt.setVisibility(View.VISIBLE);
                  confirmTxt.setText(StringResourceIds2.d_set_pin_code_confirm_message);
               }
            } else {
               SetPinCodeCellularDefaultBinding binding = dialog.viewBinding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                  throw null;
               }
               TextView confirmTxt = binding.includedBinding.messageText;
               confirmTxt.setVisibility(View.VISIBLE);
               confirmTxt.setText(StringResourceIds2.pin_confirm_error_do_not_match);
            }
            return;
         }
      }
   }
}
