package formfill

/** What FormFiller.checkSite answers for filling the tab's page with an item. */
sealed class SiteCheck

/** The item may fill the page. */
object SiteAllowed : SiteCheck()

/** The item's domain is not the page's: the fill is refused, its error info says why. */
object SiteNotAllowed : SiteCheck()
