package unnamed;

/**
 * What an encrypted push message tells about a share (RFFirebaseMessagingService.parseShareData):
 * a sent file, a shared file or folder, an emergency-access change, or nothing known.
 */
public interface ShareInfo {
}
