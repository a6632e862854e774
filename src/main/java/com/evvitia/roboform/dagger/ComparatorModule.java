/*
 * Dagger module that supplies the default ordering for FileItem lists. Each call builds a new
 * FileListDefaultComparator.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.util.FileListDefaultComparator;

import java.util.Comparator;

public class ComparatorModule {
  Comparator<FileItem> createFileListComparator() {
    return new FileListDefaultComparator();
  }
}
