/*
 * Implements ButterKnife's ViewBinder for FilePreviewExternalView by passing the target, finder
 * and source to a new FilePreviewExternalViewUnbinder, which is returned as the Unbinder.
 */
package com.evvitia.roboform.rf_access.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilePreviewExternalView_ViewBinder implements ViewBinder<FilePreviewExternalView> {
  @Override
  public Unbinder bind(Finder finder, FilePreviewExternalView target,
                              Object source) {
    return new FilePreviewExternalViewUnbinder<>(target, finder, source);
  }
}
