package com.evvitia.roboform.search.engine;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import kotlin.coroutines.Continuation;

import unnamed.AppComponents2;
import unnamed.CompositeMarkerInterface;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.SearchEngine;
import unnamed.SearchQuery;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kind picks the engine: 0 searches history, and any other value uses the RoboForm engine.
 */
public final class SearchStrategy implements SearchEngine {
   public final int kind;

   public SearchStrategy(int kind) {
      this.kind = kind;
      switch (kind) {
         case 1:
            FileSystemProvider fileSystemProvider = (FileSystemProvider)((CompositeMarkerInterface)AppComponents2.getComponent().fileSystemModule.fileSystemProviderProvider).get();
            break;
         default:
      }
   }

   @Override
   public final Object search(SearchQuery query, Continuation $completion) {
      switch (this.kind) {
         case 0: {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Both engines run in the background context, so search suspends the caller instead of
            // running the query on the caller's thread.
            return CoroutineLauncher.withContext(CoroutineContexts.background, new HistorySearchEngine$search$2(this, query, null), $completion);
         }
         default: {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            return CoroutineLauncher.withContext(CoroutineContexts.background, new RoboFormSearchEngine$search$2(query, null), $completion);
         }
      }
   }
}
