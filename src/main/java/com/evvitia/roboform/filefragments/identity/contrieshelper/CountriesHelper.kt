/*
 * Looks up a flag drawable for an English country name and loads the list of identity countries
 * from RFlib off the calling thread. getCountryFlag is a plain synchronous lookup, so it is fine
 * on the main thread; it gives null for any name it does not know. loadCountriesList is the
 * coroutine entry point. It hands the blocking library call, loadCountriesListBlock, to a
 * background dispatcher and returns the filled list to the suspended caller.
 */
package com.evvitia.roboform.filefragments.identity.contrieshelper

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import unnamed.DrawableResources

/**
 * Holds no state of its own; both entry points live in the companion, so callers never create an
 * instance.
 */
class CountriesHelper {
    companion object {
        /**
         * Returns null for any name outside the table. Matching is exact and case-sensitive, so
         * "United States" yields flag_usa, while "united states", "USA" or an empty string all
         * reach the else branch.
         */
        fun getCountryFlag(context: Context, countryName: String): Drawable? {
            // A when on a String compares each label with equals and takes the first branch that
            // matches, so a name needs exactly the spelling written here, including "Bosnia And
            // Herzegovina" with a capital A.
            val countryFlagResId = when (countryName) {
                "Costa Rica" -> DrawableResources.flag_cri
                "Israel" -> DrawableResources.flag_isr
                "United States" -> DrawableResources.flag_usa
                "Latvia" -> DrawableResources.flag_lva
                "Mexico" -> DrawableResources.flag_mex
                "Monaco" -> DrawableResources.flag_mco
                "Norway" -> DrawableResources.flag_nor
                "Panama" -> DrawableResources.flag_pan
                "Poland" -> DrawableResources.flag_pol
                "Russia" -> DrawableResources.flag_rus
                "Serbia" -> DrawableResources.flag_srb
                "Sweden" -> DrawableResources.flag_swe
                "Taiwan" -> DrawableResources.flag_twn
                "Turkey" -> DrawableResources.flag_tur
                "Luxembourg" -> DrawableResources.flag_lux
                "United Kingdom" -> DrawableResources.flag_gbr
                "Switzerland" -> DrawableResources.flag_che
                "Croatia" -> DrawableResources.flag_hrv
                "Moldova" -> DrawableResources.flag_mda
                "Morocco" -> DrawableResources.flag_mar
                "Hungary" -> DrawableResources.flag_hun
                "Australia" -> DrawableResources.flag_aus
                "Bulgaria" -> DrawableResources.flag_bgr
                "Romania" -> DrawableResources.flag_rom
                "Denmark" -> DrawableResources.flag_dnk
                "Gibraltar" -> DrawableResources.flag_gib
                "Slovakia" -> DrawableResources.flag_svk
                "Slovenia" -> DrawableResources.flag_svn
                "Iceland" -> DrawableResources.flag_isl
                "Netherlands" -> DrawableResources.flag_nld
                "Namibia" -> DrawableResources.flag_nam
                "Afghanistan" -> DrawableResources.flag_afg
                "Nigeria" -> DrawableResources.flag_nga
                "Ireland" -> DrawableResources.flag_irl
                "Colombia" -> DrawableResources.flag_col
                "Philippines" -> DrawableResources.flag_phl
                "Argentina" -> DrawableResources.flag_arg
                "New Zealand" -> DrawableResources.flag_nzl
                "Ecuador" -> DrawableResources.flag_ecu
                "Greenland" -> DrawableResources.flag_grl
                "Jamaica" -> DrawableResources.flag_jam
                "Iran" -> DrawableResources.flag_irn
                "Iraq" -> DrawableResources.flag_irq
                "Peru" -> DrawableResources.flag_per
                "Chile" -> DrawableResources.flag_chl
                "China" -> DrawableResources.flag_chn
                "Egypt" -> DrawableResources.flag_egy
                "Gabon" -> DrawableResources.flag_gab
                "Haiti" -> DrawableResources.flag_hti
                "India" -> DrawableResources.flag_ind
                "Italy" -> DrawableResources.flag_ita
                "Japan" -> DrawableResources.flag_jpn
                "Korea" -> DrawableResources.flag_kor
                "Malta" -> DrawableResources.flag_mlt
                "Qatar" -> DrawableResources.flag_qat
                "Spain" -> DrawableResources.flag_esp
                "Malaysia" -> DrawableResources.flag_mys
                "Kazakhstan" -> DrawableResources.flag_kaz
                "Estonia" -> DrawableResources.flag_est
                "Montenegro" -> DrawableResources.flag_mne
                "Czech Republic" -> DrawableResources.flag_cze
                "Isle of Man" -> DrawableResources.flag_imn
                "Macedonia" -> DrawableResources.flag_mkd
                "Liechtenstein" -> DrawableResources.flag_lie
                "Singapore" -> DrawableResources.flag_sgp
                "Saudi Arabia" -> DrawableResources.flag_sau
                "South Africa" -> DrawableResources.flag_zaf
                "San Marino" -> DrawableResources.flag_smr
                "Hong Kong" -> DrawableResources.flag_hkg
                "Portugal" -> DrawableResources.flag_prt
                "Andorra" -> DrawableResources.flag_and
                "Finland" -> DrawableResources.flag_fin
                "Papua New Guinea" -> DrawableResources.flag_png
                "Armenia" -> DrawableResources.flag_arm
                "Venezuela" -> DrawableResources.flag_ven
                "Austria" -> DrawableResources.flag_aut
                "Pakistan" -> DrawableResources.flag_pak
                "Thailand" -> DrawableResources.flag_tha
                "Paraguay" -> DrawableResources.flag_pry
                "Ukraine" -> DrawableResources.flag_ukr
                "Lithuania" -> DrawableResources.flag_ltu
                "Bosnia And Herzegovina" -> DrawableResources.flag_bih
                "Belarus" -> DrawableResources.flag_blr
                "Belgium" -> DrawableResources.flag_bel
                "Indonesia" -> DrawableResources.flag_idn
                "Germany" -> DrawableResources.flag_deu
                "Bolivia" -> DrawableResources.flag_bol
                "Brazil" -> DrawableResources.flag_bra
                "Canada" -> DrawableResources.flag_can
                "Cyprus" -> DrawableResources.flag_cyp
                "France" -> DrawableResources.flag_fra
                "Vietnam" -> DrawableResources.flag_vnm
                "Greece" -> DrawableResources.flag_grc
                else -> null
            }
            // The let skips the resource lookup when no id matched; otherwise the drawable is
            // loaded through the given context, so it follows that context's theme and
            // configuration.
            return countryFlagResId?.let { ContextCompat.getDrawable(context, it) }
        }

        /**
         * Must be called from a coroutine; it suspends the caller until the list is ready and
         * returns the List<CountryInfo> produced by the block. Dispatchers.Default keeps the
         * library call off the main thread.
         */
        suspend fun loadCountriesList(context: Context) = withContext(Dispatchers.Default) {
            // runInterruptible runs the blocking call on the Default thread, and cancelling the
            // coroutine interrupts that thread and ends in a CancellationException instead of a
            // result.
            runInterruptible { loadCountriesListBlock(context) }
        }

        /** The identity countries as the library lists them (code and localized name each). */
        private fun loadCountriesListBlock(context: Context): List<CountryInfo> {
            // The library fills a list the caller supplies rather than returning one, so this
            // fresh list is what comes back; if the library adds nothing, the result is empty
            // rather than null.
            val countries = ArrayList<CountryInfo>()
            RFlib.GetIdentityLocalizedCountries(countries)
            return countries
        }
    }
}
