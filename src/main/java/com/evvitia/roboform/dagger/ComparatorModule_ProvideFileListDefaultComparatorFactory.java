/*
 * Dagger factory that asks ComparatorModule for a comparator on each get. Every injection site
 * gets a new FileListDefaultComparator unless a scope caches it, and a null result is rejected
 * with a NullPointerException.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Comparator;

public final class ComparatorModule_ProvideFileListDefaultComparatorFactory implements Factory<Comparator<FileItem>> {
  private final ComparatorModule module;
  
  public ComparatorModule_ProvideFileListDefaultComparatorFactory(ComparatorModule module) {
    this.module = module;
  }
  
  public static Factory<Comparator<FileItem>> create(ComparatorModule module) {
    return new ComparatorModule_ProvideFileListDefaultComparatorFactory(module);
  }
  
  @Override
  public Comparator<FileItem> get() {
    Comparator<FileItem> comparator = this.module.createFileListComparator();
    Preconditions.checkNotNull(comparator, "Cannot return null from a non-@Nullable @Provides method");
    return comparator;
  }
}
