package com.evvitia.lib_util;

import com.evvitia.lib_util.util.logs.RfLogger;

/** The app's logger, RfLogger, under the name these callers use. */
public final class Logger extends RfLogger {
}
