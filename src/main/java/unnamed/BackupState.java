package unnamed;

/**
 * A state of the restore-backup screen that carries data of its own (RestoreState: the shown
 * backup's name).
 */
public abstract class BackupState {
}
