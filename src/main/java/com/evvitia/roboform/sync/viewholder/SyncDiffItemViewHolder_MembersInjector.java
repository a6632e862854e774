/*
 * Supplies a SyncDiffItemViewHolder with its file image provider. The provider is kept at
 * construction, and injectMembers sets the holder's fileImageProvider from one get() call, which
 * bind later needs to draw row icons.
 */
package com.evvitia.roboform.sync.viewholder;

import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDiffItemViewHolder_MembersInjector implements MembersInjector<SyncDiffItemViewHolder> {
  private final Provider<DefaultFileImageProvider> fileImageProvider;

  public SyncDiffItemViewHolder_MembersInjector(Provider<DefaultFileImageProvider> fileImageProvider) {  
	  // $assertionsDisabled is always true, so this check never fires and a null provider fails
	  // only on get().
	  if (!$assertionsDisabled && fileImageProvider == null) throw new AssertionError();
    this.fileImageProvider = fileImageProvider;
  }

  public static MembersInjector<SyncDiffItemViewHolder> create(Provider<DefaultFileImageProvider> fileImageProvider) {  
    return new SyncDiffItemViewHolder_MembersInjector(fileImageProvider);
  }

  @Override
  public void injectMembers(SyncDiffItemViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageProvider = fileImageProvider.get();
  }

  private static final boolean $assertionsDisabled = true;
}
