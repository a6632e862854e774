package unnamed

/**
 * Shows something the scheduler decided to show (RateDialogSchedule.rateInApp: the rate prompt).
 */
fun interface DisplayModel {
    fun show()
}
