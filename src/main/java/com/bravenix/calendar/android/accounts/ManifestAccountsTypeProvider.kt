package com.bravenix.calendar.android.accounts

import android.content.Context
import android.content.pm.PackageManager
import com.bravenix.calendar.android.R
import com.bravenix.calendar.android.maybeNullable
import com.bravenix.calendar.api.AccountsTypeProvider
import io.reactivex.Maybe

class ManifestAccountsTypeProvider(
    private val context: Context
) : AccountsTypeProvider {

    // Reads the account type from application meta-data; it may be a string resource id or a literal string.
    override fun getAccountsType(): Maybe<String> {
        return maybeNullable {
            // A thrown lookup failure or null metaData reaches subscribers as an error, not as an
            // empty result.
            val value = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData.get(context.getString(R.string.account_name_meta_data))
            // Any other value type completes empty.
            when (value) {
                is Int -> context.getString(value)
                is String -> value
                else -> null
            }
        }
    }
}
