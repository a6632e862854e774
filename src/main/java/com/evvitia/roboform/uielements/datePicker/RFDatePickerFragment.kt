/*
 * Shows month, year and optional day wheels that edit one date held in an activity-scoped view
 * model. Every wheel change goes through onDatePartChanged, which rebuilds the date as an
 * MM/dd/yyyy string, parses it and stores it in viewModel.events, and an observer turns each
 * stored date into a long display string in viewModel.results. updateDayPicker resizes the day
 * wheel to the picked month and pulls the day back when it no longer fits. A tap outside the
 * content closes the fragment and writes a shorter final string to results, whose form depends on
 * viewModel.active.
 */
package com.evvitia.roboform.uielements.datePicker

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.uielements.BaseFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import unnamed.FrameworkApiHelper
import unnamed.LayoutIds
import unnamed.LocaleUtils
import unnamed.ObservableState
import unnamed.PickerViewHolder

class RFDatePickerFragment: BaseFragment() {

   private lateinit var binding: PickerViewHolder
   /**
    * Shared with the hosting activity, so the picked date outlives this fragment and reaches
    * whoever opened it.
    */
   val viewModel by activityViewModels<ObservableState>()
   private val longDateFormat = SimpleDateFormat("E, LLL dd, yyyy", LocaleUtils.current())
   private val slashDateFormat = SimpleDateFormat("MM/dd/yyyy", LocaleUtils.current())
   private val dayFormat = SimpleDateFormat("dd", LocaleUtils.current())
   private val monthFormat = SimpleDateFormat("MM", LocaleUtils.current())
   private val monthNameFormat = SimpleDateFormat("LLL", LocaleUtils.current())
   private val yearFormat = SimpleDateFormat("yyyy", LocaleUtils.current())
   private val monthYearFormat = SimpleDateFormat("LLL, yyyy", LocaleUtils.current())
   private val monthDayYearFormat = SimpleDateFormat("LLL dd yyyy", LocaleUtils.current())
   private val monthYearSlashFormat = SimpleDateFormat("MM/yyyy", LocaleUtils.current())
   /**
    * Holds the time at which the fragment was built; it serves as the starting date and as the
    * first day shown on the day wheel.
    */
   private val calendar = Calendar.getInstance()

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = DataBindingUtil.inflate(
         layoutInflater,
         LayoutIds.v_date_picker,
         null,
         false
      )
      return binding.root
   }

   /**
    * Applies a changed date part; [index] is the zero-based value, [part] is "DAY", "MONTH" or "YEAR".
    */
   fun onDatePartChanged(index: Int, part: String) {
      // Turns the zero-based index into a two-digit number, e.g. 0 gives "01" and 11 gives "12",
      // so the string fits the MM/dd/yyyy pattern.
      val value = if (index < 9) {
         "0${index + 1}"
      } else {
         (index + 1).toString()
      }
      // The parts not being changed are read from the stored date, with fixed fallbacks when no
      // date is stored yet.
      var day = viewModel.events.value?.let { dayFormat.format(it) } ?: "01"
      var month = viewModel.events.value?.let { monthFormat.format(it) } ?: "01"
      var year = viewModel.events.value?.let { yearFormat.format(it) } ?: "2023"
      when (part) {
         "DAY" -> day = value
         "MONTH" -> month = value
         "YEAR" -> year = value
      }
      // A day past the end of the picked month is set to its last day, so the date does not roll
      // into the next month. Gregorian, as updateDayPicker's month lengths are, whatever the locale.
      if (part != "DAY") {
         val lastDay = GregorianCalendar(year.toInt(), month.toInt() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
         if (day.toInt() > lastDay) day = lastDay.toString()
      }
      val newValue = "$month/$day/$year"
      // For example, moving the month wheel to February with a stored 31 March 2024 gives
      // "02/29/2024"; the result is stored only when parsing succeeds.
      val formatted = slashDateFormat.parse(newValue)
      if (formatted != null) {
         viewModel.events.value = formatted
      }
      // A new month or year can change the month's length, so the day wheel's range is rebuilt.
      if (part == "YEAR" || part == "MONTH") {
         updateDayPicker()
      }
   }

   override fun getLogTag(): String = "RFDatePicker"


   fun updateDayPicker() {
      // The month wheel holds indices 0 to 11, so adding one gives the calendar month number.
      val pickedMonth = binding.minutePicker.value.toString().toInt() +1
      val lastDayInMonth = when {
         pickedMonth == 2 -> {//Feb
            /**
             * All years exactly divisible by 400 are leap years.
             * But years exactly divisible by 100 but not exactly divisible by 400 are not leap years.
             */
            val pickedYear = binding.secondPicker.value
            // For example, 2000 and 2024 give 29 days, while 1900 and 2023 give 28.
            if (pickedYear % 400 == 0 || (pickedYear % 100 != 0 && pickedYear % 4 == 0)){
               29
            } else {
               28
            }
         }
         pickedMonth == 4 || pickedMonth == 6 || pickedMonth == 9 || pickedMonth == 11 -> {//April, June, September, November
            30
         }
         else -> {
            31
         }
      }

      val currentDayOfMonth = viewModel.events.value?.let {dayFormat.format(it).toInt()}

      val dayPicker = binding.hourPicker
      dayPicker.minValue = 1
      dayPicker.maxValue = lastDayInMonth

      // With no stored date, the day of the month from the fragment's creation time is shown.
      val dayToApply = if (currentDayOfMonth == null) {//First day setup
         dayFormat.format(calendar.time).toInt()
      } else {
         if (currentDayOfMonth <= lastDayInMonth) {
            currentDayOfMonth
         } else {//Moved from a month with a higher number of days
            // Stores the clamped day through the usual path; its index is one below the day
            // number, as onDatePartChanged expects.
            onDatePartChanged(lastDayInMonth - 1, "DAY")
            lastDayInMonth
         }
      }

      dayPicker.value = dayToApply
   }

   fun setupPicker(picker: NumberPicker, part: String) {
      picker.setOnValueChangedListener { _, _, newValue ->
         // Month values are zero-based indices, day and year values are the numbers themselves
         onDatePartChanged(if (part == "MONTH") newValue else newValue - 1, part)
      }
      // When a fling comes to rest, the day range is checked again against the wheels' current
      // values.
      picker.setOnScrollListener { _, scrollState ->
         if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            updateDayPicker()
         }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      /**
       * Value is null only for the first date start.
       */
      if (viewModel.events.value == null){
         // Any later opening keeps the date picked before, because the view model belongs to the
         // activity.
         viewModel.events.value = calendar.time
      }

      viewModel.events.observe(viewLifecycleOwner) { date ->
         val formatted = longDateFormat.format(date)
         viewModel.results.value = formatted
      }

      // The month wheel takes zero-based indices, so March is stored as 2.
      val minuteIndex = when (val value = viewModel.events.value) {
         is Date -> monthFormat.format(value).toInt() -1
         else -> monthFormat.format(calendar.time).toInt() -1
      }

      // Builds the twelve short month names, e.g. "JAN" in an English locale, by parsing "01" to
      // "12" and formatting each as a month name.
      val minuteValues = Array(12) { index ->
         val key = if (index < 9) {
            "0${index + 1}"
         } else {
            (index + 1).toString()
         }
         val formatted = monthFormat.parse(key) ?: "01"
         monthNameFormat.format(formatted).uppercase()
      }

      val currentYear = when (val value = viewModel.events.value) {
         is Date -> yearFormat.format(value).toInt()
         else -> calendar.get(Calendar.YEAR)
      }

      binding.apply {
         minutePicker.maxValue = 11
         minutePicker.minValue = 0
         minutePicker.wrapSelectorWheel = true
         minutePicker.displayedValues = minuteValues
         minutePicker.value = minuteIndex

         // The year wheel runs from 150 years before the shown year up to 2099.
         secondPicker.minValue = currentYear -150
         secondPicker.maxValue = 2099
         secondPicker.value = currentYear

         if (Build.VERSION.SDK_INT >= 29) {
            FrameworkApiHelper.hideSelectionDivider(hourPicker)
            FrameworkApiHelper.hideSelectionDivider(minutePicker)
            FrameworkApiHelper.hideSelectionDivider(secondPicker)
         }

         // Must follow the month and year setup, since the day range is read from those two
         // wheels.
         updateDayPicker()

         // Listeners are attached only after the starting values are set, so that setup is not
         // treated as user changes.
         setupPicker(minutePicker, "MONTH")
         setupPicker(secondPicker, "YEAR")
         setupPicker(hourPicker, "DAY")

         rootLayout.setOnClickListener {
            updateDateDisplay()
         }
         messageText.setOnClickListener {
            updateDateDisplay()
         }
         titleText.setOnClickListener {
            updateDateDisplay()
         }
         // The content consumes its own taps, so they do not reach the root and close the picker.
         contentLayout.setOnClickListener {
            return@setOnClickListener
         }

         // When viewModel.active is false the day wheel is hidden, and only month and year are
         // picked.
         hourPicker.visibility = if (!viewModel.active) View.INVISIBLE else View.VISIBLE
      }
   }

   fun updateDateDisplay(){
      // The picker closes (it was added on the back stack) and hands the picked date back.
      parentFragmentManager.popBackStack()

      // Overrides the long string the observer wrote, e.g. "Mar 05 2024" with the day wheel in use
      // or "03/2024" without it.
      viewModel.events.value?.let {date ->
         val formatted = if (viewModel.active) {
            monthDayYearFormat.format(date)
         } else {
            monthYearSlashFormat.format(date)
         }
         viewModel.results.value = formatted
      }

   }

}
