package unnamed

// Outcome of FormFiller.loadFormData: the form data loaded (LoadSuccess) or could not be (LoadFailure).
sealed class LoadResult

object LoadSuccess : LoadResult()

class LoadFailure : LoadResult()
