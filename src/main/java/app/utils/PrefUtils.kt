/*
 * Decides from telephony and locale data whether the device's country is in a fixed set of
 * countries that require consent.
 */
package app.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object PrefUtils {
    /** EU and EEA members and the UK, whose users are asked for consent. */
    private val GDPR_COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
        "GB", "UK"
    )

    /** True when the device's country (SIM, else network, else locale) is a GDPR country. */
    fun isCountryGpdr(context: Context): Boolean {
        // Safe cast: with no telephony service, both lookups below are null and the default locale
        // decides.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Empty strings count as missing: with no SIM, "" moves the lookup to the network country,
        // then to the locale.
        val country = telephony?.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: telephony?.networkCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: Locale.getDefault().country
        // Telephony codes can be lowercase, so "de" becomes "DE"; Locale.ROOT keeps the case
        // mapping independent of the device language. An empty locale country matches nothing and
        // gives false.
        return country.uppercase(Locale.ROOT) in GDPR_COUNTRIES
    }
}
