package unnamed;

/** The state a download row shows: its progress while running (DownloadProgress) or its pause (PausedDownloadState). */
public abstract class DownloadState {
}
