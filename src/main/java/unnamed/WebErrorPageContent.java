/*
 * Value holding the text, actions and style of a web error page, with equality, hashing and a
 * readable string over all eight fields.
 */
package unnamed;

import com.evvitia.roboform.web.WebErrorPageStyle;

import java.util.List;

public final class WebErrorPageContent {
    public final String pageTitle;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String details;
    public final String actionsTitle;
    /**
     * Compared with List.equals, so two contents match only when their actions are equal and in
     * the same order.
     */
    public final List actions;
    public final WebErrorPageStyle styleClass;

    public WebErrorPageContent(String pageTitle, String title, String subtitle, String description, String details, String actionsTitle, List actions, WebErrorPageStyle styleClass) {
        this.pageTitle = pageTitle;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.details = details;
        this.actionsTitle = actionsTitle;
        this.actions = actions;
        this.styleClass = styleClass;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebErrorPageContent)) {
            return false;
        }
        WebErrorPageContent webErrorPageContent = (WebErrorPageContent) other;
        // Every string and the actions list must be non-null here, because equals is called on
        // them directly. styleClass is compared by reference.
        return this.pageTitle.equals(webErrorPageContent.pageTitle) && this.title.equals(webErrorPageContent.title) && this.subtitle.equals(webErrorPageContent.subtitle) && this.description.equals(webErrorPageContent.description) && this.details.equals(webErrorPageContent.details) && this.actionsTitle.equals(webErrorPageContent.actionsTitle) && this.actions.equals(webErrorPageContent.actions) && this.styleClass == webErrorPageContent.styleClass;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals. pageTitle's hash times 31 is folded with each later
        // field through HashUtils2.combine, and styleClass's hash is added last, so styleClass
        // must be non-null too.
        return this.styleClass.hashCode() + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.pageTitle.hashCode() * 31, 31, this.title), 31, this.subtitle), 31, this.description), 31, this.details), 31, this.actionsTitle), 31, this.actions);
    }

    @Override
    public final String toString() {
        return "WebErrorPageContent(pageTitle=" + this.pageTitle + ", title=" + this.title + ", subtitle=" + this.subtitle + ", description=" + this.description + ", details=" + this.details + ", actionsTitle=" + this.actionsTitle + ", actions=" + this.actions + ", styleClass=" + this.styleClass + ")";
    }
}
