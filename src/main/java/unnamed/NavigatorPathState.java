/*
 * Holds navigation state for a file browser: the current path mirrored into an observable holder,
 * per-page folder stacks keyed by page info, a pair of paths scoped to one key, and the current
 * item and sharing request pushed to observers. The constructor pulls services from the app
 * component and seeds one page state per default page, each with one folder. Paths from setPaths
 * are tied to a key only when that key's file type is identity or contact, and getPathPair returns
 * them only while that key is current.
 */
package unnamed;

import android.content.Context;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

public final class NavigatorPathState {
  public final TabControl webService;
  
  public final ObjectWrapper2 pathState;
  /**
   * pathState and pathInput point to the same holder created in the constructor.
   */
  public final transient ObjectWrapper2 pathInput;
  
  public String currentKey;
  public String primaryPath;
  public String secondaryPath;
  
  public FileItem currentItem;
  
  
  public String path;
  
  /**
   * Insertion-ordered, so toString lists pages in the order of the default page list.
   */
  public final LinkedHashMap pageStates;
  
  
  public final transient LiveDataHolder sharingEvents;
  public final LiveDataHolder sharingEventsPublic;
  
  public final kotlinx.coroutines.flow.SharedFlow itemChannelFlow;
                                     
  public final kotlinx.coroutines.flow.MutableSharedFlow itemFlow;
  
  public final LiveDataHolder sharingChannel;
  
  
  public SharingRequest sharingRequest;

  public NavigatorPathState(Context context) {
    context.getClass();
    pageStates = new LinkedHashMap<>();

    ObjectWrapper2 input = new ObjectWrapper2("");
    pathInput = input;
    this.pathState = input;

    // A replay of one and no extra buffer let a new collector see the latest item; with SUSPEND,
    // tryEmit in setCurrentItem can return false while a collector has not yet taken the previous
    // value.
    itemFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    itemChannelFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(itemFlow);

    sharingChannel = new LiveDataHolder();

    this.path = "";

    LiveDataHolder events = new LiveDataHolder();
    this.sharingEvents = events;
    this.sharingEventsPublic = events;
    List<NavigatorPageInfo> pages = NavigatorPageInfo.getDefaultPages();
    AppComponent component = AppComponentHolder.get(context);
    LockOnExitActionProvider lockOnExitActionProvider = component.getLockOnExitActionProviderProvider().get();
    FileSystemProvider fileSystemProvider = component.getFileSystemProviderProvider().get();
    this.webService = component.getTabControlProvider().get();
    this.pageStates.clear();
    for (NavigatorPageInfo info : pages) {
      FileNavigatorStateManager.NavigatorPageState state = new FileNavigatorStateManager.NavigatorPageState();
      // Each page starts with a single folder state, which getFolderOffset reads from the top of
      // the stack.
      state.pushFolder(new FileNavigatorStateManager.FolderState(0));
      this.pageStates.put(info, state);
    }
  }

  public final void setPath(String newPath) {
    newPath.getClass();
    if(android.text.TextUtils.isEmpty(newPath)) {
      newPath = "";
    }

    this.path = newPath;
    // The field is set before the holder, so observers reading path see the new value.
    this.pathInput.setValue(newPath);
  }

  public final void startSharing(FileItem item, boolean flag, Integer extra) {
    item.getClass();
    // The request is stored before logging, so the same object is logged here and published below.
    String message = "call sharing activity " + String.valueOf(this.sharingRequest = new SharingRequest(item, flag, extra));
    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
    LocalLogger.log("sharing_activity_data", message);
    try {
      RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
    }
    catch(Throwable e) {
    }

    // Observers of either sharing holder receive the request just built.
    this.sharingEvents.setValue(this.sharingRequest);
  }

  /**
   * Clears only when key is the current key; unlike removeKey, the key itself is kept.
   */
  public final void clearPathsForKey(String key) {
    key.getClass();
    if(!kotlin.jvm.internal.Intrinsics.areEqual(this.currentKey, key)) {
      return;
    }

    this.primaryPath = null;
    this.secondaryPath = null;
  }

  public final void removeKey(String key) {
    key.getClass();
    if(!kotlin.jvm.internal.Intrinsics.areEqual(this.currentKey, key)) {
      return;
    }

    this.currentKey = null;
    this.primaryPath = null;
    this.secondaryPath = null;
  }

  /**
   * Returns 0 when the page has no state or its folder stack is empty; otherwise returns the top
   * folder's scroll offset.
   */
  public final int getFolderOffset(NavigatorPageInfo info) {
    info.getClass();
    FileNavigatorStateManager.NavigatorPageState state = (FileNavigatorStateManager.NavigatorPageState) this.pageStates.get(info);
    if(state == null) {
      return 0;
    }

    FileNavigatorStateManager.FolderState folder = state.getTopFolder();
    return folder == null ? 0 : folder.getScrollOffset();
  }

  public final void setCurrentItem(FileItem item) {
    item.getClass();
    this.currentItem = item;
    path = path;
    // Pushes the item to the shared flow so collectors of itemChannelFlow receive it.
    itemFlow.tryEmit(item);
  }

  public final void setPaths(String key, String primary, String secondary) {
    key.getClass();
    primary.getClass();
    secondary.getClass();
    // setKey may reject the key, yet primary and secondary are still stored; getPathPair then
    // returns them only for the key that is actually current.
    setKey(key);
    this.primaryPath = primary;
    this.secondaryPath = secondary;
  }

  public final void setKey(String key) {
    // Keys whose file type is neither identity nor contact are ignored, leaving the current key
    // and paths unchanged.
    FileType type = key != null ? FileUtils2.getFileType(key) : null;
    if(type != FileType.IDENTITY) {
      type = key != null ? FileUtils2.getFileType(key) : null;
      if(type != FileType.CONTACT) {
        return;
      }
    }

    // Switching to a different key drops the old key's paths; setting the same key again keeps
    // them.
    if(!kotlin.jvm.internal.Intrinsics.areEqual(this.currentKey, key)) {
      this.primaryPath = null;
      this.secondaryPath = null;
    }

    this.currentKey = key;
  }

  public final Pair getPathPair(String key) {
    Pair result;
    key.getClass();
    // Returns null unless key matches the current key and both paths are set. For example, after
    // setPaths with a contact key k, getPathPair(k) returns the pair, but after
    // clearPathsForKey(k) it returns null.
    if(!kotlin.jvm.internal.Intrinsics.areEqual(this.currentKey, key)) {
      result = null;
    }
    else {
      String primary = this.primaryPath;
      if(primary == null) {
        result = null;
      }
      else {
        String secondary = this.secondaryPath;
        if(secondary == null) {
          result = null;
        }
        else {
          result = new Pair(primary, secondary);
        }
      }
    }

    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(HashUtils2.concat("File Navigator Paths path = ", this.path));
    LinkedHashMap states = this.pageStates;
    Iterator iterator = states.keySet().iterator();
    while(iterator.hasNext()) {
      NavigatorPageInfo info = (NavigatorPageInfo) iterator.next();
      // trimIndent strips the surrounding blank lines and indentation, leaving the page name, a
      // colon and its state for each entry.
      builder.append(kotlin.text.StringsKt.trimIndent("\n    " + info.name() + ": " + states.get(info) + "\n    \n    "));
    }

    return builder.toString();
  }
}
