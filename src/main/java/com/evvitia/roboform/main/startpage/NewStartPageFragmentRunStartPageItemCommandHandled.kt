/*
 * Builds a StartPageItemCommand for a file item without running the command.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import unnamed.StartPageItemCommand

internal fun runStartPageItemCommand(item: FileItem): StartPageItemCommand = StartPageItemCommand(item);
