/*
 * One class serves several unrelated roles, chosen by the constructor used and recorded in kind.
 * The roles are a queued message client with a shared singleton, a Paint adapter, a list stepper
 * for a confirmation fragment, and a grid of row-numbered cells per column. There are also a
 * web-view find bar controller, an int array holder, a truncating HMAC, a label with two lists and
 * a billing failure handler. The shared fields primary, secondary, tertiary and counter change
 * meaning per role, and each method casts them for its own role. A method must therefore only be
 * called on an instance built by the matching constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.uielements.RFEditText;
import com.evvitia.roboform.web.RFWebView;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MessengerIpcClient implements CipherTransform {

   public static MessengerIpcClient instance;
   /**
    * Fixed by each constructor to a value from 0 to 8; only toString reads it.
    */
   public final int kind;
   public Object secondary;
   public Object tertiary;
   public final Object primary;
   /**
    * Reused per role, for example as the full MAC length, a list position, the cached blend mode,
    * the column count or a saved text color.
    */
   public int counter;

   /**
    * Find-bar role: stores the state, the web view and the optional layout, then restores a search
    * that was active in the saved state.
    */
   public MessengerIpcClient(ClickGuardState clickGuardState, RFWebView webView, DataBindingLayout dataBindingLayout) {
      kind = 4;
      clickGuardState.getClass();
      this.primary = clickGuardState;
      this.tertiary = webView;
      this.secondary = dataBindingLayout;

      webView.setFindListener(new FindListenerImpl(this));

      // Visibility is synced from the saved flag even when no layout is bound.
      setFindInProgress(clickGuardState.searchActive);
      DataBindingLayout layout = (DataBindingLayout) secondary;
      if (layout != null) {
         FindBarBinding findBarBinding = layout.findBar;
         TextView resultsCountView = findBarBinding.resultCountText;
         TextView resultsTextView = findBarBinding.resultCountText;
         RFEditText searchBar = findBarBinding.searchInput;
         int defaultColor = resultsCountView.getCurrentTextColor();
         // The text color before any change is kept in counter, and restoring uses it whenever
         // there are matches.
         this.counter = defaultColor;
         // Each button gets the same listener type with its own code: 0 for previous, 1 for next
         // and 2 for close.
         findBarBinding.previousButton.setOnClickListener(new FindButtonClickListener(this, 0));
         findBarBinding.nextButton.setOnClickListener(new FindButtonClickListener(this, 1));
         findBarBinding.closeButton.setOnClickListener(new FindButtonClickListener(this, 2));
         // Both navigation buttons start dimmed to 0.54, which navigateMatch treats as unusable.
         updateNavigationAlpha(false, false);

         if (clickGuardState.searchActive) {
            // An empty saved query leaves the count hidden and the field untouched.
            if (clickGuardState.lastSearchQuery.length() > 0) {
               searchBar.setText(clickGuardState.lastSearchQuery);
               int color;
               if (clickGuardState.matchCount == 0) {
                  color = -65536;
               }
               else {
                  color = defaultColor;
               }
               resultsTextView.setTextColor(color);
               int matchCount = clickGuardState.matchCount;
               int matchIndex = clickGuardState.matchIndex;
               // Shows a 1-based position when there are matches, so index 2 of 5 gives 3/5. With
               // no matches, matchIndex is shown as stored, so 0 gives 0/0.
               resultsTextView.setText((matchCount != 0 ? matchIndex + 1 : matchIndex) + "/" + matchCount);
               resultsTextView.getClass();
               com.evvitia.roboform.util.ViewHelperKt.setVisible(resultsTextView, true);
            }
            if (clickGuardState.hasFocus) {
               searchBar.requestFocus();
               com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(searchBar, false);
            }
         }

         // Listeners are attached only after the saved query is put back, so restoring the text
         // does not reach SearchTextWatcher.
         searchBar.addOnAttachStateChangeListener(new AttachStateListener(6, this));
         searchBar.setOnFocusChangeListener(new FocusChangeDispatcher(6, this));
         searchBar.getClass();
         SearchTextWatcher watcher = new SearchTextWatcher(0, this, layout);
         ExecutorService service = ContentUtils.singleThreadExecutor;
         searchBar.addTextChangedListener(watcher);
         searchBar.setOnEditorActionListener(new MultiEditorActionListener(3, this));
      }
   }

   /**
    * Lazily builds one kind-0 client on a single-thread scheduled pool. The method is synchronized
    * so that concurrent first calls get the same instance, and later calls ignore their context.
    */
   public static synchronized MessengerIpcClient getInstance(Context context) {
      if (instance == null) {
         instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory4("MessengerIpcClient"))));
      }

      return instance;
   }

   // Drops row indicator cells whose row numbers do not fit the sequence of their neighbours.
   public void applyCellLimits(DataHolderRoles column) {
      // A null column leaves everything as it is.
      if (column != null) {
         LeftFlagSolver solver = (LeftFlagSolver) column;
         Cell metadata = (Cell) primary;
         Cell[] cells = (Cell[]) solver.cells;
         // Row numbers are refreshed before pruning and before the walk below reads them.
         for (Cell cell : cells) {
            if (cell != null) {
               cell.updateRowNumber();
            }
         }
         solver.pruneCandidates(cells, metadata);
         DetectorPoints points = (DetectorPoints) solver.points;
         boolean isLeft = solver.isLeft;
         // The column's side picks which pair of corner points bounds the walk, and their y values
         // become cell indexes through offsetIndex.
         ResultPointer top = isLeft ? points.topLeft : points.topRight;
         ResultPointer bottom = isLeft ? points.bottomLeft : points.bottomRight;
         int firstRow = solver.offsetIndex((int) top.y);
         int lastRow = solver.offsetIndex((int) bottom.y);
         // Starting at -1 lets a first cell with row 0 count as the expected next row.
         int barcodeRow = -1;
         int maxRowHeight = 1;
         int currentRowHeight = 0;
         for (int ix = firstRow; ix < lastRow; ix++) {
            Cell cell = cells[ix];
            if (cell != null) {
               int rowDifference = cell.rowNumber - barcodeRow;
               // On the same row, the current run grows. On the next row, the longest run so far
               // is recorded and the run restarts at 1.
               if (rowDifference == 0) {
                  currentRowHeight++;
               } else {
                  if (rowDifference == 1) {
                     maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                     barcodeRow = cell.rowNumber;
                  } else {
                     // A jump is dropped if it goes backwards, reaches the row count held in
                     // metadata, or is larger than the number of cells before this index.
                     if (rowDifference < 0 || cell.rowNumber >= metadata.rowNumber || rowDifference > ix) {
                        cells[ix] = null;
                        continue;
                     }
                     // Jumps are scaled by the tallest run minus 2, so a jump of 2 with a tallest
                     // run of 4 becomes 4.
                     if (maxRowHeight > 2) {
                        rowDifference *= maxRowHeight - 2;
                     }
                     // The cell is also dropped when the scaled jump reaches back past the start,
                     // or when any cell it spans before this index is filled. For example, at
                     // index 10 a scaled jump of 4 checks cells 9 down to 6.
                     boolean closePrevious = rowDifference >= ix;
                     for (int back = 1; back <= rowDifference && !closePrevious; back++) {
                        closePrevious = cells[ix - back] != null;
                     }
                     if (closePrevious) {
                        // Dropped cells skip the run reset, so the current run and row stay as
                        // they were.
                        cells[ix] = null;
                        continue;
                     }
                     barcodeRow = cell.rowNumber;
                  }
                  currentRowHeight = 1;
               }
            }
         }
      }
   }

   /**
    * Toggles the toolbar and the find bar in opposite directions. The state flag is written even
    * when no layout is bound.
    */
   public void setFindInProgress(boolean inProgress) {
      ((ClickGuardState) this.primary).searchActive = inProgress;
      DataBindingLayout layout = (DataBindingLayout) this.secondary;
      if (layout != null) {
         LinearLayout ll = layout.toolbarContainer;
         ll.getClass();
         com.evvitia.roboform.util.ViewHelperKt.setVisible(ll, !inProgress);
         ConstraintLayout cl = layout.findBar.findBarLayout;
         cl.getClass();
         com.evvitia.roboform.util.ViewHelperKt.setVisible(cl, inProgress);
      }
   }

   /**
    * HMAC role only. It feeds data to this thread's Mac and truncates the tag. For HMACSHA256,
    * counter is 32, so tagSize 16 returns the first 16 bytes and 33 is rejected. doFinal resets
    * the Mac, so each call signs only its own data.
    */
   @Override
   public byte[] transform(int tagSize, byte[] data) throws InvalidAlgorithmParameterException {
      ThreadLocal macs = (MacThreadLocal) primary;
      if (tagSize > counter) {
         throw new InvalidAlgorithmParameterException("tag size too big");
      }
      ((Mac) macs.get()).update(data);
      return Arrays.copyOf(((Mac) macs.get()).doFinal(), tagSize);
   }

   /**
    * True gives the button alpha 1.0 and false dims it to 0.54; navigateMatch reads these values
    * back.
    */
   public void updateNavigationAlpha(boolean disableNext, boolean disablePrevious) {
      DataBindingLayout layout = (DataBindingLayout) this.secondary;
      if (layout != null) {
         FindBarBinding tu = layout.findBar;
         tu.nextButton.setAlpha(((!disableNext) ? 0.54f : 1.0f));
         tu.previousButton.setAlpha(((!disablePrevious) ? 0.54f : 1.0f));
      }
   }

   public void navigateMatch(boolean findNext) {
      DataBindingLayout layout = (DataBindingLayout) this.secondary;
      if (layout != null) {
         FindBarBinding tu = layout.findBar;
         // An alpha above 0.99 marks a button as usable, and a dimmed button makes the request do
         // nothing. For example, a next button at 0.54 ignores findNext true.
         if ((!findNext || tu.nextButton.getAlpha() <= 0.99f) && (findNext || tu.previousButton.getAlpha() <= 0.99f)) {
            return;
         }
         // The keyboard is hidden before the web view moves to the next or previous match.
         com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(tu.searchInput);
         ((RFWebView) tertiary).findNext(findNext);
      }
   }

   /**
    * Steps through primary starting from counter -1, so the first call returns item 0 and stores
    * it in tertiary. Past the end it returns null but keeps counting. An empty list returns null
    * without moving.
    */
   public ViewState nextItem() {
      ArrayList items = (ArrayList) primary;
      if (!items.isEmpty()) {
         counter++;
         int size = items.size();
         int index = counter;
         if (size > index) {
            ViewState nextState = (ViewState) items.get(index);
            tertiary = nextState;
            return nextState;
         }
      }
      return null;
   }

   /**
    * Maps BUTT to 0, ROUND to 1 and SQUARE to 2, which matches setStrokeCapCode; a null cap also
    * gives 0.
    */
   public int getStrokeCapCode() {
      Paint.Cap strokeCap = ((Paint) primary).getStrokeCap();
      int mapped;
      if (strokeCap == null) {
         mapped = -1;
      } else {
         mapped = strokeCap == Paint.Cap.BUTT ? 1 : strokeCap == Paint.Cap.ROUND ? 2 : strokeCap == Paint.Cap.SQUARE ? 3 : -1;
      }
      if (mapped != 1) {
         if (mapped == 2) {
            return 1;
         }
         if (mapped == 3) {
            return 2;
         }
      }
      return 0;
   }

   /**
    * The switch map value decides the result: 2 returns 2, 3 returns 1, and anything else,
    * including a null join, returns 0.
    */
   public int getStrokeJoinCode() {
      Paint.Join strokeJoin = ((Paint) primary).getStrokeJoin();
      int mapped;
      if (strokeJoin == null) {
         mapped = -1;
      } else {
         mapped = PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
      }
      if (mapped != 1) {
         if (mapped == 2) {
            return 2;
         }
         if (mapped == 3) {
            return 1;
         }
      }
      return 0;
   }

   /**
    * Rounds to the nearest level, with halves going to the even value, so 0.5 gives 127.5 and then
    * 128.
    */
   public void setAlphaFraction(float f) {
      ((Paint) primary).setAlpha((int) (float) Math.rint(f * 255.0f));
   }

   /**
    * counter caches the last code, so repeating a code does nothing. The Paint constructor seeds
    * it with 3, so a first call with 3 is skipped as well. API 29 and later use BlendMode, and
    * older versions use a PorterDuff transfer mode.
    */
   public void setBlendModeCode(int value) {
      if (counter == value) {
         return;
      }
      counter = value;
      Paint paint = (Paint) primary;
      if (Build.VERSION.SDK_INT >= 29) {
         paint.setBlendMode(BlendModeMapper.toBlendMode(value));
         return;
      }
      paint.setXfermode(new PorterDuffXfermode(BlendModeMapper.toPorterDuffMode(value)));
   }

   /**
    * Converts the packed long color to an ARGB int through ColorSpaceUtils2 before setting it.
    */
   public void setColorValue(long color) {
      ((Paint) primary).setColor(ColorSpaceUtils2.toArgb(color));
   }

   /**
    * Keeps the holder in secondary; a null holder clears the Paint's filter.
    */
   public void setColorFilterHolder(ColorFilterHolder value) {
      secondary = value;
      ((Paint) primary).setColorFilter(value != null ? value.colorFilter : null);
   }

   /**
    * Any nonzero value turns bitmap filtering on.
    */
   public void setFilterBitmap2(int value) {
      Paint paint = (Paint) primary;
      boolean filter;
      if (value != 0) {
         filter = true;
      } else {
         filter = false;
      }
      paint.setFilterBitmap(filter);
   }

   /**
    * The shader is kept in tertiary as well as set on the Paint.
    */
   public void setShaderValue(Shader value) {
      tertiary = value;
      ((Paint) primary).setShader(value);
   }

   /**
    * Codes 2 and 1 give SQUARE and ROUND; 0 and any other code give BUTT.
    */
   public void setStrokeCapCode(int value) {
      ((Paint) primary).setStrokeCap(
         value == 2
            ? Paint.Cap.SQUARE
            : value == 1
            ? Paint.Cap.ROUND
            : value == 0
            ? Paint.Cap.BUTT
            : Paint.Cap.BUTT
      );
   }

   /**
    * Codes 2 and 1 give BEVEL and ROUND; 0 and any other code give MITER.
    */
   public void setStrokeJoinCode(int value) {
      ((Paint) primary).setStrokeJoin(
         value == 0
            ? Paint.Join.MITER
            : value == 2
            ? Paint.Join.BEVEL
            : value == 1
            ? Paint.Join.ROUND
            : Paint.Join.MITER
      );
   }

   public void setStrokeWidthValue(float f) {
      ((Paint) primary).setStrokeWidth(f);
   }

   /**
    * Only code 1 gives STROKE; every other code gives FILL.
    */
   public void setStyleCode(int value) {
      ((Paint) primary).setStyle(value == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
   }

   /**
    * Releases the handle of the current state, then asks the fragment's stateController for the
    * next item and shows it; that controller can be another instance. Past the end, it shows null.
    * It throws if stateController was never set.
    */
   public void notifyStateChanged() {
      ViewState current = (ViewState) tertiary;
      if (current != null) {
         StateHandle handle = current.handle;
         if (handle != null) {
            handle.release();
         }
      }
      ConfirmationFragment fragment = (ConfirmationFragment) secondary;
      MessengerIpcClient stateMachine = fragment.stateController;
      if (stateMachine == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stateController");
         throw null;
      }
      fragment.setState(stateMachine.nextItem());
   }

   /**
    * Does nothing while a search is active or when no layout is bound. The query is cleared after
    * the change is emitted, and a task on the layout is posted after the platform's short
    * animation time.
    */
   public void showSearchBar() {
      ClickGuardState state = (ClickGuardState) primary;
      if (!state.searchActive) {
         DataBindingLayout layout = (DataBindingLayout) secondary;
         if (layout != null) {
            FindBarBinding tu = layout.findBar;
            setFindInProgress(true);
            state.changes.emit(kotlin.Unit.INSTANCE);
            tu.searchInput.setText("");
            View editText = tu.searchInput;
            editText.postDelayed(new DispatchRunnable6(13, layout), editText.getResources().getInteger(android.R.integer.config_shortAnimTime));
         }
      }
   }

   @Override
   public String toString() {
      // Kind 3 prints one line per cell row, with rowNumber|value for each column slot and blanks
      // where a slot is empty. Kind 5 prints the first counter ints of tertiary, so counter 3 over
      // 4, 7, 9 gives {4, 7, 9}. Other kinds use Object.toString.
      int kind = this.kind;
      int index = 0;
      switch (kind) {
         case 3: {
            int length = counter;
            DataHolderRoles[] grids = (DataHolderRoles[]) tertiary;
            // The row count comes from the first column slot, or from the last one when the first
            // is empty; if both are empty, a NullPointerException follows.
            DataHolderRoles p = grids[0];
            if (p == null) {
               p = grids[length + 1];
            }
            try (Formatter formatter = new Formatter()) {
               for (int row = 0; row < ((Cell[]) p.cells).length; row++) {
                  formatter.format("CW %3d:", Integer.valueOf(row));
                  for (int col = 0; col < length + 2; col++) {
                     DataHolderRoles grid = grids[col];
                     if (grid == null) {
                        formatter.format("    |   ");
                     } else {
                        Cell cell = ((Cell[]) grid.cells)[row];
                        if (cell == null) {
                           formatter.format("    |   ");
                        } else {
                           formatter.format(" %3d|%3d", Integer.valueOf(cell.rowNumber), Integer.valueOf(cell.value));
                        }
                     }
                  }
                  formatter.format("%n");
               }
               return formatter.toString();
            }
         }
         case 5: {
            StringBuilder builder = new StringBuilder("{");
            for (; index < counter; index++) {
               if (index != 0) {
                  builder.append(", ");
               }
               builder.append(((int[]) tertiary)[index]);
            }
            return builder.append('}').toString();
         }
         default:
            return super.toString();
      }
   }

   /**
    * Acts only while a search is active. The keyboard is hidden only when the layout, find bar and
    * input all exist. Match state, web view highlights, buttons and the flag are all reset before
    * changes emits.
    */
   public void clearSearch() {
      ClickGuardState state = (ClickGuardState) primary;
      if (state.searchActive) {
         DataBindingLayout layout = (DataBindingLayout) secondary;
         if (layout != null) {
            FindBarBinding tu = layout.findBar;
            if (tu != null) {
               RFEditText ed = tu.searchInput;
               if (ed != null) {
                  com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(ed);
               }
            }
         }
         state.lastSearchQuery = "";
         state.matchIndex = 0;
         state.matchCount = 0;
         ((RFWebView) tertiary).clearMatches();
         updateNavigationAlpha(false, false);
         setFindInProgress(false);
         state.changes.emit(kotlin.Unit.INSTANCE);
      }
   }

   public void onBillingOverrideFailure(Throwable t) {
      // Both branches report code 28 with SERVICE_ERROR and differ only in the reason and the log
      // text; tertiary runs afterwards in either case.
      boolean timedOut = t instanceof TimeoutException;
      BillingReporter dv = (BillingReporter) secondary;
      if (timedOut) {
         zzjd billingHelper = zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT;
         dv.reportFailure(28, BillingResults.SERVICE_ERROR, billingHelper);
         com.google.android.gms.internal.play_billing.a.j("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", t);
      } else {
         zzjd billingHelper = zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
         dv.reportFailure(28, BillingResults.SERVICE_ERROR, billingHelper);
         com.google.android.gms.internal.play_billing.a.j("BillingClientTesting", "An error occurred while retrieving billing override.", t);
      }
      ((Runnable) tertiary).run();
   }

   /**
    * Synchronized so that replacing the queue and offering the message happen as one step. A queue
    * that refuses the message is replaced by a fresh one, which takes it. Returns the message's
    * task.
    */
   public synchronized IpcTask enqueue(IpcMessage message) {
      // Level 3 is Log.DEBUG, so the message is built only when debug logging is on.
      if (Log.isLoggable("MessengerIpcClient", 3)) {
         Log.d("MessengerIpcClient", "Queueing ".concat(message.toString()));
      }
      if (!((MessageQueue) secondary).offer(message)) {
         MessageQueue queue = new MessageQueue(this);
         secondary = queue;
         queue.offer(message);
      }
      return message.taskSource.task;
   }

   /**
    * Queue client role: keeps the application context rather than the one passed in, along with a
    * fresh queue and the scheduled executor.
    */
   public MessengerIpcClient(Context context, ScheduledExecutorService service) {
      this.kind = 0;
      this.secondary = new MessageQueue(this);
      this.counter = 1;
      this.tertiary = service;
      this.primary = context.getApplicationContext();
   }

   public MessengerIpcClient(BillingReporter reporter, int count, ResultCallback2 callback, Runnable onDone) {
      kind = 8;
      counter = count;
      primary = callback;
      tertiary = onDone;
      secondary = reporter;
   }

   public MessengerIpcClient(int count, String label, ArrayList items, ArrayList extraItems) {
      kind = 7;
      counter = count;
      secondary = label;
      primary = items;
      tertiary = extraItems;
   }

   /**
    * Grid role: tertiary gets columnCount plus 2 slots, and toString walks all of them.
    */
   public MessengerIpcClient(Cell metadata, DetectorPoints points) {
      kind = 3;
      primary = metadata;
      int columnCount = counter = metadata.columnCount;
      secondary = points;
      tertiary = new DataHolderRoles[columnCount + 2];
   }

   /**
    * Paint role; a counter of 3 seeds the blend-mode cache.
    */
   public MessengerIpcClient(Paint paint) {
      kind = 1;
      primary = paint;
      counter = 3;
   }

   /**
    * Three arrays of the given length. counter starts at 0, so toString prints no entries until
    * counter is raised.
    */
   public MessengerIpcClient(int indexTree) {
      kind = 5;
      secondary = new int[indexTree];
      tertiary = new int[indexTree];
      primary = new Slot[indexTree];
   }

   /**
    * HMAC role: the thread-local Mac holder is created before the checks. Construction fails
    * without BoringCrypto, with a key under 16 bytes, or with an unknown algorithm name. counter
    * becomes the full tag length, for example 32 for HMACSHA256. The final get() creates this
    * thread's Mac during construction.
    */
   public MessengerIpcClient(String algorithm, SecretKeySpec key) {
      try {
         this.kind = 6;
         this.primary = new MacThreadLocal(this);
         if (!TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
            KmsKeyProtoSerializer.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
         }
         this.tertiary = algorithm;
         this.secondary = key;
         if (key.getEncoded().length < 16) {
            throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
         }
         switch (algorithm) {
            case "HMACSHA1":
               this.counter = 20;
               break;
            case "HMACSHA224":
               this.counter = 28;
               break;
            case "HMACSHA256":
               this.counter = 32;
               break;
            case "HMACSHA384":
               this.counter = 48;
               break;
            case "HMACSHA512":
               this.counter = 64;
               break;
            default:
               throw new NoSuchAlgorithmException("unknown Hmac algorithm: ".concat(algorithm));
         }
         ((ThreadLocal) this.primary).get();
      } catch (Throwable thrown) {
         // Checked exceptions from these steps leave the constructor as unchecked ones through
         // sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * List role; a counter of -1 makes the first nextItem return item 0.
    */
   public MessengerIpcClient(ConfirmationFragment fragment) {
      this.kind = 2;
      this.secondary = fragment;
      this.primary = new ArrayList<>();
      this.counter = -1;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased at run time, so the cast performs no check and any Throwable is thrown as it
      // is.
      throw (T) thrown;
   }
}
