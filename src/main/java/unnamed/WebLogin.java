/*
 * A UI event that carries a FileItem; equality, hash and text all come from that one item.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class WebLogin extends UiEvent {
    public final FileItem fileItem;

    public WebLogin(final FileItem fileItem) {
        // getClass() rejects a null item with NullPointerException, so fileItem is never null
        // afterwards.
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof WebLogin)) return false;
        final WebLogin WebLogin = (WebLogin) o;
        // areEqual is null-safe and otherwise uses FileItem.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fileItem, WebLogin.fileItem)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return fileItem.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder win = new StringBuilder();
    win.append("WebLogin(");
        win.append("fileItem=");
        win.append(fileItem);
        win.append(")");
        return win.toString();
    }
}
